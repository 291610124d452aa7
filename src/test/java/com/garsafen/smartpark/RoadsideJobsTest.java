/*
 * Drives the roadside parking screens end to end against the stub server: paying a roadside car
 * from its details screen, paying or searching pending orders, and filing a help request. Most
 * tests restart the server with a starting balance, set a pay password and maybe turn on
 * no-password pay, then sign in before opening any screen, so each test builds its own account
 * state. Fees are checked against worked numbers, and balances are read back from the server to
 * prove what was or was not charged. The helpers at the end find list rows, pay dialogs, picker
 * dialogs and newly started screens in a way every test reuses.
 */
package com.garsafen.smartpark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.garsafen.closepaypwd.ui.activity.SetPayPwdActivity;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.VpCarParkActivity;
import com.garsafen.smartpark.ui.activity.VpCashByOrderCarActivity;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderActivity;
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderQueryActivity;
import com.garsafen.smartpark.ui.activity.VpFetchCarActivity;
import com.garsafen.smartpark.ui.activity.VpHelpRequestActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import static org.junit.Assert.*;

/** Roadside parking: J19 view and pay to leave, J20 pending orders, J21 request help. */
public class RoadsideJobsTest extends FetchTestBase {

    /** J19: the roadside car from the home list, its fee less 300 points, paid from the balance without a password. */
    @Test
    public void roadsideCarIsPaidFromTheBalance() throws Exception {
        // The balance checks below assume the starting balance of 100 passed here; no-password pay
        // is turned on so the balance payment goes through without the password dialog.
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        serverPost("app/paySettingDevice/openNoPWPay", "{\"userId\":\"10001\"}");
        signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mRvCarTitle);
        // The home list must hold all three cars before row 2, the roadside one, can be tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick();
        // waitForScreen returns the intent the row started, and open builds the details screen
        // from it, so the screen sees the same extras the app sent.
        VpCarParkActivity car = open(VpCarParkActivity.class, waitForScreen(VpCarParkActivity.class));
        assertEquals("黄浦区西藏中路路边泊位", text(car, R.id.tvCarBrand));
        assertEquals("沪AD12345", text(car, R.id.mTvCarNumber));
        assertEquals("1小时35分钟", text(car, R.id.mTvTotalStopTime));

        click(car, R.id.mBtnFetchCar);
        VpCashByOrderCarActivity pay = open(VpCashByOrderCarActivity.class, waitForScreen(VpCashByOrderCarActivity.class));
        // 1 hour 35 minutes starts two hours, so 2 × 8 = 16 yuan.
        waitFor(() -> text(pay, R.id.mTvStayMoney).equals("16.00元"));   // 2 started hours at 8 yuan
        assertEquals("停车时长：1小时35分钟", text(pay, R.id.mTvStayTimeLong));
        // The default 300 points are worth 3 yuan (100 points per yuan), so 16 − 3 = 13 yuan is
        // left to pay.
        assertEquals("13.00元", text(pay, R.id.mTvNeedPay));
        click(pay, R.id.mBtnSureFetch);
        VpFetchCarActivity paid = open(VpFetchCarActivity.class, waitForScreen(VpFetchCarActivity.class));
        assertEquals("支付金额：    13.0元", text(paid, R.id.mTvPayMoney));
        assertEquals("支付方式：    余额支付", text(paid, R.id.mTvPayType));
        // 100 − 13 = 87, proving the balance really paid the fee.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":87.0"));
        click(paid, R.id.mBtnSure);   // back to the map
        // Confirming must close both the paid screen and the details screen, leaving the map
        // screen open underneath.
        assertTrue(paid.isFinishing() && car.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** J20: the pending orders from the drawer; one is paid from the balance in the pay dialog and leaves the list. */
    @Test
    public void pendingOrderIsPaidFromTheList() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        serverPost("app/paySettingDevice/openNoPWPay", "{\"userId\":\"10001\"}");
        signIn();
        // Row 5 of the drawer opens the pending orders; menuRow returns the intent it started.
        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class, menuRow(5, VpDelayPayOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.mRvDelayPayOrder);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("沪A12345", rowText(list, 0, R.id.tvCarNumber));
        assertEquals("18.00元", rowText(list, 0, R.id.tvStopCarMoney));
        assertEquals("2小时15分钟", rowText(list, 0, R.id.tvStopCarTimeLength));
        assertEquals("西藏中路路边停车 12号泊位", rowText(list, 0, R.id.tvParking));

        row(list, 0).findViewById(R.id.btnPay).performClick();
        Dialog pay = waitForDialog(R.id.mBtnPay);
        // 18 yuan less the 3 yuan worth of the default 300 points gives 15.
        assertEquals("¥15.00", ((TextView) pay.findViewById(R.id.mTvPayMoney)).getText().toString());   // 300 points off
        pay.findViewById(R.id.mBtnPay).performClick();
        waitFor(() -> "支付成功".equals(tip()));
        // A paid order must drop out of the list, leaving the other order (沪C88888) as the only
        // row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("沪C88888", rowText(list, 0, R.id.tvCarNumber));
        // 100 − 15 = 85.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":85.0"));
    }

