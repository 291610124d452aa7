/*
 * Covers top-up through PayActivity and VIP purchase through the membership screens and their
 * bottom pay sheet. Each test ends on the tip or toast that the payment outcome shows. Alipay
 * success is arranged per test with PayTask.setNextResultStatusForTest just before paying, and
 * WeChat ends at the not-installed toast here. The VIP tests reach their screens through the
 * drawer row of the map screen, and serveVip restarts the server so that membership lookups return
 * a chosen status.
 */
package com.garsafen.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import com.alipay.sdk.app.PayTask;
import com.garsafen.myvip.ui.activity.ClubCardActivity;
import com.garsafen.myvip.ui.activity.GlodVipActivity;
import com.garsafen.myvip.ui.activity.GlodVipSuccessActivity;
import com.garsafen.myvip.ui.activity.PlatNumVipActivity;
import com.garsafen.myvip.ui.activity.PlatNumVipSuccessActivity;
import com.garsafen.paysdk.ui.activity.PayActivity;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.test.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** J15 top up and J16 VIP, with the Alipay / WeChat pay sub-flows (Alipay unpaid unless a test sets it). */
public class PaymentJobsTest extends AppTest {
    /**
     * tip() is read again on every poll, so the wait ends only when the tip shows exactly this
     * text.
     */
    private static void waitForTip(String text) {
        waitFor(() -> text.equals(tip()));
    }

