/*
 * Shows an error message in an OK dialog without an icon, passing the title and message to
 * AlertDialogManager in its order.
 */
package com.jalrinor.triplediamondseven.utils;

import android.app.Activity;

import com.jalrinor.triplediamondseven.AlertDialogManager;

public class Alerts {
	private Activity mActivity;

	public Alerts(Activity activity) {
		this.mActivity = activity;
	}

	public void showErrorDialog(String message, String title) {
		new AlertDialogManager().showAlertDialog(mActivity, title, message, null);
	}
}
