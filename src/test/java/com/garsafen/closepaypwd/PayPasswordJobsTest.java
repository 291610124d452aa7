/*
 * Robolectric tests walk the pay-password and no-password-pay screens, moving from one activity to
 * the next by taking each started intent and opening it. The helpers at the top bundle the common
 * moves: openLoaded and loaded wait until no ProgressLoading dialog is showing, started and
 * waitStarted assert which screen was launched, and enterNewPassword with setFirstPassword give
 * the signed-in user the pay password 123456. A fresh sign-in has no pay password, so tests that
 * need one call setFirstPassword first.
 */
package com.garsafen.closepaypwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import com.garsafen.baselibrary.widgets.ProgressLoading;
import com.garsafen.closepaypwd.ui.activity.ClosePayDetailActivity;
import com.garsafen.closepaypwd.ui.activity.ForgetPayPwdActivity;
import com.garsafen.closepaypwd.ui.activity.ModifyPayPwdActivity;
import com.garsafen.closepaypwd.ui.activity.OpenUpPayActivity;
import com.garsafen.closepaypwd.ui.activity.SetConfirmPwdActivity;
import com.garsafen.closepaypwd.ui.activity.SetPayPwdActivity;
import com.garsafen.customdialog.tipview.TipDialog;
import com.garsafen.smartpark.R;
import com.garsafen.test.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** J17 open / close no-password pay and J18 set, change and reset the pay password. */
public class PayPasswordJobsTest extends AppTest {

    /** Opens a screen and waits until its first requests have answered (the loading dialog is gone). */
    private static <T extends Activity> T openLoaded(Class<T> screen, Intent intent) {
        // A null intent opens the screen by its class alone; otherwise the given intent is used,
        // usually one that a previous screen started.
        return loaded(intent == null ? open(screen) : open(screen, intent));
    }

    private static <T extends Activity> T loaded(T a) {
        // Every shown ProgressLoading must be hidden, so a screen that fires several requests is
        // waited on until all of them have answered.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressLoading && d.isShowing()));
        return a;
    }

