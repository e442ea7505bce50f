package ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.utils.MyApplication;

/**
 * Banner, interstitial and native ads, each used only while its flag in the default preferences
 * ("ABan", "AInt", "ANat") is 1; the ad unit ids come from the same preferences.
 */
public final class AdsManager {
    /** Set by NativeAdLoadedListener when the splash's AdLoader delivers. */
    public static NativeAd nativeAd;
    public static InterstitialAd interstitialAd;
    /** Calls to showAd so far. */
    public static int showCalls = 0;

    private AdsManager() {
    }

    static boolean isOn(Context context, String flag) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(flag, 0) == 1;
    }

    /** Loads the interstitial of the "AInterstitial" id, unless one is ready or interstitials are off. */
    public static void init(Context context) {
        String id = PreferenceManager.getDefaultSharedPreferences(context).getString("AInterstitial", "").trim();
        if (interstitialAd != null || !isOn(context, "AInt") || id.equals("")) {
            return;
        }
        InterstitialAd.load(context, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /** The stored ad type "AType", 0 when unset. */
    public static int getAdStatus() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext).getInt("AType", 0);
    }

    /** Adds a banner of the "ABanner" id to layout, or a placeholder when banners are off. */
    public static void loadBanner(Activity activity, LinearLayout layout) {
        String id = PreferenceManager.getDefaultSharedPreferences(activity).getString("ABanner", "").trim();
        if (!isOn(activity, "ABan") || id.equals("")) {
            layout.addView(new PlaceholderAdView(activity));
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ready interstitial on every n-th call; once it closes, the next one loads. */
    public static void showAd(Activity activity, int n) {
        showCalls++;
        if (showCalls % n != 0 || !isOn(activity, "AInt")) {
            return;
        }
        if (interstitialAd == null) {
            init(activity.getApplicationContext());
            return;
        }
        final Context context = activity.getApplicationContext();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                init(context);
            }
        });
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.show(activity);
    }
}
