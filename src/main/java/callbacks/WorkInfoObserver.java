package callbacks;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.gartavik.moreapps.MoreAppsManager;
import com.gartavik.moreapps.model.MoreAppsDetails;

import java.util.ArrayList;
import java.util.List;

import listener.MoreAppsUpdateListener;

import storage.MoreAppsStorage;

/** Waits for the one-time fetch to finish, then hands on the saved apps, if any. */
public final class WorkInfoObserver implements Observer<List<WorkInfo>> {

    private final Context context;
    private final LiveData<List<WorkInfo>> workInfos;
    private final MoreAppsUpdateListener callback;

    public WorkInfoObserver(Context context, MoreAppsManager manager, LiveData<List<WorkInfo>> workInfos,
                            MoreAppsUpdateListener callback) {
        this.context = context;
        this.workInfos = workInfos;
        this.callback = callback;
    }

    @Override
    public void onChanged(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty())
            return;
        for (WorkInfo info : infos)
            if (!info.getState().isFinished())
                return;

        workInfos.removeObserver(this);

        final ArrayList<MoreAppsDetails> apps = MoreAppsStorage.getSavedApps(context);
        if (!apps.isEmpty() && callback != null)
            callback.onAppsUpdated(apps);
    }
}
