package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.utils.MyApplication;

/**
 * Keeps the native ad the AdLoader delivers in AdsManager.nativeAd while native ads ("ANat") are on.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (AdsManager.isOn(MyApplication.appContext, "ANat")) {
            AdsManager.nativeAd = nativeAd;
        }
    }
}
