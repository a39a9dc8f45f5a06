// Stand-in for the AdMob SDK's ad size (not the real SDK): m is the banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize m = new AdSize();
}
