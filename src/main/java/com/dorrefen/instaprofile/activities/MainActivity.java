package com.dorrefen.instaprofile.activities;

import android.Manifest;
import android.app.Activity;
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import c.i_2;

import com.github.florent37.runtimepermission.RuntimePermission;
import com.google.android.material.navigation.NavigationView;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.utils.MyApplication;
import com.utils.MyFcmService;

import databinding.ActivityMainBinding;
import databinding.AppBarMainBinding;

import helpers.AdsManager;
import helpers.ShowAgainListener;
import helpers.UpdateCancelListener;
import helpers.UpdateClickListener;

import hotchemi.android.rate.AppRate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import listeners.NotificationDialogListener;

import z0.g_2;
import z0.m_2;
import z0.n_2;
import z0.o_2;
import z0.p_2;
import z0.x_2;

/**
 * Hosts the drawer and navigation setup, the update and notice dialogs, and a back-press override
 * that can show a more-apps flow instead of leaving.
 */
public class MainActivity extends i_2 {
    public static final int DEFAULT_VALUE = 0;
    public b1.b_2 appBarConfiguration;
    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance through a static field on MyApplication; nothing in this class
        // clears it.
        MyApplication.mainActivity = this;
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        String AAppOpenKey = p.getString("AAppOpen", "");
        AAppOpenKey = MyApplication.key;

