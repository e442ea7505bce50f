/*
 * Shows the splash layout, sets up ad settings and starts ad loading, then after three seconds
 * opens MainActivity and closes itself. On a debuggable build it commits fixed ad ids and enable
 * flags into the default shared preferences and writes a fixed id into the metadata bundle before
 * calling MobileAds.initialize. Otherwise it reads the stored AId preference and, when non-blank,
 * writes it into the metadata bundle and initializes MobileAds. Both paths then read ANative for a
 * native ad request and run AdsManager.init and a ConfigFetchTask. In the debug path, the values
 * committed first are the ones the native ad request then reads.
 */
package com.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.wrappers.Wrappers;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.MainActivity;

import ads.AdsManager;
import ads.AdListenerAdapter;
import ads.ConfigFetchTask;
import ads.NativeAdLoadedListener;

public class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        boolean isDebug = false;

        // The debug branch runs only when FLAG_DEBUGGABLE is set in the application flags; it sets
        // isDebug, so the stored-id branch below is skipped.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {

            isDebug = true;
            try {
                // GET_META_DATA is needed for metaData to be filled. The catch here takes any
                // exception and only logs it, so a failed lookup still lets the next block run.
                ApplicationInfo app = Wrappers.packageManager(getApplicationContext()).getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                bundle.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-3940256099942544~3347511713");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                bundle.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-3940256099942544~3347511713");

                // Initialization sits inside the same try as the lookup, so a
                // NameNotFoundException skips it along with the metadata write.
                MobileAds.initialize(getApplicationContext());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            // Each value is committed through its own editor. commit writes synchronously, so
            // these ids are stored before the ANative read further down.
            prefs.edit().putInt("AType", 4).commit();
            prefs.edit().putString("AId", "ca-app-pub-3940256099942544~3347511713").commit();
            prefs.edit().putString("ABanner", "ca-app-pub-3940256099942544/6300978111").commit();
            prefs.edit().putString("AInterstitial", "ca-app-pub-3940256099942544/1033173712").commit();
            prefs.edit().putString("ARewarded", "ca-app-pub-3940256099942544/5224354917").commit();
            prefs.edit().putString("ANative", "ca-app-pub-3940256099942544/2247696110").commit();
            prefs.edit().putString("AAppOpen", "ca-app-pub-3940256099942544/3419835294").commit();
            prefs.edit().putInt("AInt", 1).commit();
            prefs.edit().putInt("ABan", 1).commit();
            prefs.edit().putInt("ARew", 1).commit();
            prefs.edit().putInt("ANat", 1).commit();
            prefs.edit().putInt("ARew", 1).commit();
            prefs.edit().putInt("AApp", 1).commit();

        }

        if (!isDebug) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);

            // trim() makes a value of only whitespace count as empty, and an empty id skips all
            // three steps below.
            String id = prefs.getString("AId", "ca-app-pub-0000000000000000~0000000000").trim();

            // Each step has its own try, so a failure while writing the metadata does not stop
            // MobileAds.initialize from running.
            try {
                if (!id.equals(""))
                {
                    ApplicationInfo app = Wrappers.packageManager(getApplicationContext()).getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = app.metaData;
                    bundle.putString("com.google.android.gms.ads.APPLICATION_ID", id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!id.equals(""))
                {
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    bundle.putString("com.google.android.gms.ads.APPLICATION_ID", id);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!id.equals(""))
                {
                    MobileAds.initialize(getApplicationContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        try {

            // Clearing the static field first means it holds null until a new native ad has been
            // delivered.
            AdsManager.nativeAd = null;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            String id_3 = prefs.getString("ANative", "ca-app-pub-0000000000000000/0000000000").trim();

            // A blank ANative id skips the request. Any exception from building or loading is
            // swallowed, so the splash still continues to the launch below.
            if (!id_3.equals("")) {

                // The loader is built with MyApplication.instance rather than this activity, so it
                // is not tied to an activity that finishes after three seconds.
                AdLoader adLoader = new AdLoader.Builder(MyApplication.instance, id_3)
                        .withAdListener(new AdListenerAdapter())
                        .forNativeAd(new NativeAdLoadedListener())
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception e) {

        }

        // These start after the native request is issued, and the timer below does not wait for
        // their work.
        AdsManager.init(this);

        ConfigFetchTask task = new ConfigFetchTask(MyApplication.instance);
        task.execute("");

        // After a fixed 3000 ms the main screen opens and finish() removes the splash from the
        // back stack. An exception at that point is swallowed.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));

                            finish();
                        } catch (Exception e) {

                        }
                    }
                },
                3000);

    }

    @Override
    public final void onBackPressed() {
        // System.exit(0) ends the whole process rather than only this activity, so pressing back
        // during the splash closes the app before the delayed launch runs.
        System.exit(0);
    }



}
