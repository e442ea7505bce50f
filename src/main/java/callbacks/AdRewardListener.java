package callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Marks the shared reward flag once the rewarded ad grants its reward.
 */
public final class AdRewardListener implements OnUserEarnedRewardListener {
    public final RewardedAd[] ads;
    public final boolean[] rewardEarned;
    public final int amount;

    public AdRewardListener(RewardedAd[] ads, boolean[] rewardEarned, int amount) {
        this.ads = ads;
        this.rewardEarned = rewardEarned;
        this.amount = amount;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardEarned[0] = true;
    }
}
