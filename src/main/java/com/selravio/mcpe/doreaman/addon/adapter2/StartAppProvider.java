/*
 * Adapts the StartApp SDK to the AdProvider contract, initializing the SDK with the Publicidad's
 * id and disabling its splash ad on every load. loadBanner resets loaded and builds a new Banner
 * whose onReceiveAd sets it, gating getBannerView. The interstitial's load listener only reports
 * loaded or failed. Shown, closed, clicked and not-displayed events come from the display listener
 * that showInterstitial passes to showAd, so they arise only once a show is attempted.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

import android.app.Activity;
import android.view.View;

import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppProvider extends AdProvider {
	private Banner banner;
	private StartAppAd interstitial;

	@Override
	public void loadBanner(Activity activity, final Publicidad publicidad) {
		// Initialized on each load with the Publicidad's id; the third argument is true here but
		// false in loadInterstitial.
		StartAppSDK.init(activity, publicidad.getAdId(),true);
		StartAppAd.disableSplash();
		loaded=false;
		banner=new Banner(activity);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				// Set before notifying, so a listener can fetch the view from getBannerView inside
				// onBannerLoaded.
				loaded=true;
				bannerListener.onBannerLoaded(publicidad);
			}

			@Override
			public void onFailedToReceiveAd(View view) {
				bannerListener.onBannerFailed(publicidad);
			}

			@Override
			public void onClick(View view) {
				bannerListener.onBannerClicked(publicidad);
			}
		});
		// The banner listener has no impression callback, so impressions come only from
		// getBannerView.
		banner.loadAd();
	}

	@Override
	public void loadInterstitial(Activity activity, final Publicidad publicidad) {
		StartAppSDK.init(activity, publicidad.getAdId(),false);
		StartAppAd.disableSplash();
		interstitial = new StartAppAd(activity);
		interstitial.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				interstitialListener.onInterstitialLoaded(publicidad);
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				interstitialListener.onInterstitialFailed(publicidad);
			}
		});

	}

	@Override
	public View getBannerView(Publicidad publicidad) {
		if(loaded){
			bannerListener.onBannerImpression(publicidad);
			return banner;
		}
		bannerListener.onBannerUnavailable(publicidad);
		return null;
	}

	@Override
	public void showInterstitial(final Publicidad publicidad) {
		if (interstitial != null && interstitial.isReady()) {
			interstitial.showAd(new AdDisplayListener() {
				@Override
				public void adHidden(Ad ad) {
					interstitialListener.onInterstitialClosed(publicidad);
				}

				@Override
				public void adDisplayed(Ad ad) {
					interstitialListener.onInterstitialShown(publicidad);
				}

				@Override
				public void adClicked(Ad ad) {
					interstitialListener.onInterstitialClicked(publicidad);
				}

				@Override
				public void adNotDisplayed(Ad ad) {
					// A ready ad that still fails to display is reported as onInterstitialFailed.
					interstitialListener.onInterstitialFailed(publicidad);
				}
			});
		}
		else{
			interstitialListener.onNotReady(publicidad);
		}
	}
}
