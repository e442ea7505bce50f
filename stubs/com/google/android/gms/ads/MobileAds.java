// Stand-in for the Google Mobile Ads SDK class MobileAds: there is no ad service to start, ads load without it.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
