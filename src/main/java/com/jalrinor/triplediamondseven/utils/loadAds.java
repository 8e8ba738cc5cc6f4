/*
 * Callback that Dialog's watch-video button runs, only when the device is online, to load an ad.
 */
package com.jalrinor.triplediamondseven.utils;

public interface loadAds {
	public void onLoadAd();
}
