/*
 * Dialog button handler that dismisses its dialog without firing its cancel listener.
 */
package listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		dialog.dismiss ();
	}
}
