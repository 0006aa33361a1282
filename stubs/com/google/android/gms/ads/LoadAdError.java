/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves at a usable version. An ad
 * service is not rebuilt: nothing is fetched, and every load reports a LoadAdError on the main
 * thread, as the SDK does when no ad can be had.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    /** The SDK's code for a request that found no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    LoadAdError() {
        super(ERROR_CODE_NO_FILL, "No ad to show.");
    }

    /** Hands a failure to the caller's listener on the main thread, after the load call returns. */
    public static void postFailure(Consumer<LoadAdError> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(new LoadAdError()));
    }
}
