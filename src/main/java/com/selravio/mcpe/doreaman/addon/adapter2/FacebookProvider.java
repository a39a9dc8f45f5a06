/*
 * Adapts the Facebook Audience Network banner and interstitial to the AdProvider contract, passing
 * each SDK callback on with the Publicidad supplied at load. Listeners are attached through each
 * ad's load config at loading time, so every load call builds a new ad object together with its
 * listener. loadBanner resets loaded, and only the banner's onAdLoaded sets it, which gates
 * getBannerView. The interstitial's shown event comes from the SDK's onInterstitialDisplayed
 * rather than from showInterstitial itself.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

import android.app.Activity;
import android.view.View;

import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

public class FacebookProvider extends AdProvider {

    private AdView banner;
    private InterstitialAd interstitial;

    @Override
    public void loadBanner(Activity activity, final Publicidad publicidad) {
        // Reset first so an earlier loaded banner is not handed out while this request is pending.
        loaded=false;
        // The Publicidad's id is the placement id; the banner is fixed at a height of 50 dp.
        banner = new AdView(activity, publicidad.getAdId(), AdSize.BANNER_HEIGHT_50);
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerListener.onBannerFailed(publicidad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded=true;
                bannerListener.onBannerLoaded(publicidad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                bannerListener.onBannerClicked(publicidad);
            }

            // Left empty, so SDK impressions are not forwarded; only getBannerView reports banner
            // impressions.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    @Override
    public void loadInterstitial(Activity activity, final Publicidad publicidad) {
        interstitial = new InterstitialAd(activity, publicidad.getAdId());
        InterstitialAd.InterstitialLoadAdConfig config = interstitial.buildLoadAdConfig().withAdListener(new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                interstitialListener.onInterstitialShown(publicidad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialListener.onInterstitialClosed(publicidad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The AdError detail is dropped; listeners only receive the Publicidad.
                interstitialListener.onInterstitialFailed(publicidad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialListener.onInterstitialLoaded(publicidad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                interstitialListener.onInterstitialClicked(publicidad);
            }

            // This callback, the rewarded callbacks and the activity-destroyed callback below are
            // empty, so those events reach no listener.
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedAdCompleted() {

            }

            @Override
            public void onRewardedAdServerSucceeded() {

            }

            @Override
            public void onRewardedAdServerFailed() {

            }

            @Override
            public void onInterstitialActivityDestroyed() {

            }
        }).build();
        interstitial.loadAd(config);

    }

    @Override
    public View getBannerView(Publicidad publicidad) {
        if(loaded){
            bannerListener.onBannerImpression(publicidad);
            return banner;
        }
        // Returns null until the banner loads; callers must handle it.
        bannerListener.onBannerUnavailable(publicidad);
        return null;
    }

    @Override
    public void showInterstitial(Publicidad publicidad) {
        // the "shown" callback comes from onInterstitialDisplayed
        if(interstitial!=null && interstitial.isAdLoaded()){
            interstitial.show();
        }
        else{
            interstitialListener.onNotReady(publicidad);
        }
    }
}
