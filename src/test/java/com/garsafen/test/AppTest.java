/*
 * Shared base for the job tests. Before each test it drops the MapUtil singleton, starts a
 * ParkServer on a free port and points smartpark.baseUrl at it. After each test it tears down, in
 * reverse order, every screen opened through start, finishes what AppManager still tracks, and
 * stops the server. The helpers type, click, read texts and dialogs, and advance the main looper,
 * and waitFor polls conditions that depend on network threads.
 */
package com.garsafen.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.garsafen.baselibrary.common.AppManager;
import com.garsafen.baselibrary.data.protocol.UserInfo;
import com.garsafen.baselibrary.utils.UserPrefsUtils;
import com.garsafen.customdialog.tipview.TipDialog;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.util.MapUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import parkserver.ParkServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: each test starts as a fresh process would, with a fresh stand-in server; the
 * screens it opened are closed after it. Helpers drive the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The list is static so that the static helpers can add to it. It is emptied after every test,
     * so it holds only the current test's controllers.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    protected ParkServer server;

    @Before
    public void startServer() throws Exception {
        Field map = MapUtil.class.getDeclaredField("instance");   // one per process
        map.setAccessible(true);
        // Nulling the static field drops the instance that a previous test left behind.
        map.set(null, null);
        server = ParkServer.start(0);
        // This is set before any screen opens, since each test's server has a new port.
        System.setProperty("smartpark.baseUrl", "http://localhost:" + server.port() + "/");
    }

    @After
    public void closeScreens() {
        // Controllers are torn down newest first, the reverse of their opening. A screen the app
        // already ended may throw, and that is ignored.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        opened.clear();
        // Any activity AppManager still tracks is finished before the server stops.
        AppManager.Companion.getInstance().finishAll();
        server.stop();
    }

    /** The seeded user, as a successful login stores it. */
    protected static void signIn() {
        UserPrefsUtils.INSTANCE.saveUserInfo(new UserInfo("13800138000", "stub-loginkey-10001", "10001", 0));
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Allows 30 seconds of real time. Each round idles the looper, checks the condition, then
        // sleeps 20 ms so other threads can deliver.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("condition not reached");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Opens a screen and hands back its controller, to take it through later life-cycle steps. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // The controller is recorded before setup, so the teardown still reaches it if setup
        // throws.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup();
    }

    protected static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick returns false when no click listener ran, so a tap that did nothing fails
        // with the view's resource name.
        if (!v.performClick()) fail("not clickable: " + a.getResources().getResourceEntryName(id));
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the tip dialog on show (TipDialog), or null. */
    protected static String tip() {
        String text = null;
        // If several tip dialogs are showing, the last one in shown order wins. The result is null
        // when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipDialog && d.isShowing()) text = ((TextView) d.findViewById(R.id.mTvResult)).getText().toString();
        }
        return text;
    }

    /** A list row, with the list laid out. */
    protected static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 px wide and at most 4000 px tall, then lays it out so
        // the RecyclerView binds its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A plain GET against the stand-in server, to see what it stored. */
    protected String serverGet(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/" + path).openConnection();
        // The \A delimiter makes next() return the whole body, and an empty body gives an empty
        // string.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
