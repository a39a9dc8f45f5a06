// Stand-in for the AdMob SDK's ad size (not the real SDK).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions here; AdMob's BANNER is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
