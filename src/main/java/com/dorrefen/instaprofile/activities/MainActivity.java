package com.dorrefen.instaprofile.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.github.florent37.runtimepermission.RuntimePermission;
import com.gartavik.moreapps.MoreAppsManager;
import com.google.android.material.navigation.NavigationView;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.utils.MyApplication;
import com.utils.MyFcmService;

import callbacks.DialogUpdateListener;

import config.MoreAppsConfig;
import config.MoreAppsWorkConfig;

import databinding.ActivityMainBinding;
import databinding.AppBarMainBinding;

import ads.AdsManager;
import helpers.ShowAgainListener;
import helpers.UpdateCancelListener;
import helpers.UpdateClickListener;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import listener.MoreAppsDialogListener;

import listeners.NotificationDialogListener;

import storage.MoreAppsStorage;

/**
 * Hosts the drawer and navigation setup, the update and notice dialogs, and a back-press override
 * that can show a more-apps flow instead of leaving.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public AppBarConfiguration appBarConfiguration;
    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance through a static field on MyApplication; onDestroy clears it.
        MyApplication.mainActivity = this;
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        String AAppOpenKey = p.getString("AAppOpen", "");
        AAppOpenKey = MyApplication.key;

        // Inflate the layout and bind the views, failing on any missing view
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        View appBarView = rootView.findViewById(R.id.app_bar_main);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.app_bar_main)));
        }
        Toolbar toolbar = (Toolbar) appBarView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarView.getResources().getResourceName(R.id.toolbar)));
        }
        // The casts assume app_bar_main is a CoordinatorLayout and the layout root is a
        // DrawerLayout; any other view type here throws ClassCastException.
        CoordinatorLayout appBarLayout = (CoordinatorLayout) appBarView;
        AppBarMainBinding appBarBinding = new AppBarMainBinding(toolbar);
        DrawerLayout rootLayout = (DrawerLayout) rootView;
        NavigationView navView = (NavigationView) rootView.findViewById(R.id.nav_view);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.nav_view)));
        }
        // rootLayout is passed twice because the layout root is also the drawer that
        // binding.drawerLayout exposes below.
        binding = new ActivityMainBinding(rootLayout, appBarBinding, rootLayout, navView);
        setContentView(rootLayout);

        setSupportActionBar(binding.appBarMain.toolbar);
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        int[] topLevelDestinationIds = {
                R.id.nav_home,
                R.id.nav_gallery,
                R.id.nav_slideshow
        };

        // Only these three menu ids form the top-level set; a drawer entry left out of the array
        // is not treated as top level by onSupportNavigateUp().
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int id : topLevelDestinationIds) {
            topLevelDestinations.add(id);
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawer).build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        NavigationUI.setupWithNavController(navigationView, navController);

        // Stays true while this activity exists and is reset in onDestroy.
        MyFcmService.inAppEnabled = true;
        // Reset to 0 on every create, including recreation after rotation.
        MyApplication.launchCount = 0;
        // No install-day wait; the rate prompt becomes eligible after 3 launches and, after
        // "later", again after a 2-day interval.
        AppRate.with(this)
                .setInstallDays(DEFAULT_VALUE)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);

        // Called only for its side effect; the returned database is not kept.
        AppDatabase.getDatabase(getApplicationContext());

        // Compares the running package name with the Base64-encoded expected one; only on a
        // mismatch is a button found by a raw numeric id and relabelled.
        byte[] pn = Base64.decode("Y29tLmhlbGFsaWsuaW5zdGFwcm9maWxl", 0);
        String pkName = new String(pn);
        String AfterpkName = "";
        String nextStepKeystore = "";
        if (!getPackageName().equals(pkName)){
            Button btnA = findViewById(2130995285);

            AfterpkName = "hghfs6V";

            nextStepKeystore = AfterpkName;

            btnA.setText(nextStepKeystore);


        }

        AdsManager.loadBanner(this, (LinearLayout)findViewById(R.id.adviewA));

        {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The update prompt is driven entirely by preference values; with none stored, "0"
            // never exceeds the installed version and no dialog appears.
            String currentVersion = "0";
            currentVersion = preferences.getString("V_", currentVersion);
            currentVersion = currentVersion.trim();
            String packageName = "g";
            packageName = preferences.getString("V_pn_", packageName);
            packageName = packageName.trim();
            String packageNumber = "0";
            packageNumber = preferences.getString("V_pn_check",packageNumber);
            int getForcedUpdate = 0;
            getForcedUpdate = preferences.getInt("V_force", getForcedUpdate);
            int isShowAgain = 0;
            isShowAgain = preferences.getInt("V_again",isShowAgain);
            int versionCode = 0;
            PackageManager pm = this.getPackageManager();
            String appName = getPackageName();
            try {
                // If the lookup fails, versionCode stays 0, so any positive stored version
                // triggers the prompt.
                PackageInfo p_info = pm.getPackageInfo(appName, 0);
                versionCode = p_info.versionCode;
            } catch (Exception e) {
            }
            // check version
            boolean needUpdate = false;
            try {
                // A "p_" prefix always means an update; otherwise the value is compared
                // numerically. Example: V_="42" with versionCode 40 prompts, and V_="40" does not.
                // A non-numeric value means no update.
                if (currentVersion.startsWith("p_")) {
                    needUpdate = true;
                } else {
                    int current = Integer.parseInt(currentVersion);
                    if (current > versionCode)
                        needUpdate = true;
                }
            } catch (Exception e) {
                needUpdate = false;
            }

            if (needUpdate) {
                Boolean showUpdate = true;
                // The "showupdate" flag is consulted only when V_again is 1; otherwise the dialog
                // appears on every create while an update is pending.
                if (isShowAgain==1){
                    showUpdate = preferences.getBoolean("showupdate",true);
                }

                if (showUpdate){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.strUpdate));
                    builder.setMessage(getString(R.string.strNewUpdate));
                    // Any non-zero V_force makes the dialog non-cancelable and drops the cancel
                    // button.
                    builder.setCancelable(getForcedUpdate == 0);
                    if (getForcedUpdate == 0) {
                        builder.setNegativeButton(getString(R.string.strCancel), new UpdateCancelListener());
                    }
                    if (isShowAgain==1){
                        builder.setNeutralButton(getString(R.string.strShowAgain), new ShowAgainListener(preferences));
                    }
                    builder.setPositiveButton(getString(R.string.strUpdate), new UpdateClickListener(this,currentVersion,packageName,packageNumber));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        }
        String language = Locale.getDefault().getLanguage();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Shown at most once: the flag is cleared only after the dialog has been shown, and only
        // for Persian-language devices.
        if (sp.getBoolean("ShowV",true)) {
            // Locale.US keeps the lowercase comparison independent of the device's own case rules.
            if (language.toLowerCase(Locale.US).equals("fa")) {
                try {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    String versionName = "1.0";
                    PackageManager pm = this.getPackageManager();
                    try {
                        PackageInfo p_info = pm.getPackageInfo(getPackageName(), 0);
                        versionName = p_info.versionName;
                    } catch (Exception ignored) {
                    }
                    builder.setTitle(getString(R.string.app_name) + " version " + versionName)
                            .setMessage("\u0628\u062f\u0644\u06cc\u0644 \u0627\u062e\u062a\u0644\u0627\u0644\u0627\u062a \u062f\u0631 \u0634\u0628\u06a9\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0627\u06cc\u0631\u0627\u0646 \u062a\u0648\u0635\u06cc\u0647 \u0645\u06cc\u0634\u0648\u062f \u062d\u062a\u0645\u0627 \u0642\u0628\u0644 \u0627\u0632 \u0627\u062c\u0631\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647\u060c \u0641\u06cc\u0644\u062a\u0631\u0634\u06a9\u0646 \u0631\u0627 \u0631\u0648\u0634\u0646 \u0648 \u0633\u067e\u0633 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.")
                            .setCancelable(true)
                            .setPositiveButton("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645.",null);
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    // commit() writes synchronously, so the flag is stored before onCreate
                    // continues.
                    sp.edit().putBoolean("ShowV", false).commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The runtime notification permission exists only from API 33. This dialog reappears on
        // every create until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                try {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    String versionName = "1.0";
                    PackageManager pm = this.getPackageManager();
                    try {
                        PackageInfo p_info = pm.getPackageInfo(getPackageName(), 0);
                        versionName = p_info.versionName;
                    } catch (Exception ignored) {
                    }
                    builder.setTitle(getString(R.string.app_name) + " version " + versionName)
                            .setMessage("Notification is required to make the app stable.Please allow the permission.")
                            .setCancelable(true)
                            .setPositiveButton("OK", new NotificationDialogListener(this));
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        MyFcmService.inAppEnabled = false;
        if (MyApplication.mainActivity == this) MyApplication.mainActivity = null;
        super.onDestroy();
    }

    /**
     * Gives callers the plain back behaviour, bypassing the more-apps override below.
     */
    public void callSuperOnBackPressed(){
        super.onBackPressed();
    }

    /**
     * The dialog listener handed to the more-apps flow; closing the dialog leaves through it.
     */
    public class MoreAppsCallback implements MoreAppsDialogListener {
        public void callSuperOnBackPressed() {
            MainActivity.this.callSuperOnBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String webAddress = pref.getString("jsonUrl","");

        // An empty "jsonUrl" means normal back. Otherwise back opens the more-apps flow and does
        // not leave, and any exception falls back to leaving.
        if (!webAddress.equals("")) {
            try {
                MoreAppsWorkConfig settings = new MoreAppsWorkConfig();
                MoreAppsConfig rateLimits = new MoreAppsConfig();
                MoreAppsDialogListener dialogListener = new MoreAppsCallback();
                MoreAppsManager moreApps = new MoreAppsManager(webAddress, rateLimits, settings);
                // A value of 0 in rateLimits.themeColor means not set, so a colour is parsed and filled in.
                if (rateLimits.themeColor == 0)
                    rateLimits.themeColor = Color.parseColor(MoreAppsConfig.appThemeColor(this));
                ArrayList appList = MoreAppsStorage.getSavedApps(this);

                // A non-empty saved list is passed straight to moreApps.show. Otherwise
                // moreApps.scheduleWork is called with a listener.
                if (!appList.isEmpty()){
                    moreApps.show(this,appList,dialogListener);
                }else {
                    moreApps.scheduleWork(this,new DialogUpdateListener(moreApps,this,dialogListener));
                }

            } catch (Exception ignore) {
                super.onBackPressed();
            }
        }else
            super.onBackPressed();
    }

        @Override
        public void onStart () {
            super.onStart();
            // Runs on every start, but only on API 29 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                requestStoragePermission();
            }
        }

        public void requestStoragePermission () {
            RuntimePermission.askPermission(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onAccepted((result) -> {
                    })
                    .onDenied((result) -> {
                        // Ok retries the same request; Cancel only closes this dialog.
                        new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this)
                                .setMessage("Please accept permissions to display downloaded files here.")
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    result.askAgain();
                                    dialog.cancel();
                                }).setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.cancel();
                                }).show();
                    })
                    .ask();
        }
    }
