/*
 * Search button handler that hides the keyboard and trims the field text, then searches only when
 * something is left, so blank or whitespace-only input does nothing.
 */
package listeners;

import android.view.View;

import com.dorrefen.instaprofile.fragments.SearchFragment;

public final class SearchClickListener implements View.OnClickListener
{
	public final SearchFragment fragment;

	public SearchClickListener (SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick (View v)
	{
		SearchFragment.hideKeyboard (fragment);
		String username = fragment.searchField.getText ().toString ().trim ();
		if (!username.equals (""))
		{
			SearchFragment.search (fragment, username);
		}
	}
}
