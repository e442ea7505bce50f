/*
 * Confirm handler for clearing history: it closes the dialog, deletes every stored user through
 * the fragment's database, then redraws the list.
 */
package listeners;

import android.content.DialogInterface;

import com.dorrefen.instaprofile.fragments.HistoryFragment;

public final class ClearHistoryClickListener implements DialogInterface.OnClickListener
{
	public final HistoryFragment fragment;

	public ClearHistoryClickListener (HistoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		dialog.cancel ();
		fragment.database.userDao ().deleteAll ();
		// The refresh comes after the delete so the list shows the emptied history.
		fragment.refreshHistory ();
	}
}
