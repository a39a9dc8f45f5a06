// Stand-in for the AppNext SDK's OnAdLoaded callback (not the real SDK).
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerId, AppnextAdCreativeType type);
}
