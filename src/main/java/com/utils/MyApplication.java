/*
 * Sets up process-wide state at startup and exposes it through static fields: the application
 * instance and context, a writable database, Firebase messaging topics, the app-open ad manager,
 * and a key from a native library. The database, Firebase init and topic steps each sit in their
 * own try block. A failure there leaves that field unset or that subscription missing, while the
 * later steps still run.
 */
package com.utils;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorrefen.instaprofile.activities.MainActivity;

import helpers.DatabaseHelper;

public class MyApplication extends Application {

    public static MyApplication instance;
    public static Context appContext;

    public static String key;

    public static int sessionCount = 0;
    public static int launchCount = 0;
    public static MainActivity mainActivity = null;
    public static SQLiteDatabase database;
    public static final String USER_AGENT = String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)",
            "23", "6.0.1", "samsung", "SM-G935F");

    @Override
    public final void onCreate() {
        super.onCreate();
        MyApplication.instance = this;
        // These are set first because AppOpenManager reads appContext and instance statically.
        MyApplication.appContext = getApplicationContext();

        try {
            // database stays null if opening fails, and onTerminate checks for that.
            MyApplication.database = new DatabaseHelper(this).getWritableDatabase();
        } catch (Exception e) {
        }

        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
        }

        try {
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            // The topic is the package name with dots turned into underscores; for example,
            // com.example.app becomes com_example_app.
            FirebaseMessaging.getInstance().subscribeToTopic(this.getPackageName().replace(".", "_"));
            FirebaseMessaging.getInstance().subscribeToTopic("utils");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // App-open ads: the manager tracks the current activity and shows an ad when the app starts.
        AppOpenManager appOpenManager = new AppOpenManager();
        // The same instance is registered for activity callbacks and for the process lifecycle, so
        // it both tracks the current activity and hears when the app starts.
        registerActivityLifecycleCallbacks(appOpenManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);

        // The library has to load before getKey, which it implements; if the library is missing,
        // loading throws and onCreate stops here.
        System.loadLibrary("keyhelp");
        key = getKey();
    }

    @Override
    public final void onTerminate() {
        // onTerminate runs only in emulated processes, so on real devices the database is not
        // closed here.
        if (MyApplication.database != null)
            MyApplication.database.close();
        super.onTerminate();
    }

    /**
     * Implemented by the 'keyhelp' native library.
     */
    private native String getKey();
}
