// Stand-in for the AppNext SDK's creative type (not the real SDK).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
