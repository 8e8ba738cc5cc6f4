/*
 * Reports whether the device has a connected network by passing the stored context to
 * Connectivity.isConnected on each call.
 */
package com.jalrinor.triplediamondseven;

import android.content.Context;

import com.jalrinor.triplediamondseven.utils.Connectivity;

public class ConnectionDetector {
	private Context mContext;

	public ConnectionDetector(Context context) {
		this.mContext = context;
	}

	public boolean isConnectingToInternet() {
		return Connectivity.isConnected(mContext);
	}
}
