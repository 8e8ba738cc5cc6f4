/*
 * Stand-in for the Appjolt SDK, an outside service that is not rebuilt: init does nothing.
 */
package com.appjolt.sdk;

import android.app.Application;

public class Appjolt {

    public static void init(Application application) {
    }
}
