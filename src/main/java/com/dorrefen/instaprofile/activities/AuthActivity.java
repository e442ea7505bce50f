package com.dorrefen.instaprofile.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrefen.instaprofile.R;

/**
 * Shows the service's sign-in page; once the page has set the session cookie, keeps it in the
 * "pull" preference and returns RESULT_OK.
 */
public class AuthActivity extends AppCompatActivity {
    public static final String SESSION_COOKIE = "sessionid=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookies = CookieManager.getInstance().getCookie(url);
                if (getIntent().getBooleanExtra("LogIn", false) && cookies != null && cookies.contains(SESSION_COOKIE)) {
                    PreferenceManager.getDefaultSharedPreferences(AuthActivity.this).edit().putString("pull", cookies).commit();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadUrl(getString(R.string.login_url));
    }
}
