package com.utils;

/**
 * Called from the script of a promotion page shown by helpers.PromoHelper.showPromotionDialog.
 */
public interface MyJavascriptInterface {
    void onClick(String L, String R, String T);
}
