package callbacks;

import android.view.View;

import com.gartavik.moreapps.MoreAppsManager;

import listener.MoreAppsDialogListener;

/** Dismisses the dialog; its dismiss listener then finishes the back press. */
public final class CloseButtonClickHandler implements View.OnClickListener {

    private final MoreAppsManager manager;

    public CloseButtonClickHandler(MoreAppsManager manager, MoreAppsDialogListener listener) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (manager.dialog != null)
            manager.dialog.dismiss();
    }
}
