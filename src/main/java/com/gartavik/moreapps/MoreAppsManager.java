/*
 * Shows a list of other apps in a themed dialog and schedules the background work that fetches
 * that list. show builds the dialog from the configured layout, colours the close button, title
 * and separator with the theme colour, and wires item clicks and the close button to the given
 * listener. It then fills the adapter on a later main-thread pass. scheduleWork enqueues a
 * periodic fetch under a unique name unless one is already queued or running. When storage holds
 * no saved apps, it also enqueues a one-time fetch and observes its progress. The dialog and
 * adapter fields are set by show and are reachable by the click and observer handlers, which are
 * each given this manager.
 */
package com.gartavik.moreapps;

import adapter.MoreAppsAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.work.Data;

import callbacks.AppItemClickHandler;
import callbacks.CloseButtonClickHandler;
import callbacks.WorkInfoObserver;

import com.gartavik.moreapps.model.MoreAppsDetails;

import androidx.core.view.ViewCompat;

import config.MoreAppsConfig;
import config.MoreAppsWorkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.MoreAppsDialogListener;
import listener.MoreAppsUpdateListener;

import storage.MoreAppsStorage;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

public final class MoreAppsManager {
    /**
     * Created by show, and only when the dialog layout contains the list view.
     */
    public MoreAppsAdapter adapter;
    /**
     * Sent to the worker as the URL input value.
     */
    public String url;
    public Dialog dialog;
    public final MoreAppsConfig adsConfig;
    public final MoreAppsWorkConfig workConfig;

    public MoreAppsManager(String url, MoreAppsConfig adsConfig, MoreAppsWorkConfig workConfig) {
        this.url = url;
        this.adsConfig = adsConfig;
        this.workConfig = workConfig;
    }

