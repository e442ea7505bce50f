/*
 * Robolectric tests of the ad flow: the config that the splash screen and ConfigFetchTask store in
 * default preferences, the banner and native slots of MainActivity, the interstitial counter of
 * AdsManager and the app-open ad of AppOpenManager. Config comes over HTTP, from AppHost's server
 * on port 8765 or from a server started on a free port. fetch runs the task on the test thread.
 * Because the managers keep state in static fields, setUp resets it before each test.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.dorrefen.instaprofile.activities.MedActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;
import com.utils.AppOpenManager;
import com.utils.MyApplication;
import com.utils.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        // Static ad state outlives a test in the same JVM; clearing it, with showCalls at 0, makes
        // the counts in each test start from zero.
        AdsManager.nativeAd = null;
        AdsManager.interstitialAd = null;
        AdsManager.showCalls = 0;
        AppOpenManager.isShowingAd = false;
        MyApplication.sessionCount = 0;
        AppHost.start();
    }

    @Test
    public void splashStoresServedConfigAndOpensMainWithItsAds() throws Exception {
        // ANat is set before the splash runs, so the native slot of MainActivity later holds a
        // real NativeAdView rather than a placeholder.
        prefs.edit().putInt("ANat", 1).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls the looper until the fetched config has reached the preferences; AType being 1
        // afterwards comes from that same served config.
        assertTrue(AppHost.idleUntil(() -> "stub-banner".equals(prefs.getString("ABanner", ""))));
        assertEquals(1, prefs.getInt("AType", 0));
        // The splash has not moved on yet; only after three more seconds of looper time does it
        // start MainActivity.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.pass(3);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more second of looper time runs what MainActivity posts before its ad slots are
        // checked.
        AppHost.pass(1);
        assertTrue(slot(main, R.id.adviewA) instanceof AdView);
        assertTrue(slot(main, R.id.fl_adplaceholder) instanceof NativeAdView);
    }

    @Test
    public void configStoresTypedValuesAndKeepsPrefsOnMissingOrMalformedConfig() throws Exception {
        // Port 0 lets the system pick a free port, so this server cannot clash with the one
        // AppHost keeps on 8765.
        HttpServer typed = StubServer.start(0, new File("src/test/resources/ads"));
        fetch(typed.getAddress().getPort(), "config-types.json");
        typed.stop(0);
        assertEquals("typed", prefs.getString("ABanner", null));
        assertEquals(2, prefs.getInt("AType", 0));
        assertTrue(prefs.getBoolean("ATest", false));
        // Each value must be stored with its own type (string, int and boolean), and this config
        // must not write ARatio.
        assertFalse(prefs.contains("ARatio"));
        Map<String, ?> before = new HashMap<>(prefs.getAll());
        // A file the server lacks and a file that is not JSON must each leave every preference as
        // it was.
        fetch(8765, "missing.json");
        fetch(8765, "profile.png");
        assertEquals(before, prefs.getAll());
    }

    @Test
    public void adSlotsHoldPlaceholdersWhileFlagsAreOff() {
        // A native ad is already loaded, yet with no flags set both slots must still hold
        // placeholders.
        new NativeAdLoadedListener().onNativeAdLoaded(new NativeAd());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pass(1);
        assertTrue(slot(main, R.id.adviewA) instanceof PlaceholderAdView);
        assertTrue(slot(main, R.id.fl_adplaceholder) instanceof PlaceholderAdView);
    }

    @Test
    public void interstitialShowsOnEveryNthCallFromMedButtonAndBack() {
        // AInt 1 turns interstitials on; init must then have loaded the first ad into
        // AdsManager.interstitialAd.
        prefs.edit().putInt("AInt", 1).putString("AInterstitial", "stub-interstitial").commit();
        AdsManager.init(app);
        assertNotNull(AdsManager.interstitialAd);
        // With showCalls at 0, the first call does not show and the second does; each med() builds
        // a fresh MedActivity.
        assertFalse(shows(() -> med().findViewById(R.id.button).performClick()));
        assertTrue(shows(() -> med().findViewById(R.id.button).performClick()));
        // Setting the counter to 9 makes the back press the tenth call, which shows; the same call
        // with AInt 0 must not.
        AdsManager.showCalls = 9;
        assertTrue(shows(() -> med().onBackPressed()));
        prefs.edit().putInt("AInt", 0).commit();
        AdsManager.showCalls = 9;
        assertFalse(shows(() -> med().onBackPressed()));
    }

    @Test
    public void appOpenAdShowsWhenAppReturnsToForeground() {
        AppOpenManager manager = null;
        // AppOpenManager registers itself as activity lifecycle callbacks of the application, so
        // it is found in the platform's private list; the last match wins.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            manager = callbacks instanceof AppOpenManager ? (AppOpenManager) callbacks : manager;
        }
        MedActivity med = med();
        HeldAd ad = new HeldAd();
        manager.appOpenAd = ad;
        foreground();
        // The ad must be shown in the MedActivity built just before.
        assertSame(med, ad.shownIn);
        // Reporting the ad as shown sets isShowingAd, which must stop the second foregrounding
        // from calling show again.
        ad.callback.onAdShowedFullScreenContent();
        ad.shownIn = null;
        foreground();
        assertNull(ad.shownIn);
        assertTrue(AppOpenManager.isShowingAd);
        // Dismissing clears the flag and must leave a different, newly loaded ad in appOpenAd by
        // the time the callback returns.
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
    }

    private MedActivity med() {
        // MedActivity is started with a user extra given as JSON with username and full_name.
        Intent intent = new Intent(app, MedActivity.class).putExtra("user", "{\"username\":\"ann\",\"full_name\":\"Ann\"}");
        return Robolectric.buildActivity(MedActivity.class, intent).setup().get();
    }

    /**
     * True only when interstitialAd was replaced by another non-null ad during the action, which
     * the tests take as an ad shown and the next one loaded.
     */
    private static boolean shows(Runnable action) {
        InterstitialAd before = AdsManager.interstitialAd;
        action.run();
        return AdsManager.interstitialAd != before && AdsManager.interstitialAd != null;
    }

    /**
     * The container's first child is the view placed in the slot: a real ad view or a placeholder.
     */
    private static Object slot(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    private static void foreground() {
        // The stop is sent first because a registry already STARTED would not notify its observers
        // of another ON_START.
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    private void fetch(int port, String file) {
        Resources res = app.getResources();
        // Every string id resolves to that URL, so whichever resource the task reads for its
        // address gets it.
        Resources served = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return "http://127.0.0.1:" + port + "/" + file;
            }
        };
        // getApplicationContext returns the wrapper itself, so the task's lookups through the
        // application context still reach the overriding resources.
        new ConfigFetchTask(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return served;
            }
        }).doInBackground();
    }

    /**
     * AppOpenAd that loads nothing: it keeps the callback the manager sets and records the
     * activity that show was called with.
     */
    static final class HeldAd extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownIn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownIn = activity;
        }
    }
}
