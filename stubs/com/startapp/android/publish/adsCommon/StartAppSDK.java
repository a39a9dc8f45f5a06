// Stand-in for the StartApp SDK's entry point (not the real SDK): keeps the app id; ads fail to load while it is null or empty.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
