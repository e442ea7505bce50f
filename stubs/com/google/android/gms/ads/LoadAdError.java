// Stand-in for the Google Mobile Ads SDK class LoadAdError: the type of a failed load; the stand-in never fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
