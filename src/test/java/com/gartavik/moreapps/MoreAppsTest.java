/*
 * Robolectric tests of the "more apps" dialog shown on back press and of the worker that fetches
 * its list. setUp clears static singletons, WorkManager's among them, and gives the application
 * the main process name and a validated network so WorkManager runs network-constrained work, then
 * calls AppHost.start(). back() stores jsonUrl and presses back on a fresh MainActivity. An empty
 * URL finishes the activity at once. Otherwise the list, either saved through MoreAppsStorage or
 * fetched from SERVER, appears in a dialog, and closing or cancelling that dialog finishes the
 * activity.
 */
package com.gartavik.moreapps;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.gartavik.moreapps.model.*;
import com.utils.MyApplication;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import storage.MoreAppsStorage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    static final String SERVER = "http://127.0.0.1:8765/";
    Application app;

    @Before
    public void setUp() throws Exception {
        // Static holders and the AppRate singleton would otherwise carry an earlier test's
        // activity and prompt state into this one.
        MyApplication.mainActivity = null;
        notification.AppPreferences.instance = null;
        AppHost.forget(AppRate.class, "singleton");
        // Startup, WorkManager and its constraint trackers keep the first test's application:
        // drop them so AppHost.start() initialises WorkManager for this one.
        AppHost.forget(AppInitializer.class, "sInstance");
        AppHost.forget(WorkManagerImpl.class, "sDefaultInstance", "sDelegatedInstance");
        Trackers.setInstance(null);
        app = RuntimeEnvironment.getApplication();
        // What a phone sets and Robolectric leaves out: the default process name (else WorkManager
        // runs nothing, as in a secondary process) and a validated network (CONNECTED needs it).
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), validated);
        AppHost.start();
        // Granting the notification permission keeps the notice dialog from opening, so the latest
        // dialog is the more-apps one.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    MainActivity back(String jsonUrl) {
        // commit() is synchronous, so the activity built next already sees the URL.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jsonUrl", jsonUrl).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.onBackPressed();
        return a;
    }

    static MoreAppsDetails details(String packageName, String link) {
        MoreAppsDetails d = new MoreAppsDetails();
        d.packageName = packageName;
        d.appLink = link;
        return d;
    }

    static RecyclerView rows(Dialog dialog) {
        // The list is laid out by hand because RecyclerView creates its row views only during
        // layout.
        AppHost.pass(0);
        RecyclerView list = dialog.findViewById(R.id.list_more_apps);
        list.measure(480, 2000);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void backLeavesWithoutJsonUrl() {
        assertTrue(back("").isFinishing());
    }

    @Test
    public void backFetchesTheListThenShowsIt() throws Exception {
        // With nothing saved, the activity stays open and the dialog appears only after the fetch
        // completes, hence the wait.
        assertFalse(back(SERVER + "moreapps.json").isFinishing());
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        RecyclerView list = rows(ShadowDialog.getLatestDialog());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_more_app_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Pocket Notepad", "Tilt Maze"), names);
    }

    @Test
    public void savedListShowsAtOnceAndRowsOpenStorePages() {
        // A row without appLink opens the market page for its package; a row with appLink opens
        // that link as given.
        MoreAppsStorage.saveApps(app, Arrays.asList(details("com.example.a", null), details("com.example.b", "https://example.com/b")));
        MainActivity a = back(SERVER + "moreapps.json");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = rows(dialog);
        String[] pages = {"market://details?id=com.example.a", "https://example.com/b"};
        for (int i = 0; i < pages.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(pages[i], shadowOf(a).getNextStartedActivity().getDataString());
        }
        assertFalse(a.isFinishing());
        // Clicking a row leaves the activity open; only the close button finishes it.
        dialog.findViewById(R.id.btn_more_apps_close).performClick();
        AppHost.pass(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void dismissingTheDialogLeaves() {
        MoreAppsStorage.saveApps(app, Arrays.asList(details("com.example.a", null)));
        MainActivity a = back(SERVER + "moreapps.json");
        // Cancelling the dialog finishes the activity just as the close button does.
        ShadowDialog.getLatestDialog().cancel();
        AppHost.pass(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedFetchFailsTheWorkAndSavesNothing() throws Exception {
        // The worker reads the list address from the "URL" input; pointed at a missing file, it
        // ends FAILED and stores nothing.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MoreAppsWorker.class)
                .setInputData(new Data.Builder().putString("URL", SERVER + "missing.json").build()).build();
        WorkManager.getInstance(app).enqueue(request);
        assertTrue(AppHost.idleUntil(() -> state(request.getId()).isFinished()));
        assertEquals(WorkInfo.State.FAILED, state(request.getId()));
        assertTrue(MoreAppsStorage.getSavedApps(app).isEmpty());
    }

    WorkInfo.State state(UUID id) {
        try {
            // getWorkInfoById returns a future whose get() blocks; checked exceptions are wrapped
            // so the method can be called inside the idleUntil lambda.
            return WorkManager.getInstance(app).getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailsSurviveAParcel() {
        // The details and nested objects hold non-default values, so each field's round trip is
        // actually checked.
        MoreAppsDetails d = details("com.example.a", "https://example.com/a");
        d.showInDialog = false;
        d.redirectDetails = new RedirectDetails();
        d.redirectDetails.appLink = "market://details?id=com.example.c";
        d.softUpdateDetails = new SoftUpdateDetails();
        d.softUpdateDetails.negativeButton = "Later";
        d.hardUpdateDetails = new HardUpdateDetails();
        d.hardUpdateDetails.enabled = true;
        Parcel parcel = Parcel.obtain();
        d.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; without it reading would start after the written
        // data.
        parcel.setDataPosition(0);
        MoreAppsDetails r = MoreAppsDetails.CREATOR.createFromParcel(parcel);
        assertEquals(d.appLink, r.appLink);
        assertFalse(r.showInDialog);
        assertEquals(d.redirectDetails.appLink, r.redirectDetails.appLink);
        assertEquals("Later", r.softUpdateDetails.negativeButton);
        assertTrue(r.hardUpdateDetails.enabled);
    }
}
