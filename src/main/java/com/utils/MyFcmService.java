/*
 * Turns a Firebase push message into a promotion. onMessageReceived takes the JSON string stored
 * under my_fcm_array and passes it to handlePayload. handlePayload reads the flags and package
 * names, decides whether to act, and then opens, notifies or shows a dialog according to type. It
 * records the package in the OldAds preference, so later sends marked oldAd for that package are
 * skipped.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import helpers.PromoHelper;

import org.json.JSONObject;

public class MyFcmService extends FirebaseMessagingService {
    public static Boolean inAppEnabled = false;

    public static void handlePayload(Context context, String payload) {
        // These defaults remain for any field that parsing never reached; for example, a payload
        // without pn leaves pn empty, and then nothing is shown.
        Boolean inApp = false;
        Boolean oldAd = false;
        String type = "0";
        String pn = "";
        String pn_ = "";
        String pn_check = "1";
        // Fields are read in order; parsing stops at the first missing one
        try {
            JSONObject jsonObject = new JSONObject(payload);
            inApp = jsonObject.getString("InApp").equals("1");
            oldAd = jsonObject.getString("oldAd").equals("1");
            type = jsonObject.getString("type");
            pn = jsonObject.getString("pn");
            pn_ = jsonObject.getString("pn_");
            pn_check = jsonObject.getString("pn_check");
        } catch (Exception ignored) {
        }

        boolean show = true;
        if (inApp) {
            // In-app messages depend on the static inAppEnabled switch, which starts as false.
            show = MyFcmService.inAppEnabled;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String oldAds = sp.getString("OldAds", "");
        // Shown names are stored each followed by ";", so only a whole name matches.
        if (oldAd && (";" + oldAds).contains(";" + pn + ";")) {
            // With OldAds set to "a;ab;" and pn set to "b", the test string ";a;ab;" lacks ";b;",
            // so b is still shown.
            show = false;
        }
        try {
            // An empty package name, an ineligible package or a suppressed message skips both the
            // action and the record.
            if (!pn.equals("") && PromoHelper.isEligible(context, pn) && show) {
                if (type.equals("0")) {
                    PromoHelper.openPromotion(context, pn, pn_, pn_check);
                } else if (type.equals("1")) {
                    PromoHelper.showPromotionNotification(context, payload, pn, pn_, pn_check);
                } else if (type.equals("2")) {
                    PromoHelper.showPromotionDialog(context, payload, pn, pn_, pn_check);
                }
                // The package is recorded for every type value, including unknown types that
                // showed nothing; commit writes synchronously.
                sp.edit().putString("OldAds", oldAds + pn + ";").commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A missing my_fcm_array key makes get return null and toString throw; the catch below
            // lets the base method still run.
            handlePayload(this, remoteMessage.getData().get("my_fcm_array").toString());
        } catch (Exception e) {
        }
        super.onMessageReceived(remoteMessage);
    }
}
