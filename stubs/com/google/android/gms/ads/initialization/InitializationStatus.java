// Stand-in for the AdMob SDK's initialisation status (not the real SDK).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
