// Stand-in for the AdMob SDK's initialiser (not the real SDK): does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class q {
    public static void a(Context context) {
    }
}
