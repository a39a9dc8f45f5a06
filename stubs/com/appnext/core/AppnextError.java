// Stand-in for the AppNext SDK's error (not the real SDK).
package com.appnext.core;

public class AppnextError {
}
