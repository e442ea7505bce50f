/*
 * Ends a more-apps dialog by handing the dismissal back to the host screen: when a listener was
 * given, it is cast to MainActivity.MoreAppsCallback and its deferred back-press runs.
 */
package com.gartavik.moreapps;

import android.content.DialogInterface;

import com.dorrefen.instaprofile.activities.MainActivity;

import listener.MoreAppsDialogListener;

public final class MoreAppsDismissListener implements DialogInterface.OnDismissListener {

    private final MoreAppsDialogListener listener;

    public MoreAppsDismissListener(MoreAppsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.listener != null) {
            ((MainActivity.MoreAppsCallback) listener).callSuperOnBackPressed();
        }
    }
}
