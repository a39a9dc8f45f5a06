/*
 * Names the ad networks; the constructor ignores each constant's string.
 */
package com.selravio.mcpe.doreaman.addon.adapter2;

public enum AdNetwork{
	ADMOB("ADMOB"),
	FACEBOOK("FACEBOOK"),
	STARTAPP("STARTAPP"),
	APPNEXT("APPNEXT"),
	APPLOVIN("APPLOVIN"),
	DUMMY("DUMMY");

	AdNetwork(String name) {
	}
}