        // Inflate the layout and bind the views, failing on any missing view
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        View appBarView = a5.a_2.G(rootView, R.id.app_bar_main);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.app_bar_main)));
        }
        Toolbar toolbar = (Toolbar) a5.a_2.G(appBarView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(appBarView.getResources().getResourceName(R.id.toolbar)));
        }
        // The casts assume app_bar_main is a CoordinatorLayout and the layout root is a
        // DrawerLayout; any other view type here throws ClassCastException.
        CoordinatorLayout appBarLayout = (CoordinatorLayout) appBarView;
        AppBarMainBinding appBarBinding = new AppBarMainBinding(toolbar);
        DrawerLayout rootLayout = (DrawerLayout) rootView;
        NavigationView navView = (NavigationView) a5.a_2.G(rootView, R.id.nav_view);
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.nav_view)));
        }
        // rootLayout is passed twice because the layout root is also the drawer that
        // binding.drawerLayout exposes below.
        binding = new ActivityMainBinding(rootLayout, appBarBinding, rootLayout, navView);
        setContentView(rootLayout);

        v(binding.appBarMain.toolbar);
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        int[] topLevelDestinationIds = {
                R.id.nav_home,
                R.id.nav_gallery,
                R.id.nav_slideshow
        };

        // Only these three menu ids form the top-level set; a drawer entry left out of the array
        // is not treated as top level by u().
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int id : topLevelDestinationIds) {
            topLevelDestinations.add(id);
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new b1.b_2(topLevelDestinations, drawer);

        g_2 navController = x_2.a(this);

        b1.b_2 configuration = appBarConfiguration;
        navController.b(new b1.a_2(this, configuration));

        navigationView.setNavigationItemSelectedListener(new b1.c_2(navController, navigationView, 0));
        // The navigation view is held only through a WeakReference, so the listener registered on
        // navController does not by itself keep the view alive.
        WeakReference<NavigationView> navigationViewReference = new WeakReference<>(navigationView);
        navController.b(new b1.d_2(navigationViewReference, navController));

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
            if (y.a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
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
    public boolean u() {
        g_2 navController = x_2.a(this);
        b1.b_2 configuration = appBarConfiguration;
        o0.c_2 openableLayout = configuration.b;
        o_2 currentDestination = navController.g();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean navigatedUp = false;
        // At a top-level destination with a drawer present, openableLayout.a() is called and the
        // action counts as handled.
        if (openableLayout != null && currentDestination != null && a5.a_2.a0(currentDestination, topLevelDestinations)) {
            openableLayout.a();
            navigatedUp = true;
        } else if (navController.h() != 1) {
            navigatedUp = navController.n();
        } else {
            Activity activity = navController.b;
            Intent intent;
            Bundle extras = null;
            if (activity != null && (intent = activity.getIntent()) != null) {
                extras = intent.getExtras();
            }
            // With no deep-link ids in the launching intent, the activity is relaunched at a
            // parent destination. With ids present, the deep-link stack is rebuilt instead.
            int[] deepLinkIds = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
            if (deepLinkIds == null) {
                // Relaunch up to the first parent that does not start at the current destination
                o_2 destination = navController.g();
                int destinationId;
                p_2 parent;
                // Stops at the first parent whose n differs from the child's id; destination ends
                // as null when the root is reached, and nothing is relaunched.
                do {
                    destinationId = destination.j;
                    parent = destination.d;
                    destination = parent;
                } while (parent != null && parent.n == destinationId);
                if (destination != null) {
                    Bundle args = new Bundle();
                    Activity launchActivity = navController.b;
                    if (launchActivity != null && launchActivity.getIntent() != null) {
                        // The original intent and its matched arguments are forwarded only when it
                        // carried data.
                        if (navController.b.getIntent().getData() != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b.getIntent());
                            p_2 graph = navController.c_4;
                            Intent launchIntent = navController.b.getIntent();
                            o_2.b_2 match = graph.f(new n_2(launchIntent));
                            if (match != null) {
                                args.putAll(match.c.b(match.d));
                            }
                        }
                    }
                    m_2 deepLinkBuilder = new m_2(navController);
                    int parentId = destination.j;
                    deepLinkBuilder.d.clear();
                    deepLinkBuilder.d.add(new m_2.a_2(parentId, null));
                    if (deepLinkBuilder.c != null) {
                        deepLinkBuilder.c();
                    }
                    deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", args);
                    deepLinkBuilder.a().c();
                    Activity finishingActivity = navController.b;
                    if (finishingActivity != null) {
                        // The current activity is finished after starting the relaunched stack, so
                        // up does not return to it.
                        finishingActivity.finish();
                    }
                    navigatedUp = true;
                }
            } else if (navController.f) {
                Activity deepLinkActivity = navController.b;
                Intent deepLinkIntent = deepLinkActivity.getIntent();
                Bundle deepLinkExtras = deepLinkIntent.getExtras();
                int[] intArray = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                ArrayList<Integer> deepLinkList = new ArrayList<>(intArray.length);
                for (int id : intArray) {
                    deepLinkList.add(Integer.valueOf(id));
                }
                ArrayList<Bundle> deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                int firstId = ((Number) h4.g_2.G0(deepLinkList)).intValue();
                if (deepLinkArgs != null) {
                    Bundle firstArgs = (Bundle) h4.g_2.G0(deepLinkArgs);
                }
                if (!deepLinkList.isEmpty()) {
                    o_2 firstDestination = navController.e(navController.i(), firstId);
                    int startId = firstDestination instanceof p_2 ? p_2.q.a((p_2) firstDestination).j : firstId;
                    o_2 current = navController.g();
                    // The stack is rebuilt only when the current destination is the start of the
                    // first deep-link entry's graph.
                    if (current != null && startId == current.j) {
                        m_2 deepLinkBuilder = new m_2(navController);
                        Bundle extrasBundle = a5.a_2.l(new g4.b_2<>("android-support-nav:controller:deepLinkIntent",
                                deepLinkIntent));
                        Bundle previousExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (previousExtras != null) {
                            extrasBundle.putAll(previousExtras);
                        }
                        deepLinkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", extrasBundle);
                        int index = 0;
                        for (Object entry : deepLinkList) {
                            int nextIndex = index + 1;
                            // index only grows from 0, so this guard trips only if the int counter
                            // overflows.
                            if (index < 0) {
                                a5.a_2.p0();
                                throw null;
                            }
                            int entryId = ((Number) entry).intValue();
                            // Assumes deepLinkArgs has at least as many entries as deepLinkIds; a
                            // shorter list throws IndexOutOfBoundsException.
                            Bundle entryArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index) : null;
                            deepLinkBuilder.d.add(new m_2.a_2(entryId, entryArgs));
                            if (deepLinkBuilder.c != null) {
                                deepLinkBuilder.c();
                            }
                            index = nextIndex;
                        }
                        deepLinkBuilder.a().c();
                        Activity finishingActivity = navController.b;
                        if (finishingActivity != null) {
                            finishingActivity.finish();
                        }
                        navigatedUp = true;
                    }
                }
            }
        }
        return navigatedUp || super.u();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onDestroy() {
        MyFcmService.inAppEnabled = false;
        super.onDestroy();
    }

    /**
     * Gives callers the plain back behaviour, bypassing the more-apps override below.
     */
    public void callSuperOnBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String webAddress = pref.getString("jsonUrl","");

        // An empty "jsonUrl" means normal back. Otherwise back opens the more-apps flow and does
        // not leave, and any exception falls back to leaving.
        if (!webAddress.equals("")) {
            try {
                c4.b_2 settings = new c4.b_2();
                c4.a_2 rateLimits = new c4.a_2();
                b4.a_2 dialogListener = new b4.a_2() { };
                com.gartavik.moreapps.a_2 moreApps = new com.gartavik.moreapps.a_2(webAddress, rateLimits, settings);
                // A value of 0 in rateLimits.d means not set, so a colour is parsed and filled in.
                if (rateLimits.d == 0)
                    rateLimits.d = Color.parseColor(d4.d_2.a(this));
                ArrayList appList = a5.a_2.K(this);

                // A non-empty list from a5.a_2.K is passed straight to moreApps.a. Otherwise
                // moreApps.b is called with a listener.
                if (!appList.isEmpty()){
                    moreApps.a(this,appList,dialogListener);
                }else {
                    moreApps.b(this,new z3.a_2(moreApps,this,dialogListener));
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
                        // Both buttons re-prompt: Ok retries the same request, and Cancel starts a
                        // new one, so a denial keeps producing this dialog.
                        new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this)
                                .setMessage("Please accept permissions to display downloaded files here.")
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    result.askAgain();
                                    dialog.cancel();
                                }).setNegativeButton("Cancel", (dialog, which) -> {
                                    requestStoragePermission();
                                    dialog.cancel();
                                }).show();
                    })
                    .ask();
        }
    }
