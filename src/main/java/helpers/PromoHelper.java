package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebViewClient;

import androidx.core.app.NotificationCompat;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.utils.LollipopFixedWebView;
import com.utils.MyApplication;
import com.utils.MyJavascriptInterfaceImpl;

import notification.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promotions of the app pn, pushed as JSON payloads (see com.utils.MyFcmService for InApp, oldAd,
 * type, pn, pn_ and pn_check). Fields read here:
 * "title", "text": the notification's title and text (type "1");
 * "url": the page shown in the dialog (type "2"); its script calls
 * Android.onClick(pn, pn_, pn_check) to open the promotion.
 */
public final class PromoHelper {
    private static final String MARKET_URL = "market://details?id=";
    private static final String WEB_URL = "https://play.google.com/store/apps/details?id=";

    /** True when the promoted package is not installed. */
    public static boolean isEligible(Context context, String pn) {
        try {
            context.getPackageManager().getPackageInfo(pn, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Opens the store page of pn; the web page when no app takes market: links. */
    public static void openPromotion(Context context, String pn, String pn_, String pn_check) {
        try {
            context.startActivity(viewIntent(MARKET_URL + pn));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent(WEB_URL + pn));
        }
    }

    public static void showPromotionNotification(Context context, String payload, String pn, String pn_,
                                                 String pn_check) throws JSONException {
        JSONObject json = new JSONObject(payload);
        Intent intent = viewIntent(MARKET_URL + pn);
        // A PendingIntent cannot fall back on ActivityNotFoundException, so choose the link now.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = viewIntent(WEB_URL + pn);
        }
        NotificationHelper.showNotification(context, pn.hashCode(), json.getString("title"),
                json.getString("text"), intent, R.drawable.man_user, R.drawable.man_user,
                NotificationCompat.PRIORITY_DEFAULT);
    }

    /** Shows the payload's page over the main activity; does nothing when it is not running. */
    public static void showPromotionDialog(Context context, String payload, String pn, String pn_,
                                           String pn_check) throws JSONException {
        final String url = new JSONObject(payload).getString("url");
        final Activity activity = MyApplication.mainActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // FCM delivers messages on a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LollipopFixedWebView webView = new LollipopFixedWebView(activity, null);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(new MyJavascriptInterfaceImpl(activity), "Android");
                // Keeps links and redirects inside the dialog.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(url);
                new AlertDialog.Builder(activity).setView(webView).show();
            }
        });
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when started from a service or application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