    /** J20: the search icon opens the plate search; a typed plate finds its orders, the tapped one is paid and leaves the results. */
    @Test
    public void pendingOrderIsFoundByPlateAndPaid() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        serverPost("app/paySettingDevice/openNoPWPay", "{\"userId\":\"10001\"}");
        signIn();
        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        // The search icon starts the plate search screen, caught below by waitForScreen.
        click(orders, R.id.img_title_bar_search);
        VpDelayPayOrderQueryActivity query = open(VpDelayPayOrderQueryActivity.class, waitForScreen(VpDelayPayOrderQueryActivity.class));
        click(query, R.id.imgSearch);
        // Searching with no plate entered must be refused with a toast before any request is sent.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

        ((RadioButton) query.findViewById(R.id.mCarRadioBtn3)).setChecked(true);   // typed as text
        // A partial plate "沪" must match both orders of the account.
        type(query, R.id.mEdCarNum, "沪");
        click(query, R.id.imgSearch);
        RecyclerView list = query.findViewById(R.id.mRvDelayPayOrder);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // 9.50 − 3 = 6.50 is the amount the dialog must show for this second result.
        assertEquals("9.50元", rowText(list, 1, R.id.tvStopCarMoney));
        row(list, 1).findViewById(R.id.btnPay).performClick();
        Dialog pay = waitForDialog(R.id.mBtnPay);
        assertEquals("¥6.50", ((TextView) pay.findViewById(R.id.mTvPayMoney)).getText().toString());
        pay.findViewById(R.id.mBtnPay).performClick();
        waitFor(() -> "支付成功".equals(tip()));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("沪A12345", rowText(list, 0, R.id.tvCarNumber));
        // 100 − 6.5 = 93.5.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":93.5"));

