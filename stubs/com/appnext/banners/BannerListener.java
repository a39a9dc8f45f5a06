// Stand-in for the AppNext SDK's banner listener (not the real SDK).
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String bannerId, AppnextAdCreativeType type) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