    /** The next started activity of that class, skipping other intents (services, settings). */
    private static Intent startedScreen(Activity from, Class<?> screen) {
        // The loop stops at null and consumes every intent it reads, so intents for other classes,
        // or with no component, are dropped from the queue.
        for (Intent i; (i = nextStarted(from)) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        // null tells a polling caller that the screen has not been started yet.
        return null;
    }

    /** Taps a row of the drawer (LeftMenuFragment) of the map screen and returns the screen it opens. */
    private static Intent tapMenuRow(MainActivity main, int row, Class<?> screen) {
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.START, false);
        // Opening the drawer without animation leaves the list unlaid. Measuring it and laying it
        // out by hand at 1000x2000 creates the view holders, without which
        // findViewHolderForAdapterPosition would give null.
        RecyclerView list = main.findViewById(R.id.mRvList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // A one-element array lets the lambda store the found intent, since a lambda may only read
        // effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = startedScreen(main, screen)) != null);
        return started[0];
    }

    /** Restarts the stand-in server with the user holding that membership (VipInfoResp JSON). */
    private void serveVip(String vip) throws Exception {
        // The running server is stopped before the restart. The property is cleared in finally,
        // even if starting fails, so later restarts do not keep this membership.
        server.stop();
        System.setProperty("stubserver.vip", vip);
        try {
            startServer();
        } finally {
            System.clearProperty("stubserver.vip");
        }
    }

    /** Pays in the bottom sheet (PayView) of a VIP screen: Alipay, or WeChat (the default). */
    private static void payInSheet(Activity screen, boolean alipay) {
        // Only Alipay needs a tap in the sheet, so passing false pays with the sheet's default
        // way.
        if (alipay) click(screen, R.id.ll_lvAlipay);
        click(screen, R.id.mBtnPay);
    }

    // ---- J15 top up -----------------------------------------------------------------------------------

    @Test
    public void topUpByAlipayPaidShowsSuccess() {
        signIn();
        PayActivity pay = open(PayActivity.class);
        // Waiting for the balance to read 0 makes sure the account data has loaded before the tags
        // are checked.
        waitFor(() -> "0".equals(text(pay, R.id.mTvMoney)));
        GridView tags = pay.findViewById(R.id.mGvMoneyTag);
        // no VIP yet: the 1000 tag offers the gold card, the 3000 tag the platinum card
        assertEquals(View.VISIBLE, tags.getAdapter().getView(4, null, tags).findViewById(R.id.mIvTag).getVisibility());
        assertEquals(View.VISIBLE, tags.getAdapter().getView(5, null, tags).findViewById(R.id.mIvTag).getVisibility());
        // Position 1 of the amount grid is the 100 tag, and clicking it copies 100 into the input.
        tags.performItemClick(null, 1, 1);
        assertEquals("100", text(pay, R.id.mEtInput));
        click(pay, R.id.mIvAliPay);
        // The status is set right before the pay click so that the next Alipay call ends with the
        // success tip.
        PayTask.setNextResultStatusForTest("9000");
        click(pay, R.id.mSTVPay);
        waitForTip("充值成功");
    }

    @Test
    public void topUpAmountChecks() {
        signIn();
        PayActivity pay = open(PayActivity.class);
        // The pay button follows the typed amount: a positive number enables it, while empty text,
        // zero or a lone decimal point disable it.
        type(pay, R.id.mEtInput, "5");
        assertTrue(pay.findViewById(R.id.mSTVPay).isEnabled());
        type(pay, R.id.mEtInput, "");
        assertFalse(pay.findViewById(R.id.mSTVPay).isEnabled());
        type(pay, R.id.mEtInput, "0");
        assertFalse(pay.findViewById(R.id.mSTVPay).isEnabled());
        type(pay, R.id.mEtInput, ".");   // no number yet
        assertFalse(pay.findViewById(R.id.mSTVPay).isEnabled());
        // An amount over 10000 still enables the button but is refused on click with the
        // maximum-amount toast.
        type(pay, R.id.mEtInput, "10000.5");
        click(pay, R.id.mSTVPay);
        assertEquals("充值金额最大为10000元,超过了最大显示", ShadowToast.getTextOfLatestToast());
        // exactly 10000 passes the check and goes on to WeChat (the default), which is not installed here
        type(pay, R.id.mEtInput, "10000");
        click(pay, R.id.mSTVPay);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpByAlipayLeftUnpaidShowsCancelled() {
        signIn();
        PayActivity pay = open(PayActivity.class);
        // No result status is set, so this Alipay payment ends with the cancelled tip.
        type(pay, R.id.mEtInput, "50");
        click(pay, R.id.mIvAliPay);
        click(pay, R.id.mSTVPay);
        waitForTip("取消充值");
    }

    // ---- J16 VIP ------------------------------------------------------------------------------------

    @Test
    public void vipRowOpensTheBuyScreenAndATopUpThereGoesToAlipay() {
        signIn();
        MainActivity main = open(MainActivity.class);
        // Row 2 of the drawer is the VIP row. With no membership it opens the gold-card buy
        // screen.
        Intent buy = tapMenuRow(main, 2, GlodVipActivity.class);
        GlodVipActivity vip = open(GlodVipActivity.class, buy);
        // Choosing the 3000 tier and confirming opens the pay sheet with 3000 shown. Paying there
        // by Alipay with no status set ends cancelled.
        click(vip, R.id.mSTVThreeMoney);
        click(vip, R.id.mBtnPayMoney);
        assertEquals("3000元", text(vip, R.id.mTvPayMoney));
        payInSheet(vip, true);
        waitForTip("取消充值");
    }

    @Test
    public void vipStatusOpensTheMatchingScreen() throws Exception {
        signIn();
        // Served as type 1 with status 1 and 40 days, the membership makes the drawer row open the
        // gold success screen showing those 40 days.
        serveVip("{\"type\":1,\"useTime\":40,\"status\":1}");
        MainActivity main = open(MainActivity.class);
        GlodVipSuccessActivity gold = open(GlodVipSuccessActivity.class, tapMenuRow(main, 2, GlodVipSuccessActivity.class));
        assertEquals("剩余天数：40天", text(gold, R.id.mTvLeaveTime));
        click(gold, R.id.mBtnPayMoney);
        assertNotNull(startedScreen(gold, PlatNumVipActivity.class));   // over 30 days left: the platinum offer
        // Opened without the membership extra, the same screen knows no remaining days, and its
        // button leads to the gold buy screen instead.
        GlodVipSuccessActivity noInfo = open(GlodVipSuccessActivity.class);
        click(noInfo, R.id.mBtnPayMoney);
        assertNotNull(startedScreen(noInfo, GlodVipActivity.class));   // no days known: the gold renewal

        // Type 2 makes the row open the platinum success screen, showing the 12 served days.
        serveVip("{\"type\":2,\"useTime\":12,\"status\":1}");
        PlatNumVipSuccessActivity plat = open(PlatNumVipSuccessActivity.class, tapMenuRow(main, 2, PlatNumVipSuccessActivity.class));
        assertEquals("剩余天数：12天", text(plat, R.id.mTvLeaveTime));

        // Status 2 sends the row back to the gold buy screen. There, tapping the first tier still
        // leaves 3000 as the price.
        serveVip("{\"type\":1,\"useTime\":0,\"status\":2}");
        GlodVipActivity expired = open(GlodVipActivity.class, tapMenuRow(main, 2, GlodVipActivity.class));
        click(expired, R.id.mSTVOneMoney);   // only 3000 can be chosen
        click(expired, R.id.mBtnPayMoney);
        assertEquals("3000元", text(expired, R.id.mTvPayMoney));
    }

    @Test
    public void buyingAClubCardByAlipayShowsThePurchaseTexts() {
        signIn();
        ClubCardActivity card = open(ClubCardActivity.class);
        // The club card's third tier shows 188. With the success status set, paying by Alipay ends
        // on the purchase tip.
        click(card, R.id.mSTVThreeMoney);
        click(card, R.id.mBtnPayVipCard);
        assertEquals("188元", text(card, R.id.mTvPayMoney));
        PayTask.setNextResultStatusForTest("9000");
        payInSheet(card, true);
        waitForTip("购买成功");
    }

    @Test
    public void vipPayByWeChatStopsAtNotInstalled() {
        signIn();
        PlatNumVipActivity vip = open(PlatNumVipActivity.class);
        // The platinum screen opens the sheet at 3000 with no tier tapped. Paying by WeChat stops
        // at the not-installed toast.
        click(vip, R.id.mBtnPayMoney);
        assertEquals("3000元", text(vip, R.id.mTvPayMoney));
        payInSheet(vip, false);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
