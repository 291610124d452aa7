/*
 * Drives one launch from end to end. It picks a server URL, taken from the start.server property
 * or from an in-process ParkServer on a free port, and publishes it as smartpark.baseUrl. It then
 * grants the runtime permissions, starts the launcher activity and follows it to MainActivity.
 * Once home has its results, it captures home and the opened drawer as PNGs and asserts on each
 * screen's visible texts. A local server, if one was started, is stopped in the finally block.
 */
package com.garsafen.smartpark;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garsafen.smartpark.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import parkserver.ParkServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The start: the app from its launcher (MainApplication -> SplashActivity -> MainActivity) against the
 * server at system property start.server (the ./start script's stand-in server), or against an
 * in-process stand-in server; prints the screens reached with their visible texts and saves
 * target/start.png (home) and target/start-drawer.png (the drawer opened from the header).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartAppTest {

    @Test
    public void startFromTheLauncher() throws Exception {
        String url = System.getProperty("start.server");
        // A null property means no outside server, so a local one is started on port 0, which
        // takes any free port; otherwise local stays null, and that is what the finally block
        // checks.
        ParkServer local = url == null ? ParkServer.start(0) : null;
        System.setProperty("smartpark.baseUrl", url != null ? url : "http://localhost:" + local.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The activity class is resolved from the package's launch intent rather than named,
            // so the test follows whatever the launcher entry is.
            Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // Idling one simulated second lets the splash's delayed work run and start its
            // successor, which is then read back and built.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // This makes up to 500 rounds, each advancing the fake clock 100 ms and really
            // sleeping 20 ms so network threads can answer. It stops as soon as the go-there
            // button exists.
            for (int i = 0; i < 500 && main.findViewById(R.id.mCdGoThere) == null; i++) {   // the parks around the position
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertTrue(report(main, "target/start.png").contains("去这里"));
            // The header's left icon opens the drawer, and a simulated second lets it finish
            // before the capture.
            main.findViewById(R.id.mLeftIcon).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            List<String> drawer = report(main, "target/start-drawer.png");
            assertTrue(drawer.toString(), drawer.contains("设置"));
        } finally {
            if (local != null) local.stop();
        }
    }

    /**
     * Renders the decor view at its current size into an ARGB bitmap and writes it as a lossless
     * PNG, then returns the visible texts. It needs a laid-out window, since createBitmap rejects
     * a zero width or height.
     */
    private static List<String> report(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));   // drawing also settles the drawer's slide
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen: " + activity.getClass().getName() + "\nVisible texts: " + texts + "\nScreenshot: " + png);
        return texts;
    }

    /**
     * Walks the tree depth-first and skips a hidden view together with its whole subtree.
     * Non-empty TextView texts are collected in child order.
     */
    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
