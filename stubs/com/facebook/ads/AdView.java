/*
 * Stand-in for the Facebook Audience Network SDK, which is not to be had here: only the members
 * this app calls. There is no network, so nothing is fetched or displayed.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** An empty banner: a layout with nothing in it, which the screens add to their banner container. */
public class AdView extends RelativeLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** With nothing to fetch, the empty ad counts as loaded at once. */
    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public void destroy() {
        adListener = null;
    }
}
