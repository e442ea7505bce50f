// Stand-in for the Google Mobile Ads SDK class AdRequest: an empty request; the stand-in ads need no targeting.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
