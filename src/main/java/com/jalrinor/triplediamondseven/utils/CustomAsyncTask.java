/*
 * Wraps AsyncTask and hands each lifecycle step to a MyAsyncTaskListener. onPreExecute and
 * onPostExecute forward on the UI thread. doInBackground forwards the string parameters on the
 * worker thread, and its return value becomes the result passed to onPostExecuteConcluded. The
 * listener must be set before execute, because each hook checks it only when that step runs.
 * checkConnectivity stands apart from the task: it returns false and shows an error dialog when
 * the device is offline.
 */
package com.jalrinor.triplediamondseven.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import com.jalrinor.triplediamondseven.R;

public class CustomAsyncTask extends AsyncTask<String, String, String> {

	private Activity mActivity;
	private MyAsyncTaskListener mListener;
	private ProgressDialog mProgressDialog;
	private TextView mProgTitle;

	public CustomAsyncTask(Activity activity) {
		super();
		this.mActivity = activity;
	}

	public final void setListener(MyAsyncTaskListener mListener) {
		this.mListener = mListener;
	}

	public boolean checkConnectivity() {
		boolean isOnline = true;
		if (!Connectivity.isConnected(mActivity)) {
			new Alerts(mActivity).showErrorDialog(mActivity.getResources()
					.getString(R.string.no_internet), mActivity.getResources()
					.getString(R.string.app_name));
			isOnline = false;
		}
		return isOnline;
	}

	@Override
	protected final String doInBackground(String... params) {
		// With no listener, null becomes the result delivered to onPostExecute.
		return mListener != null ? mListener.doInBackground(params) : null;

	}

	@Override
	protected final void onPreExecute() {
		if (mListener != null)
			mListener.onPreExecuteConcluded();
	}

	@Override
	protected final void onPostExecute(String result) {
		if (!Connectivity.isConnected(mActivity)) {
		}
		if (mProgressDialog != null) {
			try {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mListener != null)
			mListener.onPostExecuteConcluded(result);
	}

	public interface MyAsyncTaskListener {
		public String doInBackground(String... strings);

		public void onPreExecuteConcluded();

		public void onPostExecuteConcluded(String result);
	}

}
