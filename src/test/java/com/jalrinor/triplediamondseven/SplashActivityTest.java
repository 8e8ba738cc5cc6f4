/*
 * Robolectric tests of the splash screen and its application: the launch, storing downloaded
 * settings in preferences, falling back to defaults on bad answers, the offline dialogs, the
 * permission check that hands over to MainActivity, and the application's per-name tracker cache.
 * The helpers share the app's preferences through Utils: launch polls them until the granted-coins
 * setting is set, serve fetches a body through the app's own ServiceHandler from a local HTTP
 * server, and assertSettings reads all eight stored keys. startedMainActivity drains Robolectric's
 * queue of started intents, so each call sees only the starts made since the previous call.
 */
package com.jalrinor.triplediamondseven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.jalrinor.triplediamondseven.utils.ServiceHandler;
import com.jalrinor.triplediamondseven.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: theFirstPermissionResultDecides passes these names with result arrays
     * whose first entry lines up with GET_ACCOUNTS.
     */
    private static final String[] PERMISSIONS = {permission.GET_ACCOUNTS,
            permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The %d fills FreeCoinsNumberIncremented, so two formatted copies differ only there;
     * String.format(CONFIG, 10) gives ..."FreeCoinsNumberIncremented":10,... and lets a test tell
     * which copy was stored.
     */
    private static final String CONFIG = "{\"CountForOccurenceOfDoublePayoutVideoFirstTime\":3,"
            + "\"CountForOccurenceOfDoublePayoutVideoAfterSpins\":5,\"DoublePayoutDialogMinutes\":4,"
            + "\"DoublePayoutDialogMinutesAlphabetically\":\"Four\",\"FreeCoinsNumberGranted\":70,"
            + "\"FreeCoinsNumberIncremented\":%d,\"InterstitialAdsDisplayCount\":2,\"AdDisplayOption\":\"admob\"}";

    /** Starts the splash as the launcher does and waits for its settings download to conclude. */
    private SplashActivity launch() throws InterruptedException {
        // setup() drives the activity through its launch lifecycle, which starts the settings
        // download.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Utils utils = new Utils(splash);
        // At most 100 rounds of 50 ms, about 5 seconds of waiting; the loop ends early once the
        // granted-coins preference is nonzero, which holds for served values (70) and for the
        // defaults (50) alike.
        for (int i = 0; i < 100 && utils.getPreference("FreeCoinsNumberGrantedtriplediamondseven", 0) == 0; i++) {
            // The sleep gives the background download real time to run; idling the main looper
            // then runs whatever it posted back to the main thread.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return splash;
    }

    /**
     * Port 0 lets the system pick a free port; the body is read back through ServiceHandler, so a
     * test gets the text exactly as the app's downloader returns it.
     */
    private static String serve(String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, which differs once
            // the body holds non-ASCII text.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            return new ServiceHandler().makeServiceCall(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json", 1);
        } finally {
            // In finally, so the server stops and frees its port even when the call throws; 0
            // means no grace period.
            server.stop(0);
        }
    }

    private static void assertSettings(Utils utils, int firstTime, int afterSpins, int minutes, String minutesWord,
                                       int granted, int incremented, int adsCount, String adOption) {
        // Each key is the setting name followed by the app's suffix; ints default to 0 and strings
        // to "", so an unstored setting fails unless 0 or "" is expected.
        assertEquals(firstTime, utils.getPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 0));
        assertEquals(afterSpins, utils.getPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", 0));
        assertEquals(minutes, utils.getPreference("DoublePayoutDialogMinutestriplediamondseven", 0));
        assertEquals(minutesWord, utils.getPreference("DoublePayoutDialogMinutesAlphabeticallytriplediamondseven", ""));
        assertEquals(granted, utils.getPreference("FreeCoinsNumberGrantedtriplediamondseven", 0));
        assertEquals(incremented, utils.getPreference("FreeCoinsNumberIncrementedtriplediamondseven", 0));
        assertEquals(adsCount, utils.getPreference("InterstitialAdsDisplayCounttriplediamondseven", 0));
        assertEquals(adOption, utils.getPreference("AdDisplayOptiontriplediamondseven", ""));
    }

    /** Whether the app has started MainActivity since the last look. */
    private static boolean startedMainActivity() {
        boolean started = false;
        // Every queued intent is taken off, and |= keeps the result true once any of them names
        // MainActivity; intents without a component are skipped.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            started |= intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(MainActivity.class.getName());
        return started;
    }

    @Test
    public void startsTheApplicationAndShowsTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Myapplication);
        // Checks the report form address that the application configures for ACRA.
        assertEquals("http://acra-lab.reports.example/report/report.php", org.acra.ACRA.getConfig().formUri());
        SplashActivity splash = launch();
        // Relies on the splash's title TextView being the first child of the content frame.
        TextView title = (TextView) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
    }

    @Test
    public void storesServedSettingsAndTheLastElementWins() throws Exception {
        SplashActivity splash = launch();
        // The two elements differ only in the incremented count (10, then 40); expecting 40 shows
        // that the last element's values overwrite the earlier ones.
        splash.onPostExecuteConcluded(serve("[" + String.format(CONFIG, 10) + "," + String.format(CONFIG, 40) + "]"));
        assertSettings(new Utils(splash), 3, 5, 4, "Four", 70, 40, 2, "admob");
    }

    @Test
    public void badEmptyOrMissingAnswersStoreTheDefaults() throws Exception {
        SplashActivity splash = launch();
        Utils utils = new Utils(splash);
        // Each round first stores a valid config (incremented 40), so that falling back to the
        // defaults is a visible change; the answers are empty, malformed, an array whose object
        // lacks most keys, and null.
        for (String answer : new String[]{"", "{not json", "[{\"DoublePayoutDialogMinutes\":4}]", null}) {
            splash.onPostExecuteConcluded("[" + String.format(CONFIG, 40) + "]");
            splash.onPostExecuteConcluded(answer);
            // Even the partial object gives the defaults: its DoublePayoutDialogMinutes of 4 is
            // not kept, and 2 is expected.
            assertSettings(utils, 6, 11, 2, "Two", 50, 25, 1, "vungle");
        }
    }

    @Test
    public void offlineShowsBothErrorDialogsAndDoesNotDownload() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // launch() is not used here, since nothing is stored offline and its poll would only wait
        // out its 5 seconds.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(500);
        // Five seconds of looper time let any delayed posts of the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Two dialogs are expected: the first titled with the app name and showing the no_internet
        // text, the latest titled "Internet Connection Error".
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        AlertDialog noInternet = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        assertEquals(splash.getString(R.string.no_internet), shadowOf(noInternet).getMessage().toString());
        assertEquals(splash.getString(R.string.app_name), shadowOf(noInternet).getTitle().toString());
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Clicking the positive button must dismiss the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Offline, nothing is stored, no permission is requested and the game is not started.
        assertEquals(0, new Utils(splash).getPreference("FreeCoinsNumberGrantedtriplediamondseven", 0));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(startedMainActivity());
    }

    @Test
    public void grantedPermissionsHandOverToTheGameAfterFourSeconds() throws Exception {
        // All three permissions are granted before launch, so the handover is expected without any
        // permission result call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // In looper time after launch, 3.5 s shows no start and a further 0.6 s (4.1 s in all)
        // does, which brackets the delay between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertFalse(startedMainActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(startedMainActivity());
        // The splash must finish itself after starting the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFirstPermissionResultDecides() throws Exception {
        SplashActivity splash = launch();
        // The launch asks for all three permissions in one request, whose requestCode is passed
        // back below.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

        // With the first result denied, five seconds pass without a handover, even though the
        // other two are granted.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{denied, granted, granted});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(startedMainActivity());
        assertFalse(splash.isFinishing());

        // With only the first result granted, the handover happens, so only grantResults[0]
        // decides.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{granted, denied, denied});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(startedMainActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void keepsOneTrackerPerName() {
        // The GoogleAnalytics shown here returns a new Tracker on every newTracker call, so the
        // sameness asserted below must come from the application keeping one tracker per name.
        Myapplication app = (Myapplication) RuntimeEnvironment.getApplication();
        assertSame(app.getTracker(Myapplication.TrackerName.APP_TRACKER),
                app.getTracker(Myapplication.TrackerName.APP_TRACKER));
        assertSame(app.getTracker(Myapplication.TrackerName.ECOMMERCE_TRACKER),
                app.getTracker(Myapplication.TrackerName.ECOMMERCE_TRACKER));
        assertNotSame(app.getTracker(Myapplication.TrackerName.APP_TRACKER),
                app.getTracker(Myapplication.TrackerName.GLOBAL_TRACKER));
        assertNotSame(app.getTracker(Myapplication.TrackerName.GLOBAL_TRACKER),
                app.getTracker(Myapplication.TrackerName.ECOMMERCE_TRACKER));
    }
}
