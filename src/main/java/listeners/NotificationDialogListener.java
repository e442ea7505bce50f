package listeners;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK button of the notification notice: asks the platform for the notification permission.
 */
public final class NotificationDialogListener implements DialogInterface.OnClickListener
{
	public final Activity activity;

	public NotificationDialogListener (Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		ActivityCompat.requestPermissions (activity, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1);
	}
}
