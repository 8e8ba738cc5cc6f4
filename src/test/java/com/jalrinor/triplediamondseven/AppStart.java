/*
 * Drives the app on the JVM through Robolectric as a scripted device session. It builds the
 * launcher activity, advances the main looper in 100 ms ticks, and after each tick grants any new
 * permission request, builds any activity the app started and drops finished ones. At each
 * checkpoint it prints the top screen's visible texts, and those of a shown dialog, and saves a
 * PNG drawn with native graphics. Screens sit on a stack whose top is the activity being shown and
 * tapped.
 */
package com.jalrinor.triplediamondseven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start on this host, playing the device's part and no more: it launches the manifest's
 * launcher, lets time pass, answers the permission request as a user who allows, opens the
 * activities the app starts and taps the views named in -Dtaps. Its name keeps it out of the
 * plain test run: mvn test -Dtest=AppStart -Dtaps=btn_spin,txt_OK
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * A stack of live activities; peek is the one in front, and the bottom one is never popped, so
     * peek always has a screen.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The last request answered, compared by reference, so a request seen again on later ticks is
     * not answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Numbers the PNG files: screen-0 is the launch, screen-1 the start, then one file per tap.
     */
    private int step;

    @Test
    public void start() throws Exception {
        // the app's sounds: this host plays none, but MediaPlayer.create needs their media info
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup runs create, start and resume, as a device would on launch.
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        show("launch");
        pass(6000);
        show("start");
        String taps = System.getProperty("taps", "");
        // Splitting an empty property gives one empty entry, which the trim check skips, so no
        // taps means no clicks.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty())
                continue;
            View view = find(tap.trim());
            if (view == null) {
                System.out.println("no view " + tap + " on the screen");
                continue;
            }
            // Each tap is followed by 1.5 s of ticks, so dialogs and activities the click opens
            // are in place before the checkpoint.
            view.performClick();
            pass(1500);
            show("tap " + tap.trim());
        }
    }

    /** Lets time pass as on a device, opening and closing the activities as the app asks. */
    private void pass(int millis) throws Exception {
        // Each tick sleeps and idles the main looper by the same 100 ms, so delayed posts come due
        // at the same pace as on a device.
        for (int t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity top = screens.peek().get();
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                // Grants in the application shadow first, so later permission checks report
                // granted, then calls the activity's result handler with a GRANTED entry for each
                // permission asked.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // Only one started intent is taken per tick; any others wait in the queue for the
            // following ticks.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component names no class that could be built here, so it is only
            // printed.
            if (started != null && started.getComponent() == null)
                System.out.println("not opened here: " + started);
            else if (started != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(type, started).setup());
            }
            // Pops every finished activity from the top and runs it through pause, stop and
            // destroy, so the screen below becomes the one in front.
            while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
            }
        }
    }

    private View find(String name) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Looks up the name among the app's ids first and falls back to the platform's ids, such
        // as android's own button ids.
        int id = res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0)
            id = res.getIdentifier(name, "id", "android");
        // A shown dialog is searched before the activity, so its buttons win over views of the
        // screen behind it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null)
            return dialog.findViewById(id);
        return screens.peek().get().findViewById(id);
    }

    /** Prints the screen's texts, and a shown dialog's, and saves the screen as a PNG. */
    private void show(String what) throws Exception {
        Activity top = screens.peek().get();
        View root = top.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            texts.append(" | dialog:");
            texts(decor, texts);
            // Centers the dialog's window over the screen drawing, since the dialog decor is drawn
            // on the same canvas.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File png = new File("target/screen-" + (step++) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + what + "] " + top.getClass().getSimpleName() + ":" + texts + "  -> " + png);
    }

    private void texts(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Texts are appended in depth-first order, each in brackets, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
