package com.jalrinor.triplediamondseven;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class providing methods and constants common to other classes in the
 * app.
 */
public final class CommonUtilities {

	static final String SERVER_URL = "http://www.slotstudio.example/doublediamond/reg.php";
	
	// Google project id
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCM";
	
	/**
	 * Intent used to display a message in the screen.
	 */
	static final String DISPLAY_MESSAGE_ACTION =
			"com.jalrinor.magicslot.DISPLAY_MESSAGE";
	
	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	static final String EXTRA_MESSAGE = "message";
	
	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers only get this broadcast if they filter on this exact action string, whose
		// package prefix differs from this app's package.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
