// Stand-in for the AdMob SDK's ad error (not the real SDK).
package com.google.android.gms.ads;

public class AdError {
}
