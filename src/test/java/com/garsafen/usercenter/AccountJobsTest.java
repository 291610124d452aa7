/*
 * Account job tests cover SMS-code and password login, registration and its agreement, password
 * reset and logout. They also cover the drawer profile with an avatar upload, and the checks on
 * phone numbers, code frequency and password rules. Each test drives real screens against the test
 * server and reads the outcome from stored preferences, toasts, dialogs and the next started
 * activity. A token error is raised directly through BaseSubscriber to check how the app reacts to
 * code 10300.
 */
package com.garsafen.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;
import com.garsafen.baselibrary.rx.BaseException;
import com.garsafen.baselibrary.rx.BaseSubscriber;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.SettingActivity;
import com.garsafen.test.AppTest;
import com.garsafen.usercenter.ui.activity.ForgetPwdActivity;
import com.garsafen.usercenter.ui.activity.LoginActivity;
import com.garsafen.usercenter.ui.activity.PasswordLoginActivity;
import com.garsafen.usercenter.ui.activity.RegisterActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;

public class AccountJobsTest extends AppTest {

    @Test
    public void logInBySmsCodeStoresTheUser() {
        LoginActivity login = open(LoginActivity.class);
        // The number is typed with spaces, while the mobile asserted below has none, so the screen
        // removes them before storing.
        type(login, R.id.mEtUserName, "138 0013 8000");
        click(login, R.id.mVerifyCodeBtn);
        type(login, R.id.mEtVerifyCode, "1234");
        click(login, R.id.mLoginBtn);
        // The login answer arrives off the main thread, so the test waits for the screen to
        // finish.
        waitFor(login::isFinishing);
        assertEquals("13800138000", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        assertEquals("10001", AppPrefsUtils.INSTANCE.getString("key_sp_user_id"));
    }

    /** J01 from a login-gated action: the home scan icon opens the login route; password login closes the login screens. */
    @Test
    public void logInByPasswordFromALoginGatedAction() {
        MainActivity main = open(MainActivity.class);
        // With no user stored, the scan icon starts the login screen instead of scanning.
        click(main, R.id.iv_scan_code);
        Intent route = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), route.getComponent().getClassName());
        LoginActivity code = open(LoginActivity.class, route);
        // Switching to password login finishes the code screen at once. The password screen is
        // then built from the intent that the code screen started.
        click(code, R.id.mTvPwdLogin);
        assertTrue(code.isFinishing());
        PasswordLoginActivity pwd = open(PasswordLoginActivity.class, nextStarted(code));
        type(pwd, R.id.mEtUserName, "13800138000");
        type(pwd, R.id.mEtPwd, "abc12345");
        assertTrue(pwd.findViewById(R.id.mLoginBtn).isEnabled());
        click(pwd, R.id.mLoginBtn);
        waitFor(pwd::isFinishing);
        // Home stays open beneath the login screens.
        assertFalse(main.isFinishing());
        assertEquals("13800138000", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        assertEquals("10001", AppPrefsUtils.INSTANCE.getString("key_sp_user_id"));
    }

