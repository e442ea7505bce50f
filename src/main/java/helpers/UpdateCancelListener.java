package helpers;

import android.content.DialogInterface;

/**
 * Cancel button of the update prompt: only dismisses it.
 */
public final class UpdateCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
