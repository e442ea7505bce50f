/*
 * Lets JavaScript in a WebView that registers this object open a promotion; onClick passes its
 * three strings unchanged to PromoHelper.openPromotion with the stored context.
 */
package com.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import helpers.PromoHelper;

public class MyJavascriptInterfaceImpl implements MyJavascriptInterface {

		private Context context;

		public MyJavascriptInterfaceImpl(Context context) {
				this.context = context;
		}

		@Override
		@JavascriptInterface
		public void onClick(String L, String R, String T) {
				PromoHelper.openPromotion(context, L, R, T);
		}
}
