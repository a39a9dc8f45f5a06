// Stand-in for the AppNext SDK's banner request (not the real SDK).
package com.appnext.banners;

public class BannerAdRequest {
}
