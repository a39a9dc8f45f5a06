// Stand-in for the AdMob SDK's load error (not the real SDK).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
