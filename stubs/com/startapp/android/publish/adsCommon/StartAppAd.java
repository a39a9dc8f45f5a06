// Stand-in for the StartApp SDK's interstitial (not the real SDK): loads answer on the main looper; no app id fails.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /**
     * Empty here; in the real SDK, this call turns off the StartApp splash ad.
     */
    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String appId = StartAppSDK.appId;
                if (appId == null || appId.isEmpty()) {
                    if (listener != null) {
                        listener.onFailedToReceiveAd(StartAppAd.this);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onReceiveAd(StartAppAd.this);
                    }
                }
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd(final AdDisplayListener listener) {
        loaded = false;
        Log.i("AdStandIn", "StartApp interstitial shown");
        if (listener == null) {
            return;
        }
        listener.adDisplayed(this);
        // adHidden is posted for the next main-looper turn, with nothing shown; in the real SDK,
        // it comes when the user closes the interstitial.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
    }
}
