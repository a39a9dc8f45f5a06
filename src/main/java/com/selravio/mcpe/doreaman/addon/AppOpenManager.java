package com.selravio.mcpe.doreaman.addon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.y.a;

import java.util.Date;

/**
 * Loads the app open ad and shows it when the app comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance shares this flag. It is set in c() and cleared in a() of the
     * full-screen callback.
     */
    private static boolean isShowingAd = false;

    private a appOpenAd = null;
    private a.a_2 loadCallback;
    private Activity currentActivity;

    private final BaseApp application;

    /**
     * Epoch milliseconds of the last successful load. It is written only in e(), when appOpenAd is
     * set.
     */
    private long loadTime = 0;


    public AppOpenManager(BaseApp application) {
        this.application = application;
        // currentActivity then follows the most recently started or resumed activity, which is
        // where the ad is shown.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private f buildAdRequest() {
        return new f.a().d();
    }

    /**
     * Checks whether the ad was loaded less than numHours ago.
     */
    private boolean wasLoadedWithin(long numHours) {
        // Example: with numHours 4 the limit is 4 * 3600000 = 14400000 ms. A load 5 hours ago
        // gives 18000000, so this returns false.
        long dateDifference = new Date().getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    public void loadAd() {
        // No new request while a held ad is under four hours old.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new a.a_2() {
                    @Override
                    public void e(a ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void d(o loadAdError) {

                    }
                };
        f request = buildAdRequest();
        a.a(
                this.application, application.getString(R.string.admob_open_ad), request,
                1, this.loadCallback);
    }


    public boolean isAdAvailable() {
        // A held ad older than four hours counts as unavailable, even when the reference is not
        // null.
        return appOpenAd != null && wasLoadedWithin(4);
    }


    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            m fullScreenContentCallback =
                    new m() {
                        @Override
                        public void a() {
                            // The used ad must be dropped before loadAd, or isAdAvailable would
                            // still be true and loadAd would return at once.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void b(com.google.android.gms.ads.a adError) {

                        }

                        @Override
                        public void c() {
                            isShowingAd = true;
                        }

                    };
            // Shown over the last activity recorded by the lifecycle callbacks.
            appOpenAd.b(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // With nothing to show, start a request so an ad may be ready by the next start.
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
        // Any destroyed activity clears the reference, not only the current one.
        currentActivity = null;
    }

}
