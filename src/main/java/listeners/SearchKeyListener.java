/*
 * Key handler for the search field: pressing Enter hides the keyboard and searches for the trimmed
 * text if it is not empty.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dorrefen.instaprofile.fragments.SearchFragment;

public final class SearchKeyListener implements View.OnKeyListener
{
	public final SearchFragment fragment;

	public SearchKeyListener (SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey (View v, int keyCode, KeyEvent event)
	{
		if ((event.getAction () == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
		{
			SearchFragment.hideKeyboard (fragment);

			String username = fragment.searchField.getText ().toString ().trim ();

			if (!username.equals (""))
			{
				SearchFragment.search (fragment, username);
			}

			// Enter is consumed even for blank input, while other keys and key-up events return
			// false and go on to default handling.
			return true;
		}
		return false;
	}
}
