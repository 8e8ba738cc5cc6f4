/*
 * Splash screen that downloads remote game settings, stores them as preferences, registers for GCM
 * push, checks runtime permissions and then opens MainActivity after a delay. When connectivity is
 * present, onCreate starts a CustomAsyncTask with this activity as its listener. doInBackground
 * fetches the config JSON, and onPostExecuteConcluded writes each setting under a key ending in
 * triplediamondseven, falling back to fixed defaults when the reply is null or cannot be parsed.
 * After that, API 23 and later go through checkPermission and onRequestPermissionsResult, while
 * older versions navigate directly. GCM registration runs separately from onCreate and shares the
 * receiverRegistered flag with onStop.
 */
package com.jalrinor.triplediamondseven;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.jalrinor.triplediamondseven.utils.CustomAsyncTask;
import com.jalrinor.triplediamondseven.utils.ServiceHandler;
import com.jalrinor.triplediamondseven.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements CustomAsyncTask.MyAsyncTaskListener {

    /**
     * REQUEST IDs
     */
    private static final int REQUEST_WRITE_EXTERNALSTORAGE_PERMISSION = 227;
    private static final int REQUEST_READ_EXTERNALSTORAGE_PERMISSION = 226;
    private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 225;
    /**
     * Used for the single combined request in checkPermission; the other ids are only matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_ALL_PERMISSIONS = 223;

    private String TAG = SplashActivity.class.getSimpleName();
    private CustomAsyncTask mAsyncTask;
    private Utils mUtils;
    private SplashActivity ctx;
    private String regId;
    // Tracks whether mHandleMessageReceiver is currently registered
    private boolean receiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // mUtils must be created before the task starts, since onPostExecuteConcluded writes every
        // setting through it.
        mUtils = new Utils(this);

        mAsyncTask = new CustomAsyncTask(this);
        // When the connectivity check fails, the task is never started, so onPostExecuteConcluded
        // is not reached from here and the splash does not move on to MainActivity by this path.
        if (mAsyncTask.checkConnectivity()) {
            mAsyncTask.setListener(this);
            // The argument is ignored; doInBackground builds its own URL.
            mAsyncTask.execute("");
        }
        ctx = SplashActivity.this;
        // GCM setup runs right after the task is launched and does not wait for the config
        // download.
        StartGCMcall();
    }

    /**
     * Posts to a Handler created on the main thread, so the launch runs on the UI thread 4000 ms
     * later; finish() ends the splash so that Back does not return to it.
     */
    private void startActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 4000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag guards against unregistering a receiver that was never registered, which
        // Android rejects with an IllegalArgumentException; it stays false when StartGCMcall found
        // no connection.
        if (receiverRegistered) {
            unregisterReceiver(mHandleMessageReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * With no connection it only shows an alert and skips GCM entirely; otherwise it checks device
     * and manifest support, registers the display-message receiver, and starts registration when
     * no id is stored.
     */
    private void StartGCMcall() {
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext()); // To check is Internet is Working or Not.
        if (!cd.isConnectingToInternet()) {           // If Not - Shows this Message...
            AlertDialogManager alert = new AlertDialogManager();
            alert.showAlertDialog(SplashActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        } else {
            // Make sure the device has the proper dependencies.
            GCMRegistrar.checkDevice(this);
            // Make sure the manifest was properly set.
            GCMRegistrar.checkManifest(this);
            // Listens for the DISPLAY_MESSAGE_ACTION broadcast that CommonUtilities.displayMessage
            // sends.
            registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
            receiverRegistered = true;
            regId = GCMRegistrar.getRegistrationId(SplashActivity.this);
            // An empty id means the device is not yet registered; registration completes later, so
            // regId is not updated here.
            if (regId.equals("")) {
                // Automatically registers application on startup.
                GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
            }
        }
    }

    /**
     * Receiving push messages
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acquires the wake lock through WakeLocker and releases it straight away.
            WakeLocker.acquire(getApplicationContext());
            WakeLocker.release();
        }
    };

    @Override
    public void onPreExecuteConcluded() {
    }

    @Override
    public void onPostExecuteConcluded(String result) {

        // A null result gets the defaults below; an empty string from a failed download is not
        // null, so it reaches the parser, where new JSONArray("") throws JSONException and ends in
        // the same defaults through the catch.
        if (result != null) {

            try {

                JSONArray jsonarray = new JSONArray(result);

                // The reply must be a JSON array; an empty array writes nothing and leaves any
                // previously stored values in place.
                if (jsonarray != null && jsonarray.length() > 0) {

                    // Every element writes the same eight keys, so with several objects the last
                    // one wins; for example, FreeCoinsNumberGranted values of 50 and then 80 leave
                    // 80 stored.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        // getInt and getString throw JSONException on a missing or mistyped field,
                        // which abandons the loop partway and sends control to the catch.
                        int CountForOccurenceOfDoublePayoutVideoFirstTime = jsonobject.getInt("CountForOccurenceOfDoublePayoutVideoFirstTime");
                        mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", CountForOccurenceOfDoublePayoutVideoFirstTime);

                        int CountForOccurenceOfDoublePayoutVideoAfterSpins = jsonobject.getInt("CountForOccurenceOfDoublePayoutVideoAfterSpins");
                        mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", CountForOccurenceOfDoublePayoutVideoAfterSpins);

                        int DoublePayoutDialogMinutes = jsonobject.getInt("DoublePayoutDialogMinutes");
                        mUtils.setPreference("DoublePayoutDialogMinutestriplediamondseven", DoublePayoutDialogMinutes);

                        String DoublePayoutDialogMinutesAlphabetically = jsonobject.getString("DoublePayoutDialogMinutesAlphabetically");
                        mUtils.setPreference("DoublePayoutDialogMinutesAlphabeticallytriplediamondseven", DoublePayoutDialogMinutesAlphabetically);

                        int FreeCoinsNumberGranted = jsonobject.getInt("FreeCoinsNumberGranted");
                        mUtils.setPreference("FreeCoinsNumberGrantedtriplediamondseven", FreeCoinsNumberGranted);

                        int FreeCoinsNumberIncremented = jsonobject.getInt("FreeCoinsNumberIncremented");
                        mUtils.setPreference("FreeCoinsNumberIncrementedtriplediamondseven", FreeCoinsNumberIncremented);

                        int InterstitialAdsDisplayCount = jsonobject.getInt("InterstitialAdsDisplayCount");
                        mUtils.setPreference("InterstitialAdsDisplayCounttriplediamondseven", InterstitialAdsDisplayCount);

                        String AdDisplayOption = jsonobject.getString("AdDisplayOption");
                        mUtils.setPreference("AdDisplayOptiontriplediamondseven", AdDisplayOption);
                    }

                }

            } catch (JSONException e) {
                // Parse failures end here; these defaults overwrite all eight keys, so a half-read
                // element leaves no mix of remote and default values.
                mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 6);
                mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", 11);
                mUtils.setPreference("DoublePayoutDialogMinutestriplediamondseven", 2);
                mUtils.setPreference("DoublePayoutDialogMinutesAlphabeticallytriplediamondseven", "Two");
                mUtils.setPreference("FreeCoinsNumberGrantedtriplediamondseven", 50);
                mUtils.setPreference("FreeCoinsNumberIncrementedtriplediamondseven", 25);
                mUtils.setPreference("InterstitialAdsDisplayCounttriplediamondseven", 1);
                mUtils.setPreference("AdDisplayOptiontriplediamondseven", "vungle");
                e.printStackTrace();
            }

        } else {

            // Same defaults as the catch branch; keep both lists in step when changing a value.
            mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 6);
            mUtils.setPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", 11);
            mUtils.setPreference("DoublePayoutDialogMinutestriplediamondseven", 2);
            mUtils.setPreference("DoublePayoutDialogMinutesAlphabeticallytriplediamondseven", "Two");
            mUtils.setPreference("FreeCoinsNumberGrantedtriplediamondseven", 50);
            mUtils.setPreference("FreeCoinsNumberIncrementedtriplediamondseven", 25);
            mUtils.setPreference("InterstitialAdsDisplayCounttriplediamondseven", 1);
            mUtils.setPreference("AdDisplayOptiontriplediamondseven", "vungle");

        }
        // Runtime permissions exist from API 23 (M), so only those versions check them; older
        // versions go straight to the delayed launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            startActivity();
        }


    }

    @Override
    public String doInBackground(String... arg) {

        String url = "http://slotstudio.example/jul16apps/TripleDiamond777/config.json";
        String response = "";
        // The download runs off the UI thread; any exception is swallowed and the empty initial
        // response is returned, which the parser then turns into the default settings.
        try {
            response = new ServiceHandler().makeServiceCall(url, 1);
        } catch (Exception ex) {
        }

        return response;
    }

    /**
     * Continues only when all three permissions are already granted. Otherwise it asks for all
     * three in one request under REQUEST_ALL_PERMISSIONS, whose result arrives in
     * onRequestPermissionsResult.
     */
    public void checkPermission() {
        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED for each of the
        // three permissions.
        int GET_ACCOUNTS_PERMISSION = ContextCompat.checkSelfPermission(this, android.Manifest.permission.GET_ACCOUNTS);
        int READ_PHONE_PERMISSION = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int WRITE_EXTERNALSTORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // All three must be granted to proceed; if any one is missing, all three are requested
        // together.
        if (READ_PHONE_PERMISSION == PackageManager.PERMISSION_GRANTED
                && GET_ACCOUNTS_PERMISSION == PackageManager.PERMISSION_GRANTED && WRITE_EXTERNALSTORAGE_PERMISSION == PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, " Permission Already given ");

            startActivity();
        } else {
            Log.d(TAG, "Current app does not have permission");

            // The result arrives asynchronously in onRequestPermissionsResult under
            // REQUEST_ALL_PERMISSIONS.
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{android.Manifest.permission.GET_ACCOUNTS,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_ALL_PERMISSIONS);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.e(TAG, "Permission request" + requestCode);
        // Each case launches MainActivity through the delayed startActivity when the result it
        // checks is granted.
        switch (requestCode) {

            case REQUEST_ALL_PERMISSIONS: {
                // Only grantResults[0] decides, and it is the GET_ACCOUNTS answer because that
                // permission comes first in the requested array; an empty array, returned when the
                // request is interrupted, counts as denied, and on denial nothing navigates, so
                // the splash stays open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Permission Granted" + grantResults.length);
                    startActivity();
                } else {
                    Log.e(TAG, "Permission Denied");
                }
                break;
            }
            case REQUEST_READ_PHONE_STATE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Permission Granted" + grantResults.length);
                    startActivity();
                } else {
                    Log.e(TAG, "Permission Denied");
                }
                break;
            case REQUEST_WRITE_EXTERNALSTORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Permission Granted");
                    startActivity();
                } else {
                    Log.e(TAG, "Permission Denied");
                }
                break;

            // Unknown request codes go to the superclass handler, so codes issued elsewhere still
            // get default handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;


        }
    }


}
