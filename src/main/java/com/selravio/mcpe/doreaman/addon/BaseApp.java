/*
 * Initializes the Mobile Ads SDK at application start, then creates the AppOpenManager, which
 * registers itself for lifecycle events.
 */
package com.selravio.mcpe.doreaman.addon;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

/**
 * BaseApp represents a application
 */
public class BaseApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

        new AppOpenManager(this);
    }
}
