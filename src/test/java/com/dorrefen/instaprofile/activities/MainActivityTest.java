/*
 * Robolectric tests of the main screen: drawer navigation, the update prompt driven by preference
 * keys, the notification and Persian notices, the storage permission retry and the search screen's
 * menu entries. setUp clears the static holders and the cached AppRate singleton before
 * AppHost.start(), so each test builds a fresh MainActivity instead of inheriting an earlier
 * test's activity or prompt state. The helpers chain: update() writes the prompt preferences and
 * then launches through start(), so the prompt is decided from stored values at launch. opened()
 * presses the prompt's positive button and reports which URI that click started.
 */
package com.dorrefen.instaprofile.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.fragments.DownloadFragment;
import com.dorrefen.instaprofile.fragments.HistoryFragment;
import com.dorrefen.instaprofile.fragments.SearchFragment;
import com.utils.MyApplication;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // These statics outlive a single test's application, so they are nulled first to keep one
        // test's activity, fragment or preferences object out of the next.
        MyApplication.mainActivity = null;
        SearchFragment.instance = null;
        notification.AppPreferences.instance = null;
        AppHost.forget(AppRate.class, "singleton");
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The notification permission is granted only on request; with it withheld, launch shows the
     * notice checked in notificationNoticeAsksForThePermission. setup() drives the activity
     * through create, start and resume, so dialogs raised at launch already exist when it returns.
     */
    MainActivity start(boolean notificationsAllowed) {
        if (notificationsAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Destination fragments live in the nav host's child manager, and its primary navigation
     * fragment is the one on screen, which is how tests learn what a menu action opened.
     */
    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Accepts either a platform or an AppCompat AlertDialog and clicks the button of the given
     * kind, such as DialogInterface.BUTTON_POSITIVE, before the caller inspects the result.
     */
    static void click(Dialog dialog, int which) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        AppHost.pass(0);
    }

    @Test
    public void drawerEntriesShowTheirScreens() {
        MainActivity a = start(true);
        assertTrue(shown(a) instanceof SearchFragment);
        // android.R.id.home is the toolbar's drawer toggle; the click only starts the drawer
        // opening, which the settle step below completes.
        shadowOf(a).clickMenuItem(android.R.id.home);
        AppHost.pass(1);
        // Nothing draws frames here; run the settle step a drawn frame would.
        a.binding.drawerLayout.computeScroll();
        AppHost.pass(0);
        assertTrue(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Parallel arrays: each menu id is paired with the fragment class it must show, and the
        // run ends back on the search screen.
        int[] ids = {R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_home};
        Class<?>[] screens = {HistoryFragment.class, DownloadFragment.class, SearchFragment.class};
        for (int i = 0; i < ids.length; i++) {
            a.binding.navView.getMenu().performIdentifierAction(ids[i], 0);
            AppHost.pass(1);
            // Both the shown fragment and the checked menu item are checked, so navigation and the
            // drawer's highlight must agree after every step.
            assertTrue(screens[i].isInstance(shown(a)));
            assertTrue(a.binding.navView.getMenu().findItem(ids[i]).isChecked());
        }
    }

    /**
     * Stores the keys the launch check reads. V_ is the offered version and V_pn_ the package used
     * by a "p_" version. V_force 1 removes cancel and the negative button, and V_again 1 adds the
     * neutral button. commit() writes synchronously, so start() sees the values. The method
     * returns the latest alert dialog, which is null if no prompt was shown in this test.
     */
    AlertDialog update(String version, int force, int again) {
        prefs.edit().putString("V_", version).putString("V_pn_", "com.example.next")
                .putInt("V_force", force).putInt("V_again", again).commit();
        start(true);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The positive button starts a view intent, and its data string is the store URI that was
     * opened.
     */
    String opened(AlertDialog dialog) {
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void updatePromptOpensThisAppsStorePage() {
        AlertDialog dialog = update("2", 0, 0);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals("market://details?id=" + app.getPackageName(), opened(dialog));
    }

    @Test
    public void forcedPromptForAnotherPackageHasNoCancel() {
        // The "p_" prefix sends the user to the V_pn_ package instead of this app, and V_force 1
        // makes the dialog non-cancelable.
        AlertDialog dialog = update("p_7", 1, 0);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("market://details?id=com.example.next", opened(dialog));
    }

    @Test
    public void noPromptUnlessTheVersionIsNewer() {
        // The app reports version 1.0 (see the about title in searchMenuEntries); neither "1" nor
        // "2.0" raises a prompt, so no alert dialog exists and update() returns null.
        for (String version : new String[]{"1", "2.0"}) {
            assertNull(update(version, 0, 0));
        }
    }

    @Test
    public void dontShowAgainStopsThePrompt() {
        AlertDialog dialog = update("2", 0, 1);
        // The neutral button stores showupdate false; on the next launch no new dialog appears, so
        // the latest alert dialog is still this one.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(prefs.getBoolean("showupdate", true));
        assertSame(dialog, update("2", 0, 1));
    }

    @Test
    public void notificationNoticeAsksForThePermission() {
        MainActivity a = start(false);
        // The notice's positive button must request exactly POST_NOTIFICATIONS and nothing else.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    @Config(qualifiers = "fa")
    public void persianNoticeShowsOnce() {
        start(true);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(prefs.getBoolean("ShowV", true));
        start(true);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedStoragePermissionIsAskedAgain() {
        MainActivity a = start(true);
        a.requestStoragePermission();
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, request.requestedPermissions);
        // A denial fed back through the result callback must raise a dialog whose positive button
        // asks again; assertNotSame shows a second request was made rather than the first one read
        // twice.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.pass(0);
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        assertNotSame(request, again);
        assertArrayEquals(storage, again.requestedPermissions);
    }

    @Test
    public void searchMenuEntries() {
        MainActivity a = start(true);
        String page = "details?id=" + app.getPackageName();
        // With nothing checking resolvability, rate starts the market URI directly.
        shadowOf(a).clickMenuItem(R.id.menu_rate);
        assertEquals("market://" + page, shadowOf(app).getNextStartedActivity().getDataString());

        shadowOf(a).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));

        // The about dialog's title is the app name followed by " version 1.0".
        shadowOf(a).clickMenuItem(R.id.menu_about);
        assertEquals(a.getString(R.string.app_name) + " version 1.0",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + page));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // Once checkActivities makes unresolvable starts fail and only the web store page has a
        // resolver, rate must fall back to the http page instead of the market URI.
        shadowOf(app).checkActivities(true);
        shadowOf(a).clickMenuItem(R.id.menu_rate);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
