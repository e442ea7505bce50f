/*
 * Robolectric tests of the dialog that stands in front of a search. The first search asks the user
 * to watch an ad, log in or cancel. After one search has gone through, the next starts directly,
 * and with a session cookie stored under "pull" searches also start without asking. setUp launches
 * MainActivity with notifications granted, so no notice dialog covers the screen, and stores an ad
 * unit id under ARewarded. ask() types through SearchTest.type and expects no search but a showing
 * dialog. click() presses a button, idles the main looper and returns the search extra of any
 * activity started, or null.
 */
package com.dorrefen.instaprofile.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.AuthActivity;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import listeners.RewardedAdLoader;
import listeners.RewardedFullScreenCallback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchGateTest {
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        MyApplication.mainActivity = null;
        SearchFragment.instance = null;
        AppHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // commit() is synchronous, so the value is stored before any search reads it.
        prefs.edit().putString("ARewarded", "ca-app-pub-1/2").commit();
    }

    static AlertDialog ask(String text) {
        assertNull(SearchTest.type(text));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    String click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets the click's posted work run, so the dialog is dismissed and
        // any started activity is recorded before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("search");
    }

    @Test
    public void watchVideoSearchesThenEveryOtherSearchAsksUnlessPulled() {
        // Watching the video (positive) searches john; the following search, doe, starts with no
        // dialog; with a pull cookie stored, mary also goes straight through.
        assertEquals("john", click(ask("john"), AlertDialog.BUTTON_POSITIVE));
        assertEquals("doe", SearchTest.type("doe").getStringExtra("search"));
        prefs.edit().putString("pull", "sessionid=abc").commit();
        assertEquals("mary", SearchTest.type("mary").getStringExtra("search"));
    }

    @Test
    public void logInStoresSessionThenSearches() {
        // Log in (neutral) starts no search yet; it starts AuthActivity for a result with LogIn
        // set to true.
        assertNull(click(ask("john"), AlertDialog.BUTTON_NEUTRAL));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(request.intent.getBooleanExtra("LogIn", false));
        AuthActivity auth = SearchTest.launch(AuthActivity.class, request.intent);
        // A session cookie on the login page plus onPageFinished for that URL makes AuthActivity
        // copy the cookie into "pull", set RESULT_OK and finish.
        CookieManager.getInstance().setCookie("http://127.0.0.1:8765/login", "sessionid=abc");
        WebView web = auth.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:8765/login");
        assertEquals("sessionid=abc", prefs.getString("pull", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());
        // Delivering the OK result back to the main activity runs the pending search for john.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("john", shadowOf(main).getNextStartedActivity().getStringExtra("search"));
    }

    @Test
    public void cancelSearchesNothingAndAsksAgain() {
        // Cancel starts nothing and leaves the gate closed, so the same name is asked about again.
        assertNull(click(ask("john"), AlertDialog.BUTTON_NEGATIVE));
        ask("john");
    }

    @Test
    public void unwatchedAdSearchesNothingButFailedAdStillSearches() {
        ask("john");
        // A loader built around the fragment that asked; dismissing the ad through its callback
        // without a reward shows a toast and starts nothing, while a failed load still lets the
        // pending search through.
        RewardedAdLoader loader = new RewardedAdLoader(SearchFragment.instance, null, new RewardedAd[1], new boolean[1]);
        new RewardedFullScreenCallback(loader).onAdDismissedFullScreenContent();
        assertEquals("Please watch the ad completely!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        loader.onAdFailedToLoad(null);
        assertEquals("john", shadowOf(main).getNextStartedActivity().getStringExtra("search"));
    }
}
