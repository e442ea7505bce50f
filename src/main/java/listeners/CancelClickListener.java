/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener.
 */
package listeners;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		dialog.cancel ();
	}
}
