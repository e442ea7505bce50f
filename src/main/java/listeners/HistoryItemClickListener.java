/*
 * Tap handler for the history list that reads the stored User at the tapped position, converts it
 * to InstaUser and sends it to MedActivity as Gson JSON.
 */
package listeners;

import android.content.Intent;

import com.google.gson.Gson;
import com.dorrefen.instaprofile.activities.MedActivity;
import com.dorrefen.instaprofile.fragments.HistoryFragment;
import com.dorrefen.instaprofile.models.InstaUser;
import com.dorrefen.instaprofile.models.User;
import com.utils.MyApplication;

import adapters.ItemClickListener;

/**
 * Opens the tapped history entry in MedActivity, passing it as InstaUser JSON under the "user"
 * extra.
 */
public final class HistoryItemClickListener implements ItemClickListener
{
	public final HistoryFragment fragment;

	public HistoryItemClickListener (HistoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick (int position)
	{
		try
		{
			// The cast expects the history to hold User objects; a wrong type, an out-of-range
			// position or a failed conversion falls into the empty catch, and the tap then does
			// nothing.
			User user = (User) fragment.history.get (position);
			InstaUser instaUser = InstaUser.convert (user);
			Intent intent = new Intent (MyApplication.mainActivity, MedActivity.class);
			intent.putExtra ("user", new Gson ().toJson (instaUser));
			fragment.startActivity (intent);
		} catch (Throwable e)
		{
		}
	}
}
