/* Stand-in for the Audience Network ads SDK, which no registry serves: only what this app calls. */
package com.facebook.ads;

import android.content.Context;

/** A native ad that loads at once: loadAd() hands this ad to the listener's onAdLoaded. */
public class NativeAd implements Ad {

    private NativeAdListener listener;

    /**
     * The context and placement id are ignored here.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This never calls onError, and throws if no listener was set.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
