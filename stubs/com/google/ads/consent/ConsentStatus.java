/*
 * Stand-in for the consent SDK (com.google.ads.consent), which no registry serves. The status is
 * kept in the app's SharedPreferences; with no location service here, every request counts as
 * made in the EEA or from an unknown place.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