    /** The next started activity, which must be that screen. */
    private static Intent started(Activity from, Class<?> screen) {
        // Fails at once if nothing was started or if a different screen was, and names the
        // expected class.
        Intent i = nextStarted(from);
        assertNotNull("nothing started", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Waits until the screen starts another one (after a network answer), which must be that screen. */
    private static Intent waitStarted(Activity from, Class<?> screen) {
        // A one-element array lets the lambda keep the intent from the very call that ended the
        // wait, so nextStarted is not asked again afterwards.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted(from)) != null);
        assertEquals(screen.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Enters the password twice (SetPayPwdActivity, then SetConfirmPwdActivity) and confirms. */
    private static void enterNewPassword(Intent setScreen, String pwd) {
        SetPayPwdActivity set = open(SetPayPwdActivity.class, setScreen);
        // Typing the full password moves on to SetConfirmPwdActivity without a tap. The started
        // intent is opened unchanged, so the confirm screen sees whatever the first screen passed
        // on.
        type(set, R.id.mEtPPIvText, pwd);
        SetConfirmPwdActivity confirm = openLoaded(SetConfirmPwdActivity.class, started(set, SetConfirmPwdActivity.class));
        type(confirm, R.id.mEtPPIvText, pwd);
        // Confirm is enabled only when both entries match; confirmingADifferentPasswordIsRefused
        // covers the mismatch.
        assertTrue(confirm.findViewById(R.id.mBtnConfirm).isEnabled());
        click(confirm, R.id.mBtnConfirm);
    }

    /** Sets the first pay password the way a user does (from OpenUpPayActivity). */
    private static void setFirstPassword() {
        OpenUpPayActivity home = openLoaded(OpenUpPayActivity.class, null);
        click(home, R.id.mLLSetPwd);
        // 123456 is the password the later tests type to verify, open and close.
        enterNewPassword(started(home, SetPayPwdActivity.class), "123456");
        waitForToast("密码设置成功");
    }

    // ---- J18 pay password ---------------------------------------------------------------------------

    @Test
    public void setThePayPasswordTheFirstTime() {
        signIn();
        OpenUpPayActivity home = openLoaded(OpenUpPayActivity.class, null);
        // After sign-in there is no pay password and no-password pay is off.
        assertEquals("未设置", text(home, R.id.mTvSetting));
        assertEquals("未开通", text(home, R.id.mTvState));
        click(home, R.id.mLLSetPwd);
        enterNewPassword(started(home, SetPayPwdActivity.class), "123456");
        waitForToast("密码设置成功");
        // A newly opened home screen reloads the status and now reports the password as set.
        assertEquals("已设置", text(openLoaded(OpenUpPayActivity.class, null), R.id.mTvSetting));
    }

    @Test
    public void confirmingADifferentPasswordIsRefused() {
        signIn();
        // The key_sp_pay_pad extra supplies the first entry, so the confirm screen can be tested
        // on its own.
        SetConfirmPwdActivity confirm = open(SetConfirmPwdActivity.class,
                new Intent().putExtra("key_sp_pay_pad", "123456"));
        type(confirm, R.id.mEtPPIvText, "654321");
        // A differing entry is refused by a toast as soon as it is typed, and the button stays
        // disabled.
        assertEquals("两次设置的支付不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.findViewById(R.id.mBtnConfirm).isEnabled());
    }

    @Test
    public void changeThePayPassword() {
        signIn();
        setFirstPassword();
        OpenUpPayActivity home = openLoaded(OpenUpPayActivity.class, null);
        // With a password set, the same row starts ModifyPayPwdActivity instead of
        // SetPayPwdActivity.
        click(home, R.id.mLLSetPwd);
        ModifyPayPwdActivity modify = open(ModifyPayPwdActivity.class, started(home, ModifyPayPwdActivity.class));
        type(modify, R.id.mEtPPIvText, "123456");
        click(modify, R.id.mBtnNext);
        // SetPayPwdActivity starts only after the server has answered the check of the current
        // password, so the test waits for it.
        enterNewPassword(waitStarted(modify, SetPayPwdActivity.class), "654321");
        // a change goes by modifyPayPassword; setPayPassword would refuse, since a password is set
        waitForToast("密码设置成功");
    }

    @Test
    public void theCurrentPasswordMustMatch() {
        signIn();   // no pay password set, so nothing matches
        ModifyPayPwdActivity modify = open(ModifyPayPwdActivity.class);
        type(modify, R.id.mEtPPIvText, "123456");
        click(modify, R.id.mBtnNext);
        waitForToast("支付密码与原密码不相符");
        // A wrong current password starts no screen.
        assertNull(nextStarted(modify));
    }

    @Test
    public void resetAForgottenPayPassword() {
        signIn();
        setFirstPassword();
        ModifyPayPwdActivity modify = open(ModifyPayPwdActivity.class);
        click(modify, R.id.mTvForgetPwd);
        ForgetPayPwdActivity forget = open(ForgetPayPwdActivity.class, started(modify, ForgetPayPwdActivity.class));
        // The signed-in user's mobile number is shown with its middle digits masked.
        assertEquals("请验证手机号138****8000", text(forget, R.id.mTvPayMobile));
        click(forget, R.id.mVerifyCodeBtn);
        type(forget, R.id.mVerificationCode, "123456");
        click(forget, R.id.mBtnComplete);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());   // no password entered yet
        type(forget, R.id.mEtPPIvText, "111111");
        type(forget, R.id.mEtConfirmPPIvText, "222222");
        // The button enables once both fields hold text, even when they differ; the match is
        // checked only on tap.
        assertTrue(forget.findViewById(R.id.mBtnComplete).isEnabled());
        click(forget, R.id.mBtnComplete);
        assertEquals("两次设置支付密码不相同", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.mEtConfirmPPIvText, "111111");
        click(forget, R.id.mBtnComplete);
        waitForToast("支付密码重置成功");
        // A successful reset closes the screen.
        assertTrue(forget.isFinishing());
    }

    // ---- J17 no-password pay ------------------------------------------------------------------------

    @Test
    public void openAndCloseNoPasswordPay() {
        signIn();
        setFirstPassword();
        // The active network is saved and then cleared, so no status can arrive while the first
        // screen is open.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        OpenUpPayActivity early = open(OpenUpPayActivity.class);
        click(early, R.id.mCvMoney);   // no status has come: nothing to open yet
        assertNull(nextStarted(early));
        // Restoring the saved network lets the next screen load its status.
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        OpenUpPayActivity home = openLoaded(OpenUpPayActivity.class, null);
        click(home, R.id.mCvMoney);
        ClosePayDetailActivity detail = openLoaded(ClosePayDetailActivity.class, started(home, ClosePayDetailActivity.class));
        // The detail screen shows the single-payment limit and, while no-password pay is off,
        // offers to open it.
        assertEquals("单笔最高200元", text(detail, R.id.mTvMoney));
        assertEquals("去开通", text(detail, R.id.mBtnOpen));
        type(detail, R.id.edEnterPayPassword, "123456");
        click(detail, R.id.mBtnOpen);
        waitFor(() -> "开通成功".equals(tip()));
        // The home screen already open updates its state text from the result, and the detail
        // screen closes.
        assertEquals("开通成功", text(home, R.id.mTvState));
        assertTrue(detail.isFinishing());

        // A freshly opened home screen shows the stored state, and the detail now offers to close.
        home = openLoaded(OpenUpPayActivity.class, null);
        assertEquals("已开通", text(home, R.id.mTvState));
        click(home, R.id.mCvMoney);
        detail = openLoaded(ClosePayDetailActivity.class, started(home, ClosePayDetailActivity.class));
        assertEquals("去关闭", text(detail, R.id.mBtnOpen));
        type(detail, R.id.edEnterPayPassword, "123456");
        click(detail, R.id.mBtnOpen);
        waitFor(() -> "关闭成功".equals(tip()));
        assertEquals("已关闭", text(openLoaded(OpenUpPayActivity.class, null), R.id.mTvState));
    }

    @Test
    public void comingBackToTheScreenShowsEachResultOnce() {
        signIn();
        // Keeping the ActivityController lets the test drive this one screen's lifecycle while
        // other screens are in front.
        ActivityController<OpenUpPayActivity> screen = start(OpenUpPayActivity.class, null);
        OpenUpPayActivity home = loaded(screen.get());
        click(home, R.id.mLLSetPwd);
        // Pausing and stopping mirrors leaving the screen for the password screens.
        screen.pause().stop();
        enterNewPassword(started(home, SetPayPwdActivity.class), "123456");
        screen.restart().start().resume();   // back from setting the password
        loaded(home);
        click(home, R.id.mCvMoney);
        ClosePayDetailActivity detail = openLoaded(ClosePayDetailActivity.class, started(home, ClosePayDetailActivity.class));
        type(detail, R.id.edEnterPayPassword, "123456");
        click(detail, R.id.mBtnOpen);
        waitFor(() -> "开通成功".equals(tip()));
        // distinct counts each dialog object once. Exactly one tip reading 开通成功 means that coming
        // back to the screen did not make the result show twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().distinct().filter(d -> d instanceof TipDialog
                && "开通成功".equals(((TextView) d.findViewById(R.id.mTvResult)).getText().toString())).count());
    }

    @Test
    public void openNeedsPasswordAgreementAndASetPayPassword() {
        signIn();
        OpenUpPayActivity home = openLoaded(OpenUpPayActivity.class, null);
        click(home, R.id.mCvMoney);
        ClosePayDetailActivity detail = openLoaded(ClosePayDetailActivity.class, started(home, ClosePayDetailActivity.class));
        type(detail, R.id.edEnterPayPassword, "1");
        // Any non-empty password enables the button while the agreement is on, and it is on when
        // the screen opens.
        assertTrue(detail.findViewById(R.id.mBtnOpen).isEnabled());
        click(detail, R.id.mIvProtocol);   // agreement off
        assertFalse(detail.findViewById(R.id.mBtnOpen).isEnabled());
        click(detail, R.id.mIvProtocol);
        // With the agreement switched back on, an empty password disables the button again.
        type(detail, R.id.edEnterPayPassword, "");
        assertFalse(detail.findViewById(R.id.mBtnOpen).isEnabled());
        type(detail, R.id.edEnterPayPassword, "123456");
        click(detail, R.id.mBtnOpen);   // no pay password yet: set one first
        // With no pay password set yet, tapping open leads to SetPayPwdActivity instead.
        started(detail, SetPayPwdActivity.class);
    }
}
