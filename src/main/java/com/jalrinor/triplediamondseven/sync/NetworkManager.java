/*
 * Answers the network check through Connectivity, exactly as ConnectionDetector does.
 */
package com.jalrinor.triplediamondseven.sync;

import android.content.Context;

import com.jalrinor.triplediamondseven.utils.Connectivity;

public class NetworkManager {

	public static boolean isConnected(Context context) {
		return Connectivity.isConnected(context);
	}
}
