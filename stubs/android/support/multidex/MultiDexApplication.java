/*
 * Stand-in for the Android support library's MultiDexApplication: a plain Application, since
 * the app is not split into several dex files here.
 */
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the library, this installs no secondary dex files.
 */
public class MultiDexApplication extends Application {
}
