/*
 * Drives MyFcmService under Robolectric by passing it a data message whose "my_fcm_array" entry
 * holds a JSON payload, then checks the shadow application for a started store page, a posted
 * notification, a dialog holding a WebView, or nothing at all. Only the InApp, oldAd and type
 * fields change between tests.
 */
package com.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.dorrefen.instaprofile.AppHost;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFcmServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // Both statics are reset before each test so that a main activity or in-app flag left by
        // an earlier test cannot change which path a message takes.
        MyApplication.mainActivity = null;
        MyFcmService.inAppEnabled = false;
    }

    private void receive(String inApp, String oldAd, String type) {
        String payload = "{\"InApp\":\"" + inApp + "\",\"oldAd\":\"" + oldAd + "\",\"type\":\"" + type
                + "\",\"pn\":\"com.promo\",\"pn_\":\"r\",\"pn_check\":\"1\",\"title\":\"New app\","
                + "\"text\":\"Try it\",\"url\":\"https://example.com/promo\"}";
        // The service is taken through create() first, and then onMessageReceived is called
        // directly.
        Robolectric.buildService(MyFcmService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("x").addData("my_fcm_array", payload).build());
    }

    private String nextStarted() {
        // Each call takes one intent off the shadow's queue, so a later null means nothing new was
        // started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void storeTypeOpensStorePageOnceForOldAd() {
        receive("0", "1", "0");
        assertEquals("market://details?id=com.promo", nextStarted());
        // The same old-ad message a second time is expected to start nothing, so the service must
        // remember the first one.
        receive("0", "1", "0");
        assertNull(nextStarted());
    }

    @Test
    public void notificationTypePostsTitleAndText() {
        receive("0", "0", "1");
        Notification n = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("New app", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dialogTypeShowsPageWhoseScriptOpensPromotion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity is set up first, and InApp "1" with type "2" is then expected to show the
        // payload url in a dialog's WebView.
        receive("1", "0", "2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WebView web = (WebView) shadowOf(dialog).getView();
        assertEquals("https://example.com/promo", shadowOf(web).getLastLoadedUrl());
        ((MyJavascriptInterface) shadowOf(web).getJavascriptInterface("Android")).onClick("com.promo", "r", "1");
        assertEquals("market://details?id=com.promo", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void inAppWithoutMainActivityDoesNothing() {
        receive("1", "0", "0");
        assertNull(nextStarted());
    }

    @Test
    public void installedPackageDoesNothing() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.promo";
        // Once com.promo is reported as installed, a type "0" message is expected to start
        // nothing.
        shadowOf(app.getPackageManager()).installPackage(info);
        receive("0", "0", "0");
        assertNull(nextStarted());
    }
}
