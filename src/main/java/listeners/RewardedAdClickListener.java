/*
 * Dialog button handler that loads a rewarded ad before a search. It reads the ad unit id from
 * default shared preferences under ARewarded, trimmed. It then shows a blocking progress dialog
 * and starts the load with a RewardedAdLoader. The loader shares the dialog and two one-element
 * arrays with the callbacks that run later.
 */
package listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.dorrefen.instaprofile.fragments.SearchFragment;
import com.utils.MyApplication;

import java.util.Objects;

public final class RewardedAdClickListener implements DialogInterface.OnClickListener
{
	public final SearchFragment fragment;

	public RewardedAdClickListener (SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		Objects.requireNonNull (fragment);
		PreferenceManager.getDefaultSharedPreferences (SearchFragment.instance.getContext ());
		String rewardedAdUnitId = PreferenceManager.getDefaultSharedPreferences (MyApplication.appContext).getString ("ARewarded", "ca-app-pub-0000000000000000/0000000000").trim ();
		// One-element arrays serve as mutable holders: the loader stores the loaded ad in ads.
		// rewardEarned goes on to AdRewardListener, and the dismiss callback reads rewardEarned[0]
		// to decide whether to search.
		final RewardedAd[] ads = new RewardedAd[1];
		ProgressDialog myDialog = ProgressDialog.show (SearchFragment.instance.getContext (), "", "Loading rewarded ad.\nPlease wait...", true);
		AdRequest adRequest = new AdRequest.Builder ().build ();
		final boolean[] rewardEarned = {false};
		RewardedAd.load (SearchFragment.instance.getContext (), rewardedAdUnitId, adRequest, new RewardedAdLoader (fragment, myDialog, ads, rewardEarned));
	}
}
