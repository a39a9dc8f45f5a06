/*
 * Contract for one ad network: load a banner or interstitial for a Publicidad, then return the
 * banner view or show the interstitial.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

import android.app.Activity;
import android.view.View;

import com.selravio.mcpe.doreaman.addon.listener.AdListener;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

public abstract class AdProvider {
    /**
     * Both listeners start null; assign them before any load, since subclasses call them from SDK
     * callbacks.
     */
    public AdListener interstitialListener = null;
    public AdListener bannerListener = null;
    // set once the banner has been received
    protected boolean loaded=false;
    public abstract void loadBanner(Activity activity, Publicidad publicidad);
    public abstract void loadInterstitial(Activity activity, Publicidad publicidad);
    public abstract View getBannerView(Publicidad banner);
    public abstract void showInterstitial(Publicidad interstitial);
}
