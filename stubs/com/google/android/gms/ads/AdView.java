/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves at a usable version. An ad
 * service is not rebuilt: nothing is fetched, and every load reports a LoadAdError on the main
 * thread, as the SDK does when no ad can be had.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }
}
