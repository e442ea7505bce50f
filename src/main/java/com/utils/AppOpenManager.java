/*
 * Loads and shows a full-screen app-open ad when the app as a whole comes to the foreground.
 * Activity callbacks keep a reference to the activity most recently started or resumed. The
 * process lifecycle calls onStart, which either shows a held ad on that activity or starts a load.
 * A loaded ad is kept in appOpenAd, and the static isShowingAd flag is checked so that a second ad
 * is not shown while one is on screen.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import helpers.AppOpenContentCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public Activity currentActivity;
    public static boolean isShowingAd = false;

    /** Request an ad. */
    public final void loadAd() {
        // Returns early while an ad is held, so repeated starts do not load a second one; this
        // method only ever sets appOpenAd.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(AppOpenAd appOpenAd) {
                        // Called when an app open ad has loaded.
                        super.onAdLoaded(appOpenAd);
                        AppOpenManager.this.appOpenAd = appOpenAd;
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        super.onAdFailedToLoad(loadAdError);
                    }
                };

        AdRequest request = new AdRequest.Builder().build();

        // The ad unit id is read from the AAppOpen key in the default shared preferences and
        // trimmed; it falls back to an empty string when the key is absent.
        AppOpenAd.load(MyApplication.appContext, PreferenceManager.getDefaultSharedPreferences(MyApplication.appContext).getString("AAppOpen", "").trim(),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        return appOpenAd != null;
    }


    /**
     * Shows the ad if one isn't already showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // MyApplication.instance is set in MyApplication.onCreate, so no ad is shown before the
        // application object exists.
        if (!isShowingAd && isAdAvailable() && MyApplication.instance != null) {
            AppOpenContentCallback fullScreenContentCallback =
                    new AppOpenContentCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Both a missing ad and an ad already on screen lead here, and loadAd returns at once
            // when an ad is held.
            loadAd();
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The reference is cleared when any activity is destroyed, even one that is not the
        // current activity.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Both resumed and started update the reference, so it follows the last activity brought
        // forward.
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }
}
