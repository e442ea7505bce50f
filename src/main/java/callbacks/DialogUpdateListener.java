package callbacks;

import android.app.Activity;
import android.content.Context;

import com.gartavik.moreapps.MoreAppsManager;
import com.gartavik.moreapps.model.MoreAppsDetails;

import java.util.ArrayList;

import listener.MoreAppsDialogListener;
import listener.MoreAppsUpdateListener;

/** Shows the more-apps dialog once the first fetch has saved a list. */
public final class DialogUpdateListener implements MoreAppsUpdateListener {

    private final MoreAppsManager manager;
    private final Context context;
    private final MoreAppsDialogListener listener;

    public DialogUpdateListener(MoreAppsManager manager, Context context, MoreAppsDialogListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAppsUpdated(ArrayList<MoreAppsDetails> apps) {
        // The fetch may end after the user has left the activity
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))
            return;
        manager.show(context, apps, listener);
    }
}
