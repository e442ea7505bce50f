/*
 * Dialog button handler that opens AuthActivity for login from the search fragment.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrefen.instaprofile.activities.AuthActivity;
import com.dorrefen.instaprofile.fragments.SearchFragment;
import com.utils.MyApplication;

import java.util.Objects;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener
{
	public final SearchFragment fragment;

	public AuthDialogClickListener (SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		Objects.requireNonNull (fragment);
		// The intent is built with the shared main activity as its context.
		Intent intent = new Intent (MyApplication.mainActivity, AuthActivity.class);
		intent.putExtra ("LogIn", true);
		// Starting it for a result with request code 10 sends the outcome back to this fragment's
		// onActivityResult under that code.
		fragment.startActivityForResult (intent, 10);
	}
}
