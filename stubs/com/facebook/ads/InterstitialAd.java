/*
 * Stand-in for the Facebook Audience Network SDK, which is not to be had here: only the members
 * this app calls. There is no network, so nothing is fetched or displayed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** With nothing to fetch, the empty ad counts as loaded at once. */
    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    /** Displays nothing. */
    public void show() {
    }

    public void destroy() {
        adListener = null;
    }
}
