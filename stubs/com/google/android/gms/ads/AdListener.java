// Stand-in for the AdMob SDK's ad listener (not the real SDK): O = loaded, A = closed, o/P = clicked, H = impression, L unused.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void o() {
    }

    public void A() {
    }

    public void L() {
    }

    public void P() {
    }

    public void O() {
    }

    public void H() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
