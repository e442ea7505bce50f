// Stand-in for the Google Mobile Ads SDK class AdError: the type of a failed show; the stand-in never fails.
package com.google.android.gms.ads;

public class AdError {
}
