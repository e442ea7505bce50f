/*
 * Robolectric tests of the search flow, from the search field through LoadingActivity's result
 * list to MedActivity's profile page. setUp clears the statics, drops Picasso's cached singleton
 * so image loads bind to this test's application, and launches MainActivity. type() drives
 * SearchFragment.instance and returns the intent the main activity started, or null. search()
 * launches LoadingActivity with that intent and waits until its progress view is gone. Image
 * loading is awaited with await(), which sleeps between main-looper idles so work off the main
 * thread can finish.
 */
package com.dorrefen.instaprofile.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.LoadingActivity;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.dorrefen.instaprofile.activities.MedActivity;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.dorrefen.instaprofile.models.InstaUser;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        MyApplication.mainActivity = null;
        SearchFragment.instance = null;
        AppHost.start();
        AppHost.forget(Picasso.class, "singleton");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Static so SearchGateTest can reuse it; it reads the activity from
     * MyApplication.mainActivity, which must be set by a launched MainActivity.
     */
    static Intent type(String text) {
        SearchFragment.instance.searchField.setText(text);
        SearchFragment.instance.rootView.findViewById(R.id.search_button).performClick();
        return shadowOf(MyApplication.mainActivity).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * sent is the encoded query expected in the search extra; for example, "john doe" is sent as
     * "john%doe".
     */
    LoadingActivity search(String text, String sent) throws Exception {
        Intent intent = type(text);
        assertEquals(sent, intent.getStringExtra("search"));
        LoadingActivity loading = launch(LoadingActivity.class, intent);
        assertTrue(AppHost.idleUntil(() -> loading.progress.getVisibility() == View.GONE));
        return loading;
    }

    static List<String> rows(LoadingActivity loading) {
        RecyclerView list = loading.findViewById(R.id.searchList);
        // RecyclerView adds its child views only during layout, so without this measure and layout
        // pass getChildCount() would be 0.
        list.measure(480, 2000);
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.usernameTv)).getText().toString());
        }
        return names;
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 5 seconds of real
     * time, before the final assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void searchListsMatchesSavesAndOpensProfile() throws Exception {
        // "doe" matches two profiles in name order, while "john doe" narrows the result to one.
        assertEquals(Arrays.asList("john_doe", "lucy_paints"), rows(search("doe", "doe")));
        LoadingActivity loading = search("john doe", "john%doe");
        assertEquals(Arrays.asList("john_doe"), rows(loading));
        AppDatabase.UserDao dao = AppDatabase.getDatabase(loading).userDao();
        int before = dao.getAll().size();
        // Each click on the first row adds another history row, even for the same user, so the
        // count rises by one per click and the newest entry is at index 0.
        for (int i = 1; i <= 2; i++) {
            ((RecyclerView) loading.findViewById(R.id.searchList)).getChildAt(0).performClick();
            assertEquals(before + i, dao.getAll().size());
            assertEquals("john_doe", dao.getAll().get(0).getUsername());
        }
        MedActivity med = launch(MedActivity.class, shadowOf(loading).getNextStartedActivity());
        // The header text is "@" plus the username, a line break, then the full name.
        assertEquals("@john_doe\nJohn Doe", ((TextView) med.findViewById(R.id.a1)).getText().toString());
        // The spinner hides once the picture has loaded, after which the image has a drawable and
        // retry stays hidden.
        await(() -> med.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        assertNotNull(((ImageView) med.findViewById(R.id.photo_view)).getDrawable());
        assertEquals(View.GONE, med.findViewById(R.id.btnRetry).getVisibility());
    }

    @Test
    public void plusIsASpaceAndBlankOrOfflineStartsNothing() throws Exception {
        // A plus is treated as a space and then encoded, so "john+doe" is sent as "john%doe".
        assertEquals("john%doe", type("john+doe").getStringExtra("search"));
        assertNull(type("   "));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, searching starts nothing and shows a toast instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(type("john"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet network is not connected!"));
    }

    @Test
    public void emptyAndFailedAnswersSayWhy() throws Exception {
        // A query with no matches shows a message that names the query.
        assertEquals("No profile found for zzz", search("zzz", "zzz").status.getText().toString());
        // An empty search extra, passed directly, makes the request fail: the status shows the
        // failure text and the adapter holds no rows.
        LoadingActivity failed = launch(LoadingActivity.class, new Intent(main, LoadingActivity.class).putExtra("search", ""));
        assertTrue(AppHost.idleUntil(() -> failed.progress.getVisibility() == View.GONE));
        assertEquals("Could not reach the search service. Please try again.", failed.status.getText().toString());
        assertEquals(0, failed.adapter.getItemCount());
    }

    @Test
    public void pictureErrorShowsRetryWhichLoadsAgain() throws Exception {
        InstaUser user = new InstaUser();
        user.username = "ghost";
        // A picture URL with no file behind it, so the image load fails.
        user.profile_pic_url = "http://127.0.0.1:8765/missing.png";
        MedActivity med = launch(MedActivity.class, new Intent().putExtra("user", new Gson().toJson(user)));
        View retry = med.findViewById(R.id.btnRetry);
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Error on loading image", ((TextView) med.findViewById(R.id.tvLoading)).getText().toString());
        assertEquals(View.GONE, med.findViewById(R.id.spin_kit).getVisibility());
        // Retry shows the spinner at once and loads again; the load fails the same way and the
        // error state returns.
        retry.performClick();
        assertEquals(View.VISIBLE, med.findViewById(R.id.spin_kit).getVisibility());
        await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, med.findViewById(R.id.spin_kit).getVisibility());
    }
}
