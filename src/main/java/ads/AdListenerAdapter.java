package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdListener of the splash's native AdLoader; a failed load leaves AdsManager.nativeAd empty.
 */
public final class AdListenerAdapter extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsManager.nativeAd = null;
        Log.w("AdsManager", "Native ad failed to load: " + loadAdError);
    }
}
