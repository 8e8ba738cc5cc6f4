/*
 * Single-method callback an implementer runs to start its interstitial counter.
 */
package com.jalrinor.triplediamondseven.utils;

public interface OnClickStartInterstitialCounter {
	void startInterstitialFiveMinutesCounter();
}
