package helpers;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Update button: opens the store page of packageName when the version is a "p_" one, else of
 * this app; the web page when no app takes the market: link.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String currentVersion;
    public final String packageName;
    public final String packageNumber;

    public UpdateClickListener(Activity activity, String currentVersion, String packageName, String packageNumber) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.packageName = packageName;
        this.packageNumber = packageNumber;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String target = currentVersion.startsWith("p_") ? packageName : activity.getPackageName();
        PromoHelper.openPromotion(activity, target, null, null);
    }
}
