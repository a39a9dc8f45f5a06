// Stand-in for the AdMob SDK's app-open ad (not the real SDK): loads answer on the main looper; an empty ad unit id fails.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, final String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAppOpenAdFailedToLoad(new LoadAdError());
                } else {
                    callback.onAppOpenAdLoaded(new AppOpenAd());
                }
            }
        });
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        Log.i("AdStandIn", "AdMob app-open ad shown");
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        // Dismissal is posted for the next main-looper turn, with no ad ever on screen; in the
        // real SDK, onAdDismissedFullScreenContent comes only when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
