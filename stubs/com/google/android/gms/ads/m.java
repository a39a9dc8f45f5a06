// Stand-in for the AdMob SDK's full-screen content callback (not the real SDK): a = dismissed, b = failed to show, c = shown.
package com.google.android.gms.ads;

public abstract class m {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
