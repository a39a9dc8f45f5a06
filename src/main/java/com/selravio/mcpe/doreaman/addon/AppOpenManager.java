/*
 * Keeps one app open ad loaded and shows it when the whole app returns to the foreground. The
 * constructor registers for per-activity callbacks, which track the activity to show on, and for
 * process lifecycle events, whose ON_START reaches onStart. From there showAdIfAvailable either
 * shows a loaded ad under four hours old or starts a load, and dismissing a shown ad clears it and
 * loads the next.
 */
package com.selravio.mcpe.doreaman.addon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads the app open ad and shows it when the app comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares this flag. It is set when the ad is shown and cleared when
     * it is dismissed.
     */
    private static boolean isShowingAd = false;

    /**
     * Null until a load succeeds and again after the shown ad is dismissed; isAdAvailable also
     * needs loadTime to be recent.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * The activity an ad is shown on: set on each activity start or resume, and set to null when
     * any activity is destroyed, even if another is still open.
     */
    private Activity currentActivity;

    private final BaseApp application;

    /**
     * Epoch milliseconds of the last successful load. It is written only in onAppOpenAdLoaded, when
     * appOpenAd is set.
     */
    private long loadTime = 0;


    /**
     * Registration happens here, so creating the instance is all a caller needs to do;
     * BaseApp.onCreate does it once.
     */
    public AppOpenManager(BaseApp application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Checks whether the ad was loaded less than numHours ago.
     */
    private boolean wasLoadedWithin(long numHours) {
        // Example: an ad loaded five hours ago gives 18,000,000 ms, not under 4 × 3,600,000 =
        // 14,400,000, so false; with loadTime still 0 the difference is the whole epoch time and
        // the result is false too.
        long dateDifference = new Date().getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    /**
     * Skips loading while a fresh ad is held; a failed load is ignored and leaves appOpenAd
     * unchanged, so the next foreground start tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                this.application, application.getString(R.string.admob_open_ad), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }


    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before loadAd matters: otherwise isAdAvailable would
                            // still be true and loadAd would return without loading.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // This branch also runs while an ad is showing; loadAd then returns early if the held
            // ad is still fresh.
            loadAd();
        }
    }


    /**
     * Shows the ad if one isn't already showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

}
