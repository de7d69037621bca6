/*
 * Stand-in for Google's AdMob SDK, which is not to be had here: only the members this app
 * calls. There is no network, so nothing is fetched or displayed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