    /**
     * moreApps is filtered in place, so the caller's list also loses the hidden and excluded apps.
     */
    public final void show(Context context, final ArrayList<MoreAppsDetails> moreApps, final MoreAppsDialogListener listener) {
        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.setContentView(adsConfig.layoutRes);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // When listener is not null, it must be a MainActivity.MoreAppsCallback, because the
        // dismiss listener casts it to that type.
        dialog.setOnDismissListener(new MoreAppsDismissListener(listener));

        final TextView title = dialog.findViewById(R.id.txt_more_apps_title);
        final RecyclerView list = dialog.findViewById(R.id.list_more_apps);
        final View btnClose = dialog.findViewById(R.id.btn_more_apps_close);
        final View titleSeparator = dialog.findViewById(R.id.view_title_separator);

        // Each findViewById may return null when the configured layout lacks that id, so every
        // styling step is guarded.
        if (btnClose != null) {
            ViewCompat.setBackgroundTintList(btnClose, ColorStateList.valueOf(adsConfig.themeColor));
            btnClose.setOnClickListener(new CloseButtonClickHandler(this, listener));
        }

        if (titleSeparator != null)
            titleSeparator.setBackgroundColor(adsConfig.themeColor);

        if (title != null) {
            title.setTextColor(adsConfig.themeColor);

            if (!TextUtils.isEmpty(""))
                title.setText("");
        }

        if (list != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            list.setLayoutManager(layoutManager);
            list.setNestedScrollingEnabled(true);

            adapter = new MoreAppsAdapter(adsConfig.itemLayout, adsConfig.themeColor);
            // Item clicks go to a handler that holds this manager, the context and the listener.
            adapter.clickListener = new AppItemClickHandler(this, context, listener);

            list.setAdapter(adapter);
        }

        // The Runnable is posted to the current thread's looper, so it runs after dialog.show
        // below and the rows arrive as a change to content that is already visible.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.items.clear();
                adapter.notifyDataSetChanged();

                // Drop apps hidden from the dialog or excluded by the config
                for (int i = moreApps.size() - 1; i >= 0; i--)
                    if (!moreApps.get(i).showInDialog
                            || (!adsConfig.excludedPackages.isEmpty()
                            && adsConfig.excludedPackages.contains(moreApps.get(i).packageName)))
                        moreApps.remove(i);

                // The backward loop above keeps the remaining indices valid while it removes
                // entries. For example, with apps A, B and C where B is hidden, i goes 2, then 1
                // (B is removed), then 0, and A and C remain. After the clear itemCount is 0, so
                // the insert covers positions 0 to size minus one.
                final int itemCount = adapter.getItemCount();
                adapter.items.addAll(moreApps);
                adapter.notifyItemRangeInserted(itemCount, moreApps.size());

                // android.R.id.content is the dialog's content root; a delayed transition with a
                // null transition uses the default automatic transition to animate the inserted
                // rows.
                final ViewGroup viewGroup = dialog.findViewById(android.R.id.content);

                if (viewGroup != null)
                    TransitionManager.beginDelayedTransition(viewGroup, null/*autoTransition*/);
            }
        });

        dialog.show();
    }

    /**
     * Repeated calls enqueue nothing while the periodic work is queued or running.
     */
    public final void scheduleWork(Context context, final MoreAppsUpdateListener callback) {
        final String URL = url;
        final int THEME_COLOR = adsConfig.themeColor;
        final String UNIQUE_PERIODIC_WORK_TAG = "MORE_APPS_PERIODIC";
        final String UNIQUE_ONE_TIME_WORK_TAG = "MORE_APPS_ONE_TIME";

        final boolean isPeriodicWorkRunning;

        // getValue returns only what the LiveData holds at this moment, which may be null; both
        // null and an empty list count as not running.
        final LiveData<List<WorkInfo>> workStatusesPeriodic = WorkManager.getInstance().getWorkInfosForUniqueWorkLiveData(UNIQUE_PERIODIC_WORK_TAG);
        List<WorkInfo> workStatusesList = workStatusesPeriodic.getValue();

        WorkInfo.State periodicWorkStatus = null;

        if (workStatusesList != null && !workStatusesList.isEmpty()) {
            // Only the first entry is inspected.
            final WorkInfo workStatus = workStatusesList.get(0);
            final WorkInfo.State workState = workStatus.getState();

            if (workState == WorkInfo.State.ENQUEUED || workState == WorkInfo.State.RUNNING)
                periodicWorkStatus = workState;
        }

        isPeriodicWorkRunning = periodicWorkStatus == WorkInfo.State.RUNNING || periodicWorkStatus == WorkInfo.State.ENQUEUED;

        if (!isPeriodicWorkRunning) {
            final Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);

            final Constraints constraints = constraintsBuilder.build();
            final Map<String, Object> dataMap = new HashMap<>();
            // BIG_ICON and SMALL_ICON are sent as 0, while THEME_COLOR and URL carry this
            // manager's config to the worker.
            dataMap.put("BIG_ICON", 0);
            dataMap.put("SMALL_ICON", 0);
            dataMap.put("THEME_COLOR", THEME_COLOR);
            dataMap.put("URL", URL);

            final WorkManager workManager = WorkManager.getInstance();
            final PeriodicWorkRequest.Builder periodicBuilder;
            PeriodicWorkRequest workRequest;

            // The work repeats every 7 of the time unit held in workConfig.repeatInterval and runs
            // only while a network is connected.
            periodicBuilder = new PeriodicWorkRequest.Builder(MoreAppsWorker.class, 7, workConfig.repeatInterval)
                    .setConstraints(constraints);

            dataMap.put("IS_PERIODIC", true);
            final Data data = new Data(dataMap);
            Data.toByteArrayInternal(data);
            workRequest = periodicBuilder.setInputData(data).build();

            // The cast requires the default WorkManager implementation. KEEP leaves any periodic
            // work already queued under the unique name in place.
            final WorkManagerImpl workContinuation = (WorkManagerImpl) workManager;
            List<PeriodicWorkRequest> workRequestList = Collections.singletonList(workRequest);
            WorkContinuationImpl continuation = new WorkContinuationImpl(workContinuation, UNIQUE_PERIODIC_WORK_TAG,
                    ExistingWorkPolicy.KEEP, workRequestList, null);

            continuation.enqueue();

            // Fetch once right away when nothing has been saved yet
            if (MoreAppsStorage.getSavedApps(context).isEmpty()) {
                final OneTimeWorkRequest.Builder oneTimeBuilder;

                oneTimeBuilder = new OneTimeWorkRequest.Builder(MoreAppsWorker.class)
                        .setConstraints(constraints);

                // The same map is reused with IS_PERIODIC flipped, so the one-time work gets the
                // same inputs apart from that flag.
                dataMap.put("IS_PERIODIC", false);
                final Data oneTimeData = new Data(dataMap);
                Data.toByteArrayInternal(oneTimeData);

                List<OneTimeWorkRequest> works = Collections.singletonList(oneTimeBuilder.setInputData(oneTimeData).build());
                WorkContinuationImpl oneTimeContinuation = new WorkContinuationImpl(workContinuation, UNIQUE_ONE_TIME_WORK_TAG,
                        ExistingWorkPolicy.KEEP, works, null);

                // With KEEP, a one-time fetch already queued under this name is not replaced.
                oneTimeContinuation.enqueue();

                final LiveData<List<WorkInfo>> workInfos =
                        workManager.getWorkInfosForUniqueWorkLiveData(UNIQUE_ONE_TIME_WORK_TAG);

                // observeForever keeps the observer attached without a lifecycle owner; the
                // observer is given the LiveData, this manager and the callback.
                workInfos.observeForever(new WorkInfoObserver(context, this, workInfos, callback));
            }
        }
    }
}
