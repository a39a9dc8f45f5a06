// Stand-in for the StartApp SDK's ad base class (not the real SDK).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
