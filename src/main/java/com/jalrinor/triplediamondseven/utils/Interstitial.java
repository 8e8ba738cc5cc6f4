package com.jalrinor.triplediamondseven.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jalrinor.triplediamondseven.R;

/**
 * Activity that exists only to load and show one interstitial, and finishes once the ad closes,
 * fails to load, or misses the five-second timeout.
 */
public class Interstitial extends Activity {

	// The interstitial ad.
	private PublisherInterstitialAd interstitialAd;

	private static final String LOG_TAG = "DfpInterstitialSample";
	/**
	 * Static, so an intent without an id reuses the id from the last launch. It stays null if no
	 * launch has ever supplied one.
	 */
	private static String AD_UNIT_ID;

	Tracker tracker;

	private Session mSession;

	private boolean isFromBigWin = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSession = new Session();

		Intent receiveintent = getIntent();

		receiveintent.getStringExtra("AdmobInterstitialid");
		// The big-win flag is read only when an ad id comes in the intent; otherwise it stays
		// false.
		if (receiveintent.getStringExtra("AdmobInterstitialid") != null) {
			AD_UNIT_ID = receiveintent.getStringExtra("AdmobInterstitialid");
			isFromBigWin = receiveintent.getBooleanExtra("FromBigWin", false);
		}

		tracker = GoogleAnalytics.getInstance(this).newTracker(
				R.xml.analytics);

		// Create an interstitial.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		interstitialAd.setAdListener(new InterstitialAdListener());

		interstitialAd.isLoaded();

		loadInterstitial();
	}

	/** Load an interstitial ad. */
	public void loadInterstitial() {

		// The addlistener will be attached to the interstitial ad before it is
		// loaded.
		// Note that this listener was attached in onCreate() above.
		isAdNotLoaded();
		// The timeout is armed before loading starts, so it also covers a request that never
		// answers.
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}

	/** Show an interstitial ad. */
	public void showInterstitial() {

		// Only show the interstitial ad if it has been loaded and is ready to
		// be shown.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	/** Finishes the activity if no ad has loaded within five seconds. */
	public void isAdNotLoaded() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the ad loaded in time, the activity stays open; onAdLoaded has already shown
				// the ad.
				if (!interstitialAd.isLoaded()) {
					Interstitial.this.finish();
				}
			}
		}, 5000);
	}

	/**
	 * An ad listener that is used to receive notifications when an interstitial
	 * ad changes state. The listener is set by calling
	 * setAdListener() and passing an implementation of this to
	 * it.
	 */
	private class InterstitialAdListener extends AdListener {

		/** Called when an interstitial ad is loaded. */
		@Override
		public void onAdLoaded() {
			Log.d(LOG_TAG, "onAdLoaded");

			// Show the interstitial ad because it is now loaded.
			showInterstitial();
		}

		/** Called when an interstitial ad request failed. */
		@Override
		public void onAdFailedToLoad(int errorCode) {
			// Finishing here stops a failed load from leaving an empty activity on screen.
			String message = String.format("onAdFailedToLoad (%s)",
					getErrorReason(errorCode));
			Log.d(LOG_TAG, message);

			finish();
		}

		/** Called when an interstitial ad is opened. */
		@Override
		public void onAdOpened() {
			Log.d(LOG_TAG, "onAdOpened");
		}

		/**
		 * Called when a user is about to return to the application after
		 * clicking on an ad.
		 */
		@Override
		public void onAdClosed() {
			// Throws a NullPointerException if no close-progress callback was ever registered in
			// Session.
			Session.getmCloseProgressInterface().closeProgressBar();

			Log.d(LOG_TAG, "onAdClosed");
			finish();

			if (isFromBigWin) {
			}

		}

		/**
		 * Called when an ad leaves the application (e.g., to go to the browser)
		 */
		@Override
		public void onAdLeftApplication() {
			Log.d(LOG_TAG, "onAdLeftApplication");
		}

		/** Gets a string error reason from an error code. */
		private String getErrorReason(int errorCode) {
			String errorReason = "";
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			default:
				errorReason = "Unknown error";
			}
			return errorReason;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// For Analytics...
		tracker.setScreenName("Insterstitial");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
