// Stand-in for the Google Mobile Ads SDK interface MediaContent: a native ad's image or video; the project only passes it on.
package com.google.android.gms.ads;

public interface MediaContent {
}
