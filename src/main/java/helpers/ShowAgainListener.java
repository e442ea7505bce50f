package helpers;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Don't show again" button of the update prompt: stores showupdate = false.
 */
public final class ShowAgainListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;

    public ShowAgainListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("showupdate", false).commit();
        dialog.dismiss();
    }
}
