/*
 * Callback that Dialog runs after crediting free coins, so the caller can refresh its UI.
 */
package com.jalrinor.triplediamondseven.utils;

public interface OnPopulateuiCallListner {
	void callPopulateUi();
}
