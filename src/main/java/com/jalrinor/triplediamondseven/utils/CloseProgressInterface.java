/*
 * Callback that Interstitial fetches through Session and runs when an ad closes, to close a
 * progress bar.
 */
package com.jalrinor.triplediamondseven.utils;

public interface CloseProgressInterface {
	public void closeProgressBar();
}
