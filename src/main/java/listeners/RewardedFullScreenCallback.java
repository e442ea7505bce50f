/*
 * Full-screen events for the shown rewarded ad, read through the loader's shared fields. On
 * dismiss, the search runs only if rewardEarned[0] is true; otherwise the stored ad is cleared and
 * the user is asked to watch it fully.
 */
package listeners;

import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dorrefen.instaprofile.fragments.SearchFragment;

public final class RewardedFullScreenCallback extends FullScreenContentCallback
{
	public final RewardedAdLoader loader;

	public RewardedFullScreenCallback (RewardedAdLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public final void onAdDismissedFullScreenContent ()
	{
		if (loader.dialog != null && loader.dialog.isShowing ())
		{
			loader.dialog.dismiss ();
		}

		// This is the same array that was handed to AdRewardListener when the ad was shown.
		if (loader.rewardEarned[0])
		{
			loader.fragment.startSearch (loader.fragment.pendingQuery);
		} else
		{
			loader.ads[0] = null;
			Toast.makeText (SearchFragment.instance.getActivity (), "Please watch the ad completely!", Toast.LENGTH_SHORT).show ();
		}
	}

	@Override
	public final void onAdFailedToShowFullScreenContent (AdError adError)
	{
		// As with a failed load, an ad that cannot show never blocks the search.
		loader.fragment.startSearch (loader.fragment.pendingQuery);
	}

	@Override
	public final void onAdShowedFullScreenContent ()
	{
	}
}
