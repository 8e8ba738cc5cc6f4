/*
 * Handles the push library's callbacks for this app. The constructor hands SENDER_ID to the
 * library base class. Registration, unregistration and errors are only logged under
 * CommonUtilities.TAG. An incoming message's EXTRA_MESSAGE text goes to
 * CommonUtilities.displayMessage with the context.
 */
package com.jalrinor.triplediamondseven;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives registrations and messages from the push service.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device registered: regId = " + registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// getStringExtra gives null when the extra is absent, and that null is passed on as the
		// message.
		CommonUtilities.displayMessage(context,
				intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(CommonUtilities.TAG, "Received error: " + errorId);
	}
}
