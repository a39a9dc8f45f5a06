// Stand-in for the AppNext SDK's banner size (not the real SDK).
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
