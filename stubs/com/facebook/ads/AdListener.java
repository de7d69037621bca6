/*
 * Stand-in for the Facebook Audience Network SDK, which is not to be had here: only the members
 * this app calls. There is no network, so nothing is fetched or displayed.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
