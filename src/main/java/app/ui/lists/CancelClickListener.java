/*
 * Closes the dialog whose button was pressed, whichever button it was.
 */
package app.ui.lists;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
