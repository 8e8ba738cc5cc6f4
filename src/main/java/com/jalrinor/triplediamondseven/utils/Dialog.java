/*
 * Builds two custom popups on the given activity: a free-coin reward dialog and a watch-video
 * offer dialog. Both reach the rest of the app through callbacks, which are passed in or
 * registered on Session. They also set static flags here and in MainActivity that other code reads
 * to learn whether the video offer is open or was declined. The constructor rebinds Session's
 * shared preference helper to this activity, so Session accessors work afterwards. Reward amounts
 * and the offer wording come from stored preferences read through Utils.
 */
package com.jalrinor.triplediamondseven.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrinor.triplediamondseven.MainActivity;
import com.jalrinor.triplediamondseven.R;
import com.jalrinor.triplediamondseven.sync.NetworkManager;

public class Dialog {
	private Activity mActivity;
	private Session mSession;
	private Utils mUtils;
	public static TextView mTxtRank;
	public static boolean isNotNowClick = false;
	public static boolean isVideoDialogAvailable = false;

	public Dialog(Activity mActivity) {
		super();
		this.mActivity = mActivity;
		Session.init(mActivity);
		mSession = new Session();
		mUtils = new Utils(mActivity);
	}

	public void showFreeCoinDialog(final int value,
			final OnPopulateuiCallListner mCallListner) {

		// The add-on accumulates across calls. The coins shown and credited now are the stored
		// add-on plus the granted base (default 50), and the stored add-on then grows by value.
		// With a stored add-on of 0 and value 10, this award is 50 and the next is announced as
		// 60. The following call awards 60 and announces 70. A stored add-on of 0 or less is
		// treated as 0.
		final int Prev_Value;
		int New_Value;
		if (mUtils.getPreference("FreeCoinsAddonValuetriplediamondseven", 0) > 0) {
			Prev_Value = mUtils.getPreference(
					"FreeCoinsAddonValuetriplediamondseven", 0);
		} else {
			Prev_Value = 0;
		}

		final int Coins_Won_Prev_Time_Now = Prev_Value
				+ mUtils.getPreference("FreeCoinsNumberGrantedtriplediamondseven", 50);
		if (mUtils.getPreference("FreeCoinsAddonValuetriplediamondseven", 0) > 0) {
			New_Value = mUtils.getPreference(
					"FreeCoinsAddonValuetriplediamondseven", 0) + value;
		} else {
			New_Value = value;
		}

		// This is saved before the dialog appears. If the dialog is cancelled without pressing OK,
		// the add-on has still advanced but no credits are added.
		mUtils.setPreference("FreeCoinsAddonValuetriplediamondseven", New_Value);

		final int Coins_Won_Next_Time = New_Value
				+ mUtils.getPreference("FreeCoinsNumberGrantedtriplediamondseven", 50);

		AlertDialog.Builder bdr = new AlertDialog.Builder(mActivity);
		final AlertDialog dialogs = bdr.create();
		dialogs.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogs.setCancelable(true);
		LayoutInflater inflate = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vv = inflate.inflate(R.layout.customdialog, null);

		// assign the view
		TextView txtTitle = vv.findViewById(R.id.txt_linkTextt);
		TextView txt_linkText = vv.findViewById(R.id.txt_linkText);
		txtTitle.setText("Congrats!!");
		txt_linkText.setText("You won " + Coins_Won_Prev_Time_Now
				+ " Free Coins! Next time, win " + Coins_Won_Next_Time
				+ " Free Coins!");
		TextView Ok = vv.findViewById(R.id.txt_OK);

		Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Credits grow by the award, while winnings are overwritten with it. The caller's
				// UI refresh then runs before the dialog closes.
				mSession.setCredits(mSession.getCredits()
						+ Coins_Won_Prev_Time_Now);
				mSession.setWinnings(Coins_Won_Prev_Time_Now);
				mCallListner.callPopulateUi();
				dialogs.dismiss();
			}
		});

		dialogs.setView(vv);
		dialogs.show();
	}

	public void watchvideo(final loadAds loadAds,
			final Reinitsounds reinitsounds) {

		final String DoublePayoutDialogMinutesAlphabetically;

		DoublePayoutDialogMinutesAlphabetically = mUtils
				.getPreference("DoublePayoutDialogMinutesAlphabeticallytriplediamondseven",
						"Two");

		// This static flag stays true while the offer is open, and both buttons clear it.
		isVideoDialogAvailable = true;

		final ProgressDialog mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage(Constants.PLEASE_WAIT);
		mProgressDialog.setCancelable(false);

		final AlertDialog.Builder mPopupDialog = new AlertDialog.Builder(
				mActivity);
		final AlertDialog dialog = mPopupDialog.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		// Not cancelable, so only the two buttons close the dialog. Each path ends in the dismiss
		// listener, which reinitialises sounds.
		dialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.timer, null);

		TextView tv_dialogline = view.findViewById(R.id.tv_dialogline);

		// 'One' and 'Half' take the singular 'Minute'. Any other word, including the default
		// 'Two', takes 'Minutes'.
		if (DoublePayoutDialogMinutesAlphabetically.equalsIgnoreCase("One")
				|| DoublePayoutDialogMinutesAlphabetically.equalsIgnoreCase("Half")) {
			tv_dialogline.setText("Get "
					+ DoublePayoutDialogMinutesAlphabetically + " Minute Of");
		} else {
			tv_dialogline.setText("Get "
					+ DoublePayoutDialogMinutesAlphabetically + " Minutes Of");
		}

		Button watchvideo = view.findViewById(R.id.watchvideo);
		Button notnow = view.findViewById(R.id.not_now);

		notnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.updateRank = 0;
				isNotNowClick = true;
				isVideoDialogAvailable = false;
				dialog.dismiss();
				// Relies on an OnclickShowInterstitialAds registered earlier through
				// Session.setmAds.
				mSession.getmAds().showInterstitislAds();
			}
		});
		watchvideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When offline, the ad load is skipped and a toast is shown, but the dialog still
				// closes.
				if (!NetworkManager.isConnected(mActivity)) {
					isNotNowClick = false;
					isVideoDialogAvailable = false;
					Toast.makeText(mActivity, Constants.INTERNET,
							Toast.LENGTH_LONG).show();
				} else {
					MainActivity.isWatchVideoButtonPressed = true;
					isNotNowClick = false;
					isVideoDialogAvailable = false;
					loadAds.onLoadAd();
				}
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				reinitsounds.reinintialisesound();
			}
		});
		dialog.setView(view);
		dialog.show();

	}
}
