/*
 * Registered through Session.setmAds; Dialog's not-now button calls it to show interstitials.
 */
package com.jalrinor.triplediamondseven.utils;

public interface OnclickShowInterstitialAds {
	public void showInterstitislAds();
}
