package helpers;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.utils.AppOpenManager;

/**
 * Keeps AppOpenManager.isShowingAd set while the app-open ad shows; on dismiss drops the ad and
 * loads the next one.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
