// Stand-in for the AppNext SDK's interstitial (not the real SDK): loads answer on the main looper; an empty placement id fails.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final String placementId;
    private OnAdError errorCallback;
    private OnAdClosed closedCallback;
    private OnAdClicked clickedCallback;
    private OnAdLoaded loadedCallback;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The callbacks are read here: the app sets them after calling loadAd.
                if (placementId == null || placementId.isEmpty()) {
                    if (errorCallback != null) {
                        errorCallback.adError("NO_ADS");
                    }
                } else {
                    loaded = true;
                    if (loadedCallback != null) {
                        loadedCallback.adLoaded(placementId, AppnextAdCreativeType.STATIC);
                    }
                }
            }
        });
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.errorCallback = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.closedCallback = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        this.clickedCallback = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.loadedCallback = callback;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This stub only logs and reports closing on the next main-looper turn, whereas the AppNext
     * SDK opens a full-screen ad and reports closing when the user dismisses it.
     */
    public void showAd() {
        loaded = false;
        Log.i("AdStandIn", "AppNext interstitial shown");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (closedCallback != null) {
                    closedCallback.onAdClosed();
                }
            }
        });
    }
}