        ((RadioButton) query.findViewById(R.id.mCarRadioBtn1)).setChecked(true);
        // With the first radio button checked, the plate is entered through typePlate instead of
        // the text field.
        typePlate(query, "沪C88888");
        click(query, R.id.imgSearch);
        // A plate with no pending orders hides the list and shows the empty text instead.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals("无记录", text(query, R.id.mTvEmptyContent));
    }

    /** J21: region and street from the pickers, space number and description; the server takes the request. */
    @Test
    public void helpRequestIsSubmitted() throws Exception {
        signIn();
        VpHelpRequestActivity help = open(VpHelpRequestActivity.class, menuRow(6, VpHelpRequestActivity.class));
        // Index 2 of the district column is Jing'an; index 0 is the whole city, so districts start
        // at 1.
        assertEquals("上海市上海市静安区", pickRegion(help, 2));
        Dialog street = openPicker(help, R.id.tvStreet);
        NumberPicker streets = pickers(street)[0];
        assertEquals("南京西路街道", streets.getDisplayedValues()[1]);
        streets.setValue(1);
        // setValue on a NumberPicker does not notify its listener, so the listener is called by
        // hand as a user's scroll would call it; without this the street list would not follow the
        // choice.
        Shadows.shadowOf(streets).getOnValueChangeListener().onValueChange(streets, 0, 1);
        submit(street);
        assertEquals("南京西路街道", text(help, R.id.tvStreet));

        // The submit button stays disabled until both the space number and the description are
        // filled in.
        assertFalse(help.findViewById(R.id.mTvHelpInfoCommit).isEnabled());
        type(help, R.id.edTruckspace, "A-12");
        type(help, R.id.edHelpInfo, "车位被占用");
        assertTrue(help.findViewById(R.id.mTvHelpInfoCommit).isEnabled());
        click(help, R.id.mTvHelpInfoCommit);
        waitForToast("提交成功");
        // A successful submission closes the help screen.
        assertTrue(help.isFinishing());
    }

    /** J21: the first district of a city can be picked (the list begins with the whole city) and loads its own streets. */
    @Test
    public void helpRequestTakesTheFirstDistrict() {
        signIn();
        VpHelpRequestActivity help = open(VpHelpRequestActivity.class);
        // Index 1 must be Huangpu, the first real district; the street list must then be Huangpu's
        // own, with 半淞园路街道 at index 2.
        assertEquals("上海市上海市黄浦区", pickRegion(help, 1));
        assertEquals("半淞园路街道", pickers(openPicker(help, R.id.tvStreet))[0].getDisplayedValues()[2]);
    }

    /** J19 balance: no-password pay off, so the pay password is asked and checked before paying. */
    @Test
    public void roadsideBalancePayAsksThePayPassword() throws Exception {
        restartServer("100");
        // No-password pay is left off here, so paying from the balance must ask for the pay
        // password.
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        click(pay, R.id.mBtnSureFetch);
        // The password step is shared with the garage fetch tests.
        FetchJobsTest.enterPayPassword();
        VpFetchCarActivity paid = open(VpFetchCarActivity.class, waitForScreen(VpFetchCarActivity.class));
        assertEquals("支付金额：    13.0元", text(paid, R.id.mTvPayMoney));
        // The same 16 − 3 = 13 yuan is taken, leaving 87.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":87.0"));
    }

    /** J19: a balance attempt stopped at the pay password leaves Alipay its own sign; nothing is paid from the balance. */
    @Test
    public void alipayAfterAStoppedBalanceAttempt() throws Exception {
        // A 20 yuan balance; the check at the end proves it is untouched.
        restartServer("20");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        click(pay, R.id.mBtnSureFetch);
        // The password dialog is closed instead of answered, which stops the balance attempt.
        waitForDialog(R.id.mEtPPIvText).findViewById(R.id.mIvClose).performClick();
        tap(pay, R.id.mRbAlipay);
        click(pay, R.id.mBtnSureFetch);
        // With no success status set for this attempt, Alipay must report its own cancel tip and
        // not any message left over from the balance attempt.
        waitFor(() -> "取消支付".equals(tip()));
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":20.0"));
    }

    /** J19 and J20 balance: a pay password the server does not match is refused on both screens; nothing is paid. */
    @Test
    public void wrongPayPasswordPaysNothing() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        // The password match route answers flag 0, so every password counts as wrong.
        answer(Collections.singletonMap("app/paySettingDevice/matchPayPassword", ok("{\"flag\":0}")));
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        click(pay, R.id.mBtnSureFetch);
        FetchJobsTest.enterPayPassword();
        // The roadside screen's refusal message differs from the pending orders message checked
        // below.
        waitForToast("密码不正确");

        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        payFirstOrder(orders);
        FetchJobsTest.enterPayPassword();
        waitForToast("支付密码不正确");
        // After 1.5 seconds no tip may remain, so a refused password leaves no pay progress on
        // screen.
        advance(1500);
        assertNull(tip());
        // Neither screen may charge anything: the balance stays at 100.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":100.0"));
    }

    /** J19 and J20 balance: without a pay password the user is told so and sent to set one. */
    @Test
    public void balanceWithoutPayPasswordOpensSetPayPassword() {
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        click(pay, R.id.mBtnSureFetch);
        // Without a pay password both screens show this toast and then start the set-password
        // screen.
        waitForToast("余额没有设置支付密码，请设置余额的支付密码");
        waitForScreen(SetPayPwdActivity.class);

        // The toast from the first screen is cleared so the second wait cannot pass on the old
        // toast.
        ShadowToast.reset();
        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        payFirstOrder(orders);
        waitForToast("余额没有设置支付密码，请设置余额的支付密码");
        waitForScreen(SetPayPwdActivity.class);
    }

    /** J19/J20 balance: a balance too low for the fee shows the server's hint. */
    @Test
    public void balanceTooLowShowsTheHint() throws Exception {
        // No restart here, so the test relies on the server's starting balance being below the
        // first order's fee.
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        serverPost("app/paySettingDevice/openNoPWPay", "{\"userId\":\"10001\"}");
        signIn();
        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        payFirstOrder(orders);
        Dialog hint = waitForDialog(R.id.mTvPayInfo);
        assertTrue(((TextView) hint.findViewById(R.id.mTvPayInfo)).getText().toString().startsWith("余额不足"));
        // After the hint the order list must still be showing.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.mRvDelayPayOrder).getVisibility());
    }

    /** J19: Alipay paid goes on to the paid screen; J20: Alipay left unpaid, and WeChat (not installed), pay nothing. */
    @Test
    public void alipayAndWeChat() throws Exception {
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        tap(pay, R.id.mRbAlipay);
        // 9000 is Alipay's success status, so the next PayTask call reports a paid order.
        PayTask.setNextResultStatusForTest("9000");
        click(pay, R.id.mBtnSureFetch);
        VpFetchCarActivity paid = open(VpFetchCarActivity.class, waitForScreen(VpFetchCarActivity.class));
        assertEquals("支付方式：    支付宝支付", text(paid, R.id.mTvPayType));

        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.mRvDelayPayOrder);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.btnPay).performClick();
        Dialog dialog = waitForDialog(R.id.mBtnPay);
        dialog.findViewById(R.id.mImgAlipay).performClick();
        dialog.findViewById(R.id.mBtnPay).performClick();
        // No success status was set for this attempt, so Alipay comes back unpaid with the cancel
        // tip.
        waitFor(() -> "取消支付".equals(tip()));

        advance(1500);
        row(list, 0).findViewById(R.id.btnPay).performClick();
        // getLatestDialog would still return the first dialog, so the wait needs a different,
        // showing pay dialog before it goes on.
        waitFor(() -> { Dialog d = ShadowDialog.getLatestDialog(); return d != dialog && d.isShowing() && d.findViewById(R.id.mBtnPay) != null; });
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.mImgWeChat).performClick();
        again.findViewById(R.id.mBtnPay).performClick();
        advance(1500);
        // With WeChat not installed, nothing happens and no tip is shown.
        assertNull(tip());
        String unpaid = serverGet("vp/parkingapi/newapi/nopayList");
        // Both pending orders must still be unpaid on the server.
        assertTrue(unpaid.contains("\"3001\"") && unpaid.contains("\"3002\""));
    }

    /** J19 and J20: a platinum member sees the 20% discount in the fee, less the points. */
    @Test
    public void vipDiscountIsShown() throws Exception {
        server.stop();
        // The VIP setting is read only when the server starts, so the server is stopped, restarted
        // with the property, and the property cleared in finally so later tests get a plain member
        // again.
        System.setProperty("stubserver.vip", "{\"type\":2,\"useTime\":300,\"status\":1}");
        try {
            startServer();
        } finally {
            System.clearProperty("stubserver.vip");
        }
        signIn();
        VpCashByOrderCarActivity pay = openRoadsidePay();
        assertEquals("铂金卡8折", text(pay, R.id.mTvCardDiscount));
        // 16 × 0.8 = 12.8, less 3 yuan of points, gives 9.80.
        assertEquals("9.80元", text(pay, R.id.mTvNeedPay));   // 16 * 0.8 - 3
        // Turning points off leaves the discounted 12.80 without the 3 yuan off.
        tap(pay, R.id.mRbNoScore);
        assertEquals("12.80元", text(pay, R.id.mTvNeedPay));

        VpDelayPayOrderActivity orders = open(VpDelayPayOrderActivity.class);
        Dialog dialog = payFirstOrderDialog(orders);
        // The dialog writes the discount as 八折, unlike the pay screen's 8折.
        assertEquals("铂金卡八折", ((TextView) dialog.findViewById(R.id.mTvCardDiscount)).getText().toString());
        // 18 × 0.8 = 14.4, less 3, gives 11.40.
        assertEquals("¥11.40", ((TextView) dialog.findViewById(R.id.mTvPayMoney)).getText().toString());   // 18 * 0.8 - 3
    }

    /** J20 points: with 500 points or more the dialog takes the 500 tier; another tier can be picked. */
    @Test
    public void payDialogTakesTheLargestPointsTier() throws Exception {
        // The price answer gives 650 points at 100 per yuan on an 18 yuan fee.
        answer(Collections.singletonMap("vp/parkingapi/newapi/price/", ok("{\"vpcarId\":\"2001\",\"discount\":10.0,"
                + "\"integral\":650,\"integralRate\":100,\"money\":18.0,\"totalBilling\":18,\"vipType\":0,\"location\":\"\","
                + "\"stayTime\":\"0\",\"qucheTime\":\"0\",\"image\":\"\",\"plateNo\":\"沪A12345\"}")));
        signIn();
        Dialog dialog = payFirstOrderDialog(open(VpDelayPayOrderActivity.class));
        // With 650 points the 500 tier is picked by default, worth 5 yuan: 18 − 5 = 13.
        assertTrue(((RadioButton) dialog.findViewById(R.id.mRbFive)).isChecked());
        assertEquals("¥13.00", ((TextView) dialog.findViewById(R.id.mTvPayMoney)).getText().toString());
        // Picking the 100 point tier takes 1 yuan off instead: 18 − 1 = 17.
        dialog.findViewById(R.id.mRbOne).performClick();
        assertEquals("¥17.00", ((TextView) dialog.findViewById(R.id.mTvPayMoney)).getText().toString());
    }

    /** J19 and J20: points worth more than the fee leave nothing to pay, also where a comma is the decimal separator. */
    @Test
    public void pointsWorthMoreThanTheFee() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // A 2 yuan fee with 650 points; the 500 point tier alone is worth 5 yuan, more than the
        // fee.
        answers.put("vp/parkingapi/newapi/price/", ok("{\"vpcarId\":\"2001\",\"discount\":10.0,"
                + "\"integral\":650,\"integralRate\":100,\"money\":2.0,\"totalBilling\":2,\"vipType\":0,\"location\":\"\","
                + "\"stayTime\":\"0\",\"qucheTime\":\"0\",\"image\":\"\",\"plateNo\":\"沪A12345\"}"));
        // One pending order of 2 yuan, so the dialog's fee is also smaller than the points.
        answers.put("vp/parkingapi/newapi/nopayList", ok("[{\"vpcarId\":\"2001\",\"vpUnpaid\":\"9001\",\"location\":\"福州路\","
                + "\"parkhour\":\"1\",\"stayTimestamp\":\"0\",\"plateNo\":\"沪A12345\",\"price\":2.0}]"));
        answer(answers);
        Locale locale = Locale.getDefault();
        // Under the German locale a default format would give "0,00"; the asserts require the dot
        // on both screens.
        Locale.setDefault(Locale.GERMANY);
        try {
            signIn();
            // 2 − 5 never drops below zero: the amount to pay shows 0.00.
            assertEquals("0.00元", text(openRoadsidePay(), R.id.mTvNeedPay));
            Dialog dialog = payFirstOrderDialog(open(VpDelayPayOrderActivity.class));
            assertEquals("¥0.00", ((TextView) dialog.findViewById(R.id.mTvPayMoney)).getText().toString());
        } finally {
            // The default locale is restored in finally so later tests format numbers as before.
            Locale.setDefault(locale);
        }
    }

    // ---- helpers ----

    /** The roadside car's pay screen as its details screen opens it, with the fee shown. */
    static VpCashByOrderCarActivity openRoadsidePay() {
        // Builds the intent the details screen sends for car 1003, a bound car with its roadside
        // address.
        VpCashByOrderCarActivity pay = open(VpCashByOrderCarActivity.class, carIntent(VpCashByOrderCarActivity.class, "1003")
                .putExtra("bindCar", 1).putExtra("parkAddress", "黄浦区西藏中路路边泊位"));
        // The fee text ends with 元 only once the price has loaded.
        waitFor(() -> text(pay, R.id.mTvStayMoney).endsWith("元"));
        return pay;
    }

    /** Opens the pay dialog of the first pending order. */
    static Dialog payFirstOrderDialog(VpDelayPayOrderActivity orders) {
        RecyclerView list = orders.findViewById(R.id.mRvDelayPayOrder);
        // Waits for at least one row, since the list loads after the screen opens.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.btnPay).performClick();
        return waitForDialog(R.id.mBtnPay);
    }

    /** Pays the first pending order with the dialog's default (balance). */
    static void payFirstOrder(VpDelayPayOrderActivity orders) {
        // Taps pay without choosing a method, so the dialog's default, the balance, is used.
        payFirstOrderDialog(orders).findViewById(R.id.mBtnPay).performClick();
        // Lets the main looper run so the pay request and its reply are handled before the caller
        // checks.
        idle();
    }

    /** Taps a row of the drawer (LeftMenuFragment) of the map screen and returns the screen it opens. */
    static Intent menuRow(int row, Class<?> screen) {
        // Opens the map screen and its drawer without animation, so the rows are laid out at once.
        MainActivity main = open(MainActivity.class);
        ((DrawerLayout) main.findViewById(R.id.mDrawerLayout)).openDrawer(Gravity.START, false);
        RecyclerView list = main.findViewById(R.id.mRvList);
        row(list, row).performClick();
        // Returns the intent the row started, for the caller to open the screen.
        return waitForScreen(screen);
    }

    /** Taps the view until it opens a picker with choices (its data may still be loading); returns the picker's dialog. */
    static Dialog openPicker(Activity a, int id) {
        // A one-element array, because the lambda can only change a captured array, not a local.
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            // Each poll taps again, since the first taps may come before the picker's data has
            // loaded.
            click(a, id);
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && pickers(d).length > 0) {
                    // A picker whose first column is hidden has no choices yet; it is dismissed so
                    // it does not pile up with the next tap's dialog.
                    if (pickers(d)[0].getVisibility() == View.VISIBLE) shown[0] = d;
                    else d.dismiss();
                }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Picks Shanghai's district of this index in the region picker and submits it; returns the region shown. */
    static String pickRegion(VpHelpRequestActivity help, int district) {
        Dialog region = openPicker(help, R.id.ll_region);
        // The third column holds the districts, the first two the province and city.
        NumberPicker area = pickers(region)[2];
        area.setValue(district);
        // Fires the listener by hand because setValue alone does not notify it; old value 0 stands
        // for the whole-city row.
        Shadows.shadowOf(area).getOnValueChangeListener().onValueChange(area, 0, district);
        submit(region);
        // Waits until the dialog is closed so the region text has been written back.
        waitFor(() -> !region.isShowing());
        return text(help, R.id.tv_region);
    }

    /** The three columns of a picker (OptionsPickerView stand-in). */
    static NumberPicker[] pickers(Dialog picker) {
        List<NumberPicker> found = new ArrayList<>();
        // Walks the dialog's whole view tree, so the columns come back in layout order.
        collect(picker.getWindow().getDecorView(), found);
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View v, List<NumberPicker> found) {
        // A NumberPicker's own children are not searched, so only whole pickers are collected.
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    /** Taps the picker's submit text ("完成"). */
    static void submit(Dialog picker) {
        List<View> done = new ArrayList<>();
        // The cast works because done is an ArrayList; the match looks for views whose text holds
        // 完成.
        picker.getWindow().getDecorView().findViewsWithText((ArrayList<View>) done, "完成", View.FIND_VIEWS_WITH_TEXT);
        // Throws if no submit text is found, which fails the test at this point.
        done.get(0).performClick();
        // Runs the main looper so the submit's effects land before the caller checks.
        idle();
    }

    /** Waits, letting time pass on the main looper, until a screen of that class is started; skips other intents. */
    static Intent waitForScreen(Class<?> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Lets 100 ms of looper time pass per poll so delayed starts can happen.
            advance(100);
            // Drains the started-activity queue; intents for other screens are taken off and
            // dropped, so a later wait does not see them.
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = i;
                    return true;
                }
            return false;
        });
        // The matching intent is handed back for the caller to open the screen with.
        return started[0];
    }
}
