package callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gartavik.moreapps.MoreAppsManager;
import com.gartavik.moreapps.model.MoreAppsDetails;

import listener.MoreAppsDialogListener;

/** Opens a tapped app's store page; the dialog stays open. */
public final class AppItemClickHandler {

    private final Context context;

    public AppItemClickHandler(MoreAppsManager manager, Context context, MoreAppsDialogListener listener) {
        this.context = context;
    }

    public void onAppClick(MoreAppsDetails app) {
        final String link = !TextUtils.isEmpty(app.appLink)
                ? app.appLink : "market://details?id=" + app.packageName;
        try {
            open(link);
        } catch (ActivityNotFoundException e) {
            open("https://play.google.com/store/apps/details?id=" + app.packageName);
        }
    }

    private void open(String link) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
