/*
 * Adapts the Appnext banner and interstitial SDK to the AdProvider contract, forwarding SDK events
 * to bannerListener or interstitialListener with the Publicidad given at load time. loadBanner
 * resets loaded and builds a new BannerView whose onAdLoaded callback sets loaded, and
 * getBannerView returns the view only after that. loadInterstitial replaces the stored
 * interstitial and registers error, close, click and load callbacks. showInterstitial shows it
 * once the SDK reports it loaded.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

public class AppNextProvider extends AdProvider {

    private BannerView banner;
    private Interstitial interstitial;

    @Override
    public void loadBanner(Activity activity, final Publicidad publicidad) {
        // Reset so getBannerView returns null until this new banner reports loaded.
        loaded = false;
        banner = new BannerView(activity);
        // The Publicidad's id is used as the Appnext placement id for the banner.
        banner.setPlacementId(publicidad.getAdId());
        banner.setBannerSize(BannerSize.BANNER);
        banner.setBannerListener(new BannerListener(){
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                bannerListener.onBannerFailed(publicidad);
            }

            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                // Set before onBannerLoaded so the listener can fetch the view with getBannerView
                // right away.
                loaded = true;
                bannerListener.onBannerLoaded(publicidad);
            }

            @Override
            public void adImpression() {
                super.adImpression();
                // SDK impressions are forwarded here, and getBannerView reports another one each
                // time it returns the view.
                bannerListener.onBannerImpression(publicidad);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bannerListener.onBannerClicked(publicidad);
            }
        });
        // A new default BannerAdRequest is sent after the listener is attached.
        banner.loadAd(new BannerAdRequest());

    }

    @Override
    public void loadInterstitial(Activity activity, final Publicidad publicidad) {
        // Each call replaces the previous interstitial, so showInterstitial only checks and shows
        // the newest one.
        interstitial = new Interstitial(activity, publicidad.getAdId());
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // The error text is discarded; listeners only learn which Publicidad failed.
                interstitialListener.onInterstitialFailed(publicidad);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                interstitialListener.onInterstitialClosed(publicidad);
            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                interstitialListener.onInterstitialClicked(publicidad);
            }
        });
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                interstitialListener.onInterstitialLoaded(publicidad);
            }
        });
        // Requested only after the callbacks are set, so load results are not missed.
        interstitial.loadAd();
    }

    @Override
    public View getBannerView(Publicidad publicidad) {
        if(loaded){
            bannerListener.onBannerImpression(publicidad);
            return banner;
        }
        // Null is returned while no banner has loaded; callers must handle it.
        bannerListener.onBannerUnavailable(publicidad);
        return null;
    }

    @Override
    public void showInterstitial(Publicidad publicidad) {
        // No SDK shown callback is wired, so onInterstitialShown fires right after showAd. Without
        // a loaded interstitial this reports not ready.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.showAd();
            interstitialListener.onInterstitialShown(publicidad);
        }
        else{
            interstitialListener.onNotReady(publicidad);
        }
    }
}
