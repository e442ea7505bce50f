/*
 * A WebView whose constructor swaps in a context with a new Configuration on API levels 21 and 22
 * only.
 */
package com.dorrefen.instaprofile.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // configuredContext is static, so it can run inside the super call before the WebView
        // exists.
        super(configuredContext(context), attrs);
    }

    // on API 21 and 22 the WebView gets a context with a fresh configuration
    private static Context configuredContext(Context context) {
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}
