/*
 * Adapts the Google Mobile Ads banner and interstitial to the AdProvider contract. Each SDK
 * callback becomes a call on bannerListener or interstitialListener, carrying the Publicidad
 * passed to the load. loadBanner clears loaded, builds a fresh AdView and requests an ad. Only its
 * onAdLoaded callback sets loaded, which getBannerView checks before handing the view out.
 * loadInterstitial replaces the stored interstitial, and showInterstitial shows it only once the
 * SDK reports it loaded. Both listener fields must be assigned before loading, because the
 * callbacks call them directly.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

import android.app.Activity;
import android.view.View;

import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobProvider extends AdProvider {
    private AdView banner;
    private InterstitialAd interstitial;

    @Override
    public void loadBanner(Activity activity, final Publicidad publicidad) {
        // Cleared before the new request so getBannerView reports unavailable until this banner
        // loads, even if an earlier one had loaded.
        loaded=false;
        banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(publicidad.getAdId());
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bannerListener.onBannerClicked(publicidad);
            }

            @Override
            public void onAdFailedToLoad(final int i) {
                super.onAdFailedToLoad(i);
                bannerListener.onBannerFailed(publicidad);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the opened banner is reported as onBannerExpanded; there is no
                // banner-closed event.
                bannerListener.onBannerExpanded(publicidad);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening is also reported as a click, so one tap may reach onBannerClicked both
                // here and in onAdClicked.
                bannerListener.onBannerClicked(publicidad);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Set before notifying, so a listener that calls getBannerView from onBannerLoaded
                // receives the view.
                loaded=true;
                bannerListener.onBannerLoaded(publicidad);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bannerListener.onBannerImpression(publicidad);
            }
        });
        final AdRequest.Builder builder = new AdRequest.Builder();
        // Only the banner request registers this test device id; the interstitial request below is
        // built plain.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        final AdRequest request = builder.build();
        banner.loadAd(request);
    }


    @Override
    public void loadInterstitial(Activity activity, final Publicidad publicidad) {
        interstitial=new InterstitialAd(activity);
        interstitial.setAdUnitId(publicidad.getAdId());
        AdRequest request = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                interstitialListener.onInterstitialClicked(publicidad);
            }

            @Override
            public void onAdFailedToLoad(final int i) {
                super.onAdFailedToLoad(i);
                interstitialListener.onInterstitialFailed(publicidad);
            }

            @Override
            public void onAdLoaded() {
                interstitialListener.onInterstitialLoaded(publicidad);
            }

            @Override
            public void onAdClosed() {
                interstitialListener.onInterstitialClosed(publicidad);
            }
        });
        interstitial.loadAd(request);
    }

    @Override
    public View getBannerView(Publicidad publicidad) {
        if(loaded){
            // An impression is reported on every call that returns the view, separately from the
            // SDK's onAdImpression callback.
            bannerListener.onBannerImpression(publicidad);
            return banner;
        }
        bannerListener.onBannerUnavailable(publicidad);
        return null;
    }

    @Override
    public void showInterstitial(Publicidad publicidad) {
        // Without a loaded interstitial this reports not ready. Shown is reported right after
        // show(), not from an SDK callback.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            interstitialListener.onInterstitialShown(publicidad);
        }
        else{
            interstitialListener.onNotReady(publicidad);
        }
    }
}
