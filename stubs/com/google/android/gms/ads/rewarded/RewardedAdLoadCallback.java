// Stand-in for the Google Mobile Ads SDK class RewardedAdLoadCallback: the result of RewardedAd.load.
// The base is raw, so the ad arrives as onAdLoaded(Object), the signature RewardedAdLoader overrides.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

@SuppressWarnings("rawtypes")
public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
