/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves at a usable version. An ad
 * service is not rebuilt: nothing is fetched, and every load reports a LoadAdError on the main
 * thread, as the SDK does when no ad can be had.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, with the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER.height);
    }
}
