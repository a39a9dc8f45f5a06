// Stand-in for the AdMob SDK's app-open ad request (not the real SDK): carries nothing; built by new f.a().d().
package com.google.android.gms.ads;

public class f {
    public static class a {
        public f d() {
            return new f();
        }
    }
}
