// Stand-in for the Facebook Audience Network SDK's ad size (not the real SDK).
package com.facebook.ads;

public class AdSize {
    /**
     * No dimensions here; the SDK's size is 50 dp high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
