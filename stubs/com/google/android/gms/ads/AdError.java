/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves at a usable version. An ad
 * service is not rebuilt: nothing is fetched, and every load reports a LoadAdError on the main
 * thread, as the SDK does when no ad can be had.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
