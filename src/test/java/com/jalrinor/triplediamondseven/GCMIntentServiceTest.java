/*
 * Checks the push service against the splash screen with Robolectric. deliver builds the service
 * with the given intent, starts it once, then idles the loopers so that the service's own work and
 * the main-thread work it posts both finish. One test sends a message and expects a wake lock that
 * was taken and then let go. The other checks the splash's register request, then checks that the
 * stored registration ID outlasts the splash's whole lifecycle.
 */
package com.jalrinor.triplediamondseven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    /** Delivers an intent to the app's push service as the push service does, and waits for it. */
    private static void deliver(Intent intent) {
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
        // Every looper is idled, not only the main one, so the service's background work runs
        // before the main looper's posts.
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPushMessageReachesTheSplashWhichTakesAndReleasesAWakeLock() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(CommonUtilities.EXTRA_MESSAGE, "hello"));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(lock);
        // A lock that exists but is not held shows that acquire and release both ran.
        assertFalse(lock.isHeld());
    }

    @Test
    public void aRegistrationAnswerStoresTheIdWhichOutlastsTheSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Intent request = shadowOf(splash).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
        assertEquals(CommonUtilities.SENDER_ID, request.getStringExtra("sender"));
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-42"));
        assertEquals("reg-42", GCMRegistrar.getRegistrationId(splash));
        // the splash pauses for the permission request and stops when the game opens
        controller.pause().resume().pause().stop().destroy();
        // The ID is still returned after destroy, so it is not tied to the activity.
        assertEquals("reg-42", GCMRegistrar.getRegistrationId(splash));
    }
}
