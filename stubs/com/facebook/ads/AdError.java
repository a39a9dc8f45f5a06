// Stand-in for the Facebook Audience Network SDK's ad error (not the real SDK).
package com.facebook.ads;

public class AdError {
}
