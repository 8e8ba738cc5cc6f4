/*
 * Stand-in for a Google Analytics tracker, an outside service that is not rebuilt: it keeps
 * the screen name and sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
