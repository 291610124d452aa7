/*
 * Shared helpers for the Robolectric tests that drive the app's fetch screens against a local
 * ParkServer and read the results back from views and started intents. restartServer replaces the
 * server with one seeded with a given balance. answer() puts a MockWebServer in front of that
 * server: paths with a canned answer get their JSON, every other call is forwarded, and the app's
 * base URL is repointed at the MockWebServer. sent() then reads back what the app sent to it. The
 * UI helpers move the main looper's clock on so delayed posts run, and find keyboard keys by their
 * label.
 */
package com.garsafen.smartpark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.garsafen.test.AppTest;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import parkserver.ParkServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Helpers of the fetch job tests (J08-J12, C1). */
@Config(shadows = ScaledSleepSystemClock.class)
public abstract class FetchTestBase extends AppTest {
    /**
     * Created only by answer(), so it stays null in tests that never call it and stopMock then has
     * nothing to shut down.
     */
    private MockWebServer mock;

    @After
    public void stopMock() throws Exception {
        if (mock != null) mock.shutdown();
    }

    static Intent carIntent(Class<?> screen, String carInfoId) {
        // The fetch screens read the car id back from the "key_car_info_id" extra, as the tests do
        // with getStringExtra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_car_info_id", carInfoId);
    }

    /** Runs the main looper with its clock moved on by this much (delayed posts). */
    static void advance(long millis) {
        // idleFor moves the looper clock by the whole duration and runs every message due by then,
        // so a post delayed 100 ms runs on advance(100) but not on advance(99).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, letting time pass on the main looper, until the screen starts another one; returns its intent. */
    static Intent waitForStart(Activity from) {
        // Each poll moves the clock another 100 ms, so a start posted with a delay is still
        // reached; peek leaves the intent queued for nextStarted below.
        waitFor(() -> {
            advance(100);
            return Shadows.shadowOf(from).peekNextStartedActivity() != null;
        });
        return nextStarted(from);
    }

    /** Taps a view that may have no click listener of its own (a radio button). */
    static void tap(Activity a, int id) {
        // performClick runs the view's own click handling, so a radio button is checked even
        // without a listener; idle() then lets what that posted run.
        a.findViewById(id).performClick();
        idle();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        // fail throws, so a null intent never reaches getComponent.
        if (intent == null) fail("nothing started");
        // Compares the exact class name, so a subclass of the expected screen does not pass.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static Dialog waitForDialog(int viewId) {
        // All three checks must hold at once, so an older dialog, or one showing a different
        // layout, does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // The id must name a TextView in that row, or the cast throws.
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Taps the plate's cells and keys: the province on the place keyboard, the rest on the plate keyboard. */
    static void typePlate(Activity a, String plate) {
        ViewGroup cells = a.findViewById(R.id.mWordCarCodeView);
        // The cells are only added some time after the screen lays out, so the clock is moved in
        // 20 ms steps until the first cell exists.
        waitFor(() -> {
            advance(20);
            return cells.getChildCount() > 0;
        });
        cells.getChildAt(0).performClick();
        // The first character goes on the place keyboard and each later one on the plate keyboard;
        // for example, "沪A12345" is one tap on mPlaceBoard, then six on mCarNumBoard.
        key(a.findViewById(R.id.mPlaceBoard), plate.substring(0, 1));
        for (int i = 1; i < plate.length(); i++) key(a.findViewById(R.id.mCarNumBoard), plate.substring(i, i + 1));
    }

    private static void key(View board, String label) {
        Button key = findKey(board, label);
        if (key == null) fail("no key " + label);
        key.performClick();
    }

    private static Button findKey(View v, String label) {
        // Depth-first, in child order: the first Button whose text equals the label wins;
        // contentEquals compares the CharSequence text without converting it first.
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findKey(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    /** A fresh stand-in server whose user starts with this balance (yuan). */
    void restartServer(String balance) throws Exception {
        // The old server is stopped before the new one starts; the balance property is set only
        // around start, and the finally block clears it even if start throws.
        server.stop();
        System.setProperty("stubserver.balance", balance);
        try {
            server = ParkServer.start(0);
        } finally {
            System.clearProperty("stubserver.balance");
        }
        // Port 0 lets the system pick a free port, so the base URL is rebuilt from server.port();
        // it keeps the trailing slash the app's paths are appended to.
        System.setProperty("smartpark.baseUrl", "http://localhost:" + server.port() + "/");
    }

    /** A plain JSON POST to the stand-in server, for state the user set up on other screens. */
    void serverPost(String path, String json) throws Exception {
        // Goes straight to the server's port, past the app and past any MockWebServer set up by
        // answer().
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails the test; closing the input stream then finishes the
        // exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * Points the app at a MockWebServer that gives these answers (path prefix -> JSON body, each used
     * for every matching call) and passes every other call on to the stand-in server.
     */
    void answer(Map<String, String> answers) throws Exception {
        // Taken before the base URL is repointed, so forwarded calls reach the server and not the
        // MockWebServer itself.
        String real = "http://localhost:" + server.port();
        mock = new MockWebServer();
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                for (Map.Entry<String, String> e : answers.entrySet())
                    if (r.getPath().startsWith("/" + e.getKey())) return new MockResponse().setBody(e.getValue());
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(real + r.getPath()).openConnection();
                    c.setRequestMethod(r.getMethod());
                    // A body is written only when the app sent one, so a call without a body is
                    // forwarded with only the method set.
                    if (r.getBodySize() > 0) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", r.getHeader("Content-Type"));
                        try (OutputStream out = c.getOutputStream()) {
                            r.getBody().copyTo(out);
                        }
                    }
                    // The "\\A" delimiter makes the whole stream a single token; an empty response
                    // has no token and is relayed as "".
                    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                        return new MockResponse().setBody(s.hasNext() ? s.next() : "");
                    }
                } catch (Exception ex) {
                    // Any failure, including an error status from the server that makes
                    // getInputStream throw, reaches the app as a 500; a successful forward relays
                    // only the body, with the default status and none of the headers.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        mock.start();
        // From here on the app talks to the MockWebServer; url("/") keeps the trailing slash that
        // restartServer also uses.
        System.setProperty("smartpark.baseUrl", mock.url("/").toString());
    }

    /** The request the app sent for this path through answer()'s server, or null. */
    RecordedRequest sent(String path) throws InterruptedException {
        // A zero timeout returns null at once when no request is queued; each request read is
        // removed, matching or not, so a second call finds only later requests.
        for (RecordedRequest r; (r = mock.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            // The comparison is exact, so a path sent with a query string is never matched.
            if (r.getPath().equals("/" + path)) return r;
        }
        return null;
    }

    static String ok(String result) {
        // The result is inserted raw and must itself be valid JSON: ok("1") gives
        // {"code":200,"ifsuccess":true,"msg":"","result":1}.
        return "{\"code\":200,\"ifsuccess\":true,\"msg\":\"\",\"result\":" + result + "}";
    }
}
