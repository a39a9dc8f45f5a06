// Stand-in for the Facebook Audience Network SDK's interstitial (not the real SDK): loads answer on the main looper; an empty placement id fails.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdExtendedListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) {
                        listener.onError(InterstitialAd.this, new AdError());
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(InterstitialAd.this);
                    }
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * In the Facebook SDK, show returns a boolean and opens a full-screen ad. This stub returns
     * nothing, only logs, and reports dismissal on the next main-looper turn.
     */
    public void show() {
        loaded = false;
        Log.i("AdStandIn", "Facebook interstitial shown");
        final InterstitialAdExtendedListener l = listener;
        if (l == null) {
            return;
        }
        l.onInterstitialDisplayed(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public static class InterstitialLoadAdConfig {
        private InterstitialAdExtendedListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdExtendedListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
