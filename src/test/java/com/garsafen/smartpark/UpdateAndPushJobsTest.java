/*
 * Job tests for in-app updating and for push handling, each starting from AppTest's fresh server.
 * Update tests open home or settings and wait for the version check to mark an update. They then
 * tap through the AppVersionDialog until its button shows the install label, compare the file on
 * disk with the one the server serves, and check the install intent. Push tests hand JPush
 * broadcasts straight to a new MessageReceiver, then check the tip dialog or the activity it
 * started.
 */
package com.garsafen.smartpark;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.baselibrary.utils.AppUtils;
import com.garsafen.customdialog.appversion.AppVersionDialog;
import com.garsafen.customdialog.cartipview.CarTipView;
import com.garsafen.messagecenter.receiver.MessageReceiver;
import com.garsafen.smartpark.ui.activity.FetchCarActivity;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.SettingActivity;
import com.garsafen.test.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;

/** J24 app update (full APK or bsdiff patch) from the home screen and settings; C4 push messages. */
public class UpdateAndPushJobsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());

    @Test
    public void settingsDownloadsTheFullApkThenAsksToInstall() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        // The update marker changes only after the version check answers, and that answer arrives
        // off the main thread, hence the wait.
        waitFor(() -> settings.findViewById(R.id.mTvUpdateImg).getVisibility() == View.VISIBLE);
        click(settings, R.id.mLLVersionCode);
        Dialog offer = download();
        // The download must match the server's APK byte for byte. 2.0.0 is the offered version, as
        // the next-but-one test shows by making the installed version equal to it.
        assertArrayEquals(served("download/app.apk"), Files.readAllBytes(new File(AppUtils.INSTANCE.getApkPath("2.0.0")).toPath()));

        offer.findViewById(R.id.mTvSure).performClick();
        // installing from unknown sources is not allowed yet: the settings page for it is opened
        Intent intent = nextStarted(settings);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.getAction());
    }

    @Test
    public void failedDownloadIsTriedAgain() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        waitFor(() -> settings.findViewById(R.id.mTvUpdateImg).getVisibility() == View.VISIBLE);
        click(settings, R.id.mLLVersionCode);
        File apk = new File(AppUtils.INSTANCE.getApkPath("2.0.0"));
        assertTrue(apk.mkdirs());   // a folder where the APK is to be written: the download fails
        // The button is looked up once and kept, so the retry loop below keeps tapping the same
        // offer.
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.mTvSure);
        sure.performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("Aria").isEmpty());   // the download stand-in logs the failure
        // Removing the blocking folder lets the next attempt write the file.
        assertTrue(apk.delete());
        waitFor(() -> {   // tapped again until the download runs again and completes
            if (!"安装".equals(sure.getText().toString())) sure.performClick();
            idle();
            return "安装".equals(sure.getText().toString());
        });
        assertArrayEquals(served("download/app.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void settingsSaysTheVersionIsTheLatest() {
        // With the installed version equal to the offered one, there is nothing to update.
        packages.getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
        SettingActivity settings = open(SettingActivity.class);
        // Waiting for the loading dialog to close means the version check has answered before the
        // tap.
        waitFor(() -> !settings.getMLoadingDialog().isShowing());
        click(settings, R.id.mLLVersionCode);
        assertEquals("当前版本是最新版本，不需要更新", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.findViewById(R.id.mTvUpdateImg).getVisibility());
    }

    @Test
    public void homeScreenAppliesThePatchAndInstalls() throws Exception {
        offerPatch();
        MainActivity main = open(MainActivity.class);
        // Home shows the offer by itself once the check answers, with no tap needed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        Dialog offer = download();
        // After the download the patch file exists. The full APK is built from it when install is
        // tapped, which the helper checks.
        assertTrue(new File(AppUtils.INSTANCE.getPatchPath("2.0.0")).exists());
        assertPatchedAndInstalled(offer, main);
    }

    @Test
    public void settingsAppliesThePatchAndInstalls() throws Exception {
        offerPatch();
        SettingActivity settings = open(SettingActivity.class);
        waitFor(() -> settings.findViewById(R.id.mTvUpdateImg).getVisibility() == View.VISIBLE);
        click(settings, R.id.mLLVersionCode);
        assertPatchedAndInstalled(download(), settings);
    }

    /** The server offers a patch from the installed 1.0, and installing is allowed. */
    private void offerPatch() throws Exception {
        server.offerPatch();
        Field roots = FileProvider.class.getDeclaredField("sCache");   // the roots of an earlier test's folders
        // The field is private, so access is opened before the static map is read and cleared.
        // Clearing it makes FileProvider build its roots anew for this test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File installed = new File(app.getCacheDir(), "installed.apk");
        // The served patch applies to a 1.0 stub, so the installed APK is written as one and the
        // package's sourceDir is pointed at it.
        Files.write(installed.toPath(), stubApk("1.0"));
        packages.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = installed.getPath();
        // With installs allowed, tapping install opens the package installer instead of the
        // unknown-sources settings page that the first test reaches.
        packages.setCanRequestPackageInstalls(true);
    }

    /** "Install" in the offer makes the new APK from the patch and opens the installer for it. */
    private void assertPatchedAndInstalled(Dialog offer, Activity screen) throws Exception {
        offer.findViewById(R.id.mTvSure).performClick();
        // Patching must yield exactly the APK that the server serves for a full download, and the
        // installer is then asked for through ACTION_VIEW with the APK MIME type.
        assertArrayEquals(served("download/app.apk"), Files.readAllBytes(new File(AppUtils.INSTANCE.getApkPath("2.0.0")).toPath()));
        Intent intent = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void pushRegistrationIdIsKeptForLogin() {
        // The id arrives as a broadcast, and it must be stored under key_registration_id once the
        // looper has run.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7f3a"));
        idle();
        assertEquals("reg-7f3a", AppPrefsUtils.INSTANCE.getString("key_registration_id"));
    }

    @Test
    public void receivedNoticeShowsTipOnHome() {
        signIn();
        open(MainActivity.class);
        push(notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "4", "您的车辆已到达取车口"));
        // The test expects sub-type 4, the car-ready notice, to raise no tip. Sub-type 1 below
        // raises a CarTipView that carries the alert as its text.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CarTipView);   // "car ready" gives no tip

        push(notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1", "您的车辆已停放完成"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CarTipView && tip.isShowing());
        assertEquals("您的车辆已停放完成", ((TextView) tip.findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void noticeWithoutUsableExtraStillShowsItsTip() {
        signIn();
        open(MainActivity.class);
        // A notice with no extra at all, and then one whose extra is not JSON, must each still
        // show the tip with the alert text.
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "您的车辆已停放完成"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CarTipView);
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "您的车辆已离场")
                .putExtra(JPushInterface.EXTRA_EXTRA, "离场"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您的车辆已离场", ((TextView) tip.findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void openedCarReadyNoticeGoesToFetchProgress() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // The empty loop drains what home started while opening, so the next started activity read
        // is the one the opened notice causes.
        runningTask();
        while (nextStarted(main) != null) ;

        push(notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "4", "您的车辆已到达取车口"));
        // The notice is first received and then opened. Opening sub-type 4 must start the fetch
        // progress screen for car 1001.
        push(notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "4", "您的车辆已到达取车口"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FetchCarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("key_car_info_id"));
    }

    @Test
    public void openedNoticeInTheBackgroundBringsTheAppToTheMapScreen() {
        signIn();
        MainActivity main = open(MainActivity.class);
        SettingActivity settings = open(SettingActivity.class);
        // A process at cached importance marks the app as being in the background, while
        // MainActivity stays the base of its running task.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        runningTask().setProcesses(Collections.singletonList(process));
        while (nextStarted(main) != null) ;

        push(notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1", "您的车辆已停放完成"));
        push(notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "1", "您的车辆已停放完成"));
        // The start comes from outside an activity, so it needs FLAG_ACTIVITY_NEW_TASK. Screens
        // above home finish, and home stays.
        assertTrue((Shadows.shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** The app's task (the map screen) is among the running tasks. */
    private ShadowActivityManager runningTask() {
        // Only the top and base activities are set, and setTasks makes this the manager's one
        // running task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        ShadowActivityManager manager = Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        manager.setTasks(Collections.singletonList(task));
        return manager;
    }

    /** A JPush notification broadcast for car 1001. */
    private static Intent notice(String action, String subType, String alert) {
        // The extra is JSON with car id 1001 fixed and only subType varying, which is the id the
        // fetch test expects in its intent.
        return new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, alert).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"xinqiuType\":\"1\",\"carInfoId\":\"1001\",\"subType\":\"" + subType + "\",\"type\":\"1\"}");
    }

    /** Delivers a broadcast as Android does to a receiver declared in the manifest: to a new instance each time. */
    private void push(Intent intent) {
        // Calling onReceive directly skips broadcast dispatch, and idling then runs whatever it
        // posted to the main looper.
        new MessageReceiver().onReceive(app, intent);
        idle();
    }

    /** Taps "update" in the shown offer and waits until the download is done. */
    private static Dialog download() {
        // An AppVersionDialog must already be showing. The first tap starts the download, and the
        // button text turning to the install label marks that it is done.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof AppVersionDialog && offer.isShowing());
        TextView sure = offer.findViewById(R.id.mTvSure);
        sure.performClick();
        waitFor(() -> "安装".equals(sure.getText().toString()));
        return offer;
    }

    private byte[] served(String path) throws Exception {
        // Fetches the same path over HTTP from this test's server, so the bytes can be compared
        // with what the app wrote.
        try (InputStream in = new URL("http://localhost:" + server.port() + "/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** An APK of that version as the stand-in server makes them (the patch it serves starts from 1.0). */
    private static byte[] stubApk(String version) {
        // Builds 4096 bytes: the UTF-8 header, then the byte k at each index k, which wraps every
        // 256. Starting at head.length() works because the header is ASCII, so its char count
        // equals its byte count, and two stubs differ only in the version text.
        String head = "PK\3\4stub apk " + version;
        byte[] b = Arrays.copyOf(head.getBytes(StandardCharsets.UTF_8), 4096);
        for (int k = head.length(); k < b.length; k++) b[k] = (byte) k;
        return b;
    }
}
