/*
 * Load callback for the rewarded ad, and the progress dialog is closed either way. A failed load
 * runs the pending search at once. A loaded ad is stored in the shared holder, given a full-screen
 * callback and shown with a reward listener.
 */
package listeners;

import android.app.ProgressDialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dorrefen.instaprofile.fragments.SearchFragment;

import callbacks.AdRewardListener;

public final class RewardedAdLoader extends RewardedAdLoadCallback
{
	public final SearchFragment fragment;
	public final ProgressDialog dialog;
	public final RewardedAd[] ads;
	public final boolean[] rewardEarned;

	public RewardedAdLoader (SearchFragment fragment, ProgressDialog dialog, RewardedAd[] ads, boolean[] rewardEarned)
	{
		this.fragment = fragment;
		this.dialog = dialog;
		this.ads = ads;
		this.rewardEarned = rewardEarned;
	}

	@Override
	public final void onAdFailedToLoad (LoadAdError loadAdError)
	{
		// Running the search on failure means a missing ad never blocks it.
		fragment.startSearch (fragment.pendingQuery);
		if (dialog != null && dialog.isShowing ())
		{
			dialog.dismiss ();
		}
	}

	@Override
	public final void onAdLoaded (RewardedAd rewardedAd)
	{
		if (dialog != null && dialog.isShowing ())
		{
			dialog.dismiss ();
		}
		ads[0] = rewardedAd;
		// The full-screen callback is set before show so that dismiss and show-failure events
		// reach it.
		ads[0].setFullScreenContentCallback (new RewardedFullScreenCallback (this));
		ads[0].show (SearchFragment.instance.getActivity (), new AdRewardListener (ads, rewardEarned, 5));
	}
}
