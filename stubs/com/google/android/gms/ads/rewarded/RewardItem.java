// Stand-in for the Google Mobile Ads SDK type RewardItem: the reward a rewarded ad grants; the project reads nothing from it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
