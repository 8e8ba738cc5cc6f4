/*
 * Application subclass that starts crash reporting and the Appjolt SDK when the process starts,
 * and hands out one Google Analytics tracker per TrackerName, created on first request and then
 * cached.
 */
package com.jalrinor.triplediamondseven;

import android.support.multidex.MultiDexApplication;

import com.appjolt.sdk.Appjolt;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(formKey = "", // leave empty for non spreadsheet reports
        httpMethod = HttpSender.Method.POST,
        reportType = HttpSender.Type.JSON,
        formUri = "http://acra-lab.reports.example/report/report.php")
public class Myapplication extends MultiDexApplication {

    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two threads asking for the same name at once cannot both miss the cache
     * and create separate trackers; the check and the put happen under one lock.
     */
    synchronized public Tracker getTracker(TrackerName trackerName) {

        if (!mTrackers.containsKey(trackerName)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // APP_TRACKER is built from the property id, GLOBAL_TRACKER from its XML resource, and
            // any other name, here ECOMMERCE_TRACKER, from the ecommerce XML resource.
            Tracker tracker =
                    trackerName == TrackerName.APP_TRACKER ? analytics.newTracker(PROPERTY_ID)
                            : trackerName == TrackerName.GLOBAL_TRACKER ? analytics
                            .newTracker(R.xml.global_tracker) : analytics
                            .newTracker(R.xml.ecommerce_tracker);
            mTrackers.put(trackerName, tracker);

        }
        return mTrackers.get(trackerName);
    }

    @Override
    public void onCreate() {
        ACRA.init(this);

        Appjolt.init(this);

        super.onCreate();
    }

    public static int GENERAL_TRACKER = 0;

}