    /** J02: from the login header to "注册成功" and back. */
    @Test
    public void registerWithSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.mRightTv);
        RegisterActivity reg = open(RegisterActivity.class, nextStarted(login));
        type(reg, R.id.mEtUserName, "139 0000 0001");
        click(reg, R.id.mVerifyCodeBtn);
        type(reg, R.id.mEtVerifyCode, "123456");
        type(reg, R.id.mEtNewPwd, "abc12345");
        click(reg, R.id.mRegisterBtn);
        // Success is read from the toast, and the register screen has finished by then.
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
    }

    /** The agreement: unchecking disables the button; agreeing in the ProtocolView enables it again. */
    @Test
    public void registerNeedsTheAgreement() {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.mEtUserName, "13900000001");
        type(reg, R.id.mEtVerifyCode, "123456");
        type(reg, R.id.mEtNewPwd, "abc12345");
        assertTrue(reg.findViewById(R.id.mRegisterBtn).isEnabled());
        // Unticking the agreement icon disables the button even though every field is filled.
        click(reg, R.id.mIvProtocol);
        assertFalse(reg.findViewById(R.id.mRegisterBtn).isEnabled());
        click(reg, R.id.mTvProtocol);
        android.app.Dialog protocol = ShadowDialog.getLatestDialog();
        assertEquals(reg.getString(R.string.useragreement),
                ((TextView) protocol.findViewById(R.id.mTvUseragreement)).getText().toString());
        // Agreeing closes the dialog and ticks the agreement again, which re-enables the button.
        protocol.findViewById(R.id.mTvAgree).performClick();
        idle();
        assertFalse(protocol.isShowing());
        assertTrue(reg.findViewById(R.id.mRegisterBtn).isEnabled());
    }

    /** J03 from settings: reset, the user is cleared, password login opens. */
    @Test
    public void resetLoginPasswordFromSettings() {
        signIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.mSetUserPwd);
        ForgetPwdActivity reset = open(ForgetPwdActivity.class, nextStarted(setting));
        // The reset screen is ForgetPwdActivity, opened with a reset title.
        assertEquals("重置密码", text(reset, R.id.mTitleTv));
        type(reset, R.id.mEtUserName, "13800138000");
        click(reset, R.id.mVerifyCodeBtn);
        type(reset, R.id.mEtVerifyCode, "123456");
        type(reset, R.id.mEtNewPwd, "abc12345");
        click(reset, R.id.mRestBtn);
        waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());
        // A reset clears the stored mobile and then routes to password login.
        assertEquals("", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        assertEquals(PasswordLoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensForgetPassword() {
        PasswordLoginActivity pwd = open(PasswordLoginActivity.class);
        click(pwd, R.id.mTvForgetPwd);
        assertEquals(ForgetPwdActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        // Forget password opens on top, and the password screen stays.
        assertFalse(pwd.isFinishing());
    }

    /** J04: log out after the confirm; cancel keeps the user. */
    @Test
    public void logOutClearsTheStoredUser() {
        signIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.mTvLoginOut);
        // Cancel keeps the user. The same button then confirms, and settings finishes once logout
        // has completed.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("13800138000", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        click(setting, R.id.mTvLoginOut);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(setting::isFinishing);
        assertEquals("", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        assertEquals("", AppPrefsUtils.INSTANCE.getString("key_sp_user_id"));
    }

    /** J05: the drawer shows the profile; a picked photo is uploaded as the avatar. */
    @Test
    public void drawerProfileAndAvatarChange() throws Exception {
        // The server is restarted with the balance property set only while it starts, so this
        // server reports 12.5 and later servers start without it.
        server.stop();
        System.setProperty("stubserver.balance", "12.5");
        try {
            server = parkserver.ParkServer.start(0);
        } finally {
            System.clearProperty("stubserver.balance");
        }
        // The new server has a new port, so the base URL is set again before any screen opens.
        System.setProperty("smartpark.baseUrl", "http://localhost:" + server.port() + "/");
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mLeftIcon);
        // The drawer loads the profile over the network, and the masked mobile appearing marks its
        // arrival.
        waitFor(() -> "138****8000".equals(text(main, R.id.mUserName)));
        assertEquals("普通", text(main, R.id.mIvVipType));
        assertEquals("36h", text(main, R.id.mTvTotalStopTime));
        assertEquals("350", text(main, R.id.mTvIntegral));
        // The balance shows two decimals, while the stored value keeps the server's 12.5.
        assertEquals("12.50", text(main, R.id.mTvBalance));
        assertEquals("12.5", AppPrefsUtils.INSTANCE.getString("key_sp_user_balance"));

        click(main, R.id.mMeImage);
        Intent pick = nextStarted(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 40x40 PNG written to the cache is returned, by its file URI, as the pick's OK result.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> !AppPrefsUtils.INSTANCE.getString("key_sp_user_image").isEmpty());
        String url = AppPrefsUtils.INSTANCE.getString("key_sp_user_image");
        // The stored avatar must be a file URL on the server, and the server's record for user
        // 10001 must hold the same URL.
        assertTrue(url, url.matches("http://localhost:\\d+/files/\\d+\\.jpg"));
        assertTrue(serverGet("app/user/userMessage/10001").contains(url));
    }

    /** Phone checks before a code is sent, on each screen that sends one. */
    @Test
    public void sendCodeChecksThePhone() {
        // Each screen is checked the same way: first an empty phone, then a ten-digit number.
        // After both refusals the send button is still enabled.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegisterActivity.class, ForgetPwdActivity.class}) {
            Activity a = open(screen);
            click(a, R.id.mVerifyCodeBtn);
            assertEquals(screen.getSimpleName(), "手机号不能为空", ShadowToast.getTextOfLatestToast());
            type(a, R.id.mEtUserName, "1380013800");
            click(a, R.id.mVerifyCodeBtn);
            assertEquals(screen.getSimpleName(), "手机号不合法", ShadowToast.getTextOfLatestToast());
            assertTrue(a.findViewById(R.id.mVerifyCodeBtn).isEnabled());
        }
    }

    /** A second code for the same phone within a minute is refused by the server. */
    @Test
    public void codeRequestedTooOften() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.mEtUserName, "13800138000");
        click(login, R.id.mVerifyCodeBtn);
        // A sent code disables the login screen's button. The register screen then asks for a code
        // for the same phone, and the server refuses.
        assertFalse(login.findViewById(R.id.mVerifyCodeBtn).isEnabled());
        click(login, R.id.mRightTv);
        RegisterActivity reg = open(RegisterActivity.class, nextStarted(login));
        type(reg, R.id.mEtUserName, "13800138000");
        click(reg, R.id.mVerifyCodeBtn);
        waitForToast("当前操作过于频繁，请稍后再试!");
    }

    /** Password rules: shorter than 8 keeps the button off; 8-12 letters and digits, else refused. */
    @Test
    public void passwordChecks() {
        // Each row pairs a screen's password field with its submit button, in the same order as
        // types.
        int[][] screens = {{R.id.mEtPwd, R.id.mLoginBtn}, {R.id.mEtNewPwd, R.id.mRegisterBtn}, {R.id.mEtNewPwd, R.id.mRestBtn}};
        Class<?>[] types = {PasswordLoginActivity.class, RegisterActivity.class, ForgetPwdActivity.class};
        for (int i = 0; i < types.length; i++) {
            @SuppressWarnings("unchecked") Activity a = open((Class<? extends Activity>) types[i]);
            type(a, R.id.mEtUserName, "13800138000");
            if (a.findViewById(R.id.mEtVerifyCode) != null) type(a, R.id.mEtVerifyCode, "123456");
            // Seven characters wrapped in spaces keep the button off, so the length check ignores
            // the surrounding spaces.
            type(a, screens[i][0], " abc1234 ");
            assertFalse(types[i].getName(), a.findViewById(screens[i][1]).isEnabled());
            // Digits only, letters only and 13 characters are each long enough to enable the
            // button, but each is refused on submit with the rule toast.
            for (String bad : new String[]{"12345678", "abcdefgh", "abc123456789x"}) {
                type(a, screens[i][0], bad);
                assertTrue(a.findViewById(screens[i][1]).isEnabled());
                click(a, screens[i][1]);
                assertEquals(types[i].getSimpleName() + " " + bad, "密码8~12位，字母加数字", ShadowToast.getTextOfLatestToast());
            }
            assertFalse(a.isFinishing());
        }
        // None of the attempts stored a user.
        assertEquals("", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
    }

    /** Code 10300 (token error): the user is cleared, the screens above home close and login opens. */
    @Test
    public void tokenErrorClearsTheUserAndOpensLogin() {
        signIn();
        AppPrefsUtils.INSTANCE.saveString("key_sp_user_image", "http://localhost/files/1.jpg");
        MainActivity main = open(MainActivity.class);
        SettingActivity setting = open(SettingActivity.class);
        // The error goes straight to a BaseSubscriber bound to settings, as if a request had
        // failed with 10300.
        new BaseSubscriber<String>(setting).onError(new BaseException(10300, "token错误"));
        idle();
        assertTrue(setting.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals("", AppPrefsUtils.INSTANCE.getString("sp_user_mobile"));
        // Both the mobile and the avatar URL seeded above are cleared.
        assertEquals("", AppPrefsUtils.INSTANCE.getString("key_sp_user_image"));
        Intent started;
        Application app = RuntimeEnvironment.getApplication();
        // Started activities are read until the login screen turns up, since others may be queued
        // before it. A null means it never started.
        do {
            started = Shadows.shadowOf(app).getNextStartedActivity();
        } while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
    }

    /**
     * Identifies the logout AlertDialog by its message, then taps the given button and runs the
     * looper.
     */
    private static void confirm(int button) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出后，账号信息都会消失哦！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }
}
