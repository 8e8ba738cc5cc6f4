/*
 * Stand-in for Google Analytics, an outside service that is not rebuilt: it hands out trackers
 * that send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // Not a singleton, unlike the library.
        return new GoogleAnalytics();
    }

    /** A tracker for a property id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** A tracker configured by an XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
