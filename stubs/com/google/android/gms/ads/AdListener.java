// Stand-in for the Google Mobile Ads SDK class AdListener: ad events for an AdLoader; subclasses override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
