// Stand-in for the AdMob SDK's ad listener (not the real SDK).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
