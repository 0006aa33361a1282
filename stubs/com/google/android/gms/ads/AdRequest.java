/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves at a usable version. An ad
 * service is not rebuilt: nothing is fetched, and every load reports a LoadAdError on the main
 * thread, as the SDK does when no ad can be had.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    final Bundle networkExtras;

    protected AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
