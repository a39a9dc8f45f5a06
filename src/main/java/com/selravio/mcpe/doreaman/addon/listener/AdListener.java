/*
 * Events that providers report to the app, each naming the Publicidad involved.
 */
package com.selravio.mcpe.doreaman.addon.listener;

import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

public interface AdListener {
	void onInterstitialShown(Publicidad publicidad);

	void onBannerUnavailable(Publicidad publicidad);

	void onBannerImpression(Publicidad publicidad);

	void onInterstitialClosed(Publicidad publicidad);

	void onBannerClicked(Publicidad publicidad);

	void onInterstitialFailed(Publicidad publicidad);

	void onBannerLoaded(Publicidad publicidad);

	void onBannerFailed(Publicidad publicidad);

	void onInterstitialClicked(Publicidad publicidad);

	/**
	 * Sent by each provider's showInterstitial when no loaded interstitial is available.
	 */
	void onNotReady(Publicidad publicidad);

	/**
	 * AdMobProvider sends this when its opened banner closes.
	 */
	void onBannerExpanded(Publicidad publicidad);

	void onInterstitialLoaded(Publicidad publicidad);
}
