// Stand-in for the AppNext SDK's OnAdClosed callback (not the real SDK).
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
