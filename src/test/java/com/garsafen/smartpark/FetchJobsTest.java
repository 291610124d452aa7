/*
 * Exercises fetching a parked car: the home list of bound cars, the fee screen with its points
 * tiers and payment choices, the progress screen, and finding a car by plate, scanned yard code or
 * link. Each test first shapes the server through restartServer, serverPost or answer, and only
 * then signs in. It opens a screen and follows the intents each screen starts on to the next one.
 * The two helpers at the end open the fee screen once its confirm button shows, and fill the
 * pay-password dialog.
 */
package com.garsafen.smartpark;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioButton;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.app.xinqiupark.zxing.activity.CaptureActivity;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.closepaypwd.ui.activity.SetPayPwdActivity;
import com.garsafen.smartpark.data.protocol.QueryCarResp;
import com.garsafen.smartpark.ui.activity.CarParkActivity;
import com.garsafen.smartpark.ui.activity.CashByOrderActivity;
import com.garsafen.smartpark.ui.activity.CashByOrderCarActivity;
import com.garsafen.smartpark.ui.activity.FetchCarActivity;
import com.garsafen.smartpark.ui.activity.FetchCarInfoActivity;
import com.garsafen.smartpark.ui.activity.FetchParkCarActivity;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.VpCarParkActivity;
import com.garsafen.smartpark.ui.activity.VpCashByOrderCarActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;

public class FetchJobsTest extends FetchTestBase {

    /** J08: the home list shows my parked cars with their status; a garage car opens its details and photo. */
    @Test
    public void homeListShowsMyCarsAndOpensTheirDetails() {
        signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mRvCarTitle);
        // The list holds three bound cars. Row 0 is a garage car and row 2 a roadside car.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("车辆：沪A12345正在停车中", rowText(list, 0, R.id.mTvCarStatus));
        assertEquals("车辆：沪AD12345正在停车中", rowText(list, 2, R.id.mTvCarStatus));

        // A roadside car opens VpCarParkActivity with its id under carId, while a garage car opens
        // the details screen.
        row(list, 2).performClick();
        Intent roadside = nextStarted(main);
        assertStarted(VpCarParkActivity.class, roadside);
        assertEquals("1003", roadside.getStringExtra("carId"));

        row(list, 0).performClick();
        Intent details = nextStarted(main);
        assertStarted(CarParkActivity.class, details);
        CarParkActivity car = open(CarParkActivity.class, details);
        waitFor(() -> text(car, R.id.mTvParkName).equals("沪A12345"));
        assertEquals("人民广场智能立体车库", text(car, R.id.mTvCarAddress));
        assertEquals("停车时长：2小时30分钟", text(car, R.id.mTvTotalStopTime));
        // Tapping the photo button shows a dialog, and fetching from details passes the same car
        // id on to the fee screen.
        click(car, R.id.mStvChatImage);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(car, R.id.mStvFetchCar);
        Intent fetch = nextStarted(car);
        assertStarted(FetchCarInfoActivity.class, fetch);
        assertEquals("1001", fetch.getStringExtra("key_car_info_id"));
    }

    /** J08: the list's status texts follow the car's status, and a car being fetched opens the progress. */
    @Test
    public void homeListStatusTextsAndFetchingCar() throws Exception {
        // Posting surePickUp for car 1002 before sign-in marks it as being fetched, so its row
        // shows the fetching text. Tapping it opens the progress screen rather than details.
        serverPost("app/boundCar/surePickUp", "{\"carInfoId\":\"1002\"}");
        signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mRvCarTitle);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("车辆：沪A67890正在取车中", rowText(list, 1, R.id.mTvCarStatus));
        row(list, 1).performClick();
        Intent progress = nextStarted(main);
        assertStarted(FetchCarActivity.class, progress);
        assertEquals("1002", progress.getStringExtra("key_car_info_id"));
    }

    /** J09: fee with the default points tier, an exit chosen, paid from the balance after the pay password. */
    @Test
    public void fetchMyCarPaysFromTheBalanceWithThePayPassword() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        signIn();
        // The fee is 45. Ticking mRbOne takes 100 points, 1 yuan, so once the fee is asked again
        // the amount to pay is 45 - 1 = 44.
        FetchCarInfoActivity info = openFee("1001");
        assertEquals("45.00元", text(info, R.id.mTvStopCarMoney));
        assertEquals("42.00元", text(info, R.id.mTvNeedPay));   // 300 of 350 points take 3 yuan off
        tap(info, R.id.mRbOne);

        click(info, R.id.mBtnSureFetch);
        // Confirming asks for an exit in a dialog. Tapping row 1's area picks one, and then the
        // pay-password dialog follows.
        Dialog exits = waitForDialog(R.id.rvChooseRegion);
        row(exits.findViewById(R.id.rvChooseRegion), 1).findViewById(R.id.tvArea).performClick();
        enterPayPassword();
        assertTrue(((RadioButton) info.findViewById(R.id.mRbOne)).isChecked());   // the fee asked again keeps the choice
        assertEquals("44.00元", text(info, R.id.mTvNeedPay));
        Intent progress = waitForStart(info);
        assertStarted(FetchCarActivity.class, progress);
        assertEquals("1001", progress.getStringExtra("key_car_info_id"));
        // The balance is read back from the server to prove the money was actually taken.
        assertTrue(serverGet("app/user/getBalance/10001").contains("\"balance\":58.0"));
    }

    /** Points: 500 or more take the largest tier (500), as fewer take the largest tier they reach. */
    @Test
    public void manyPointsTakeTheLargestTier() throws Exception {
        // Only the fee lookup is overridden: 650 points at a rate of 100 per yuan. The largest
        // tier, 500, is preselected, so 45 - 5 gives 40.
        answer(Collections.singletonMap("app/pick/searchMoney/1001", ok("{\"status\":1,\"carInfoId\":\"1001\",\"discount\":10.0,"
                + "\"integral\":650,\"integralRate\":100,\"money\":45.0,\"vipType\":0,\"totalBilling\":45.0,\"fetchTimes\":1}")));
        signIn();
        FetchCarInfoActivity info = openFee("1001");
        assertTrue(((RadioButton) info.findViewById(R.id.mRbFive)).isChecked());
        assertEquals("40.00元", text(info, R.id.mTvNeedPay));
    }

    /** Points worth more than the fee leave nothing to pay, also where a comma is the decimal separator. */
    @Test
    public void pointsWorthMoreThanTheFee() throws Exception {
        // The same fee is served for a bound car (1001) and a found car (1004), so both fee
        // screens are checked under one locale.
        String fee = ok("{\"status\":1,\"discount\":10.0,\"integral\":650,\"integralRate\":100,\"money\":1.015,"
                + "\"vipType\":0,\"totalBilling\":1.015,\"fetchTimes\":1}");
        Map<String, String> answers = new HashMap<>();
        answers.put("app/pick/searchMoney/1001", fee);
        answers.put("app/pick/searchMoney/1004", fee);
        answer(answers);
        Locale locale = Locale.getDefault();
        // In the German locale the default decimal separator is a comma, yet the texts must still
        // use a point. The finally restores the locale so that later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            signIn();
            FetchCarInfoActivity info = openFee("1001");
            assertEquals("1.02元", text(info, R.id.mTvStopCarMoney));   // 1.015 rounded half to even
            // The 500-point tier is worth 5 yuan, more than the 1.02 fee, so the amount to pay
            // stops at zero instead of going negative.
            assertEquals("0.00元", text(info, R.id.mTvNeedPay));
            CashByOrderCarActivity cash = open(CashByOrderCarActivity.class, carIntent(CashByOrderCarActivity.class, "1004"));
            waitFor(() -> cash.findViewById(R.id.ll_center).getVisibility() == View.VISIBLE);
            assertEquals("0.00", text(cash, R.id.mTvNeedPay));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** J09: a balance without a pay password is refused and the pay-password screen opens. */
    @Test
    public void balanceWithoutPayPasswordOpensSetPayPassword() {
        // No pay password is set on the server here, so the balance payment is refused.
        signIn();
        FetchCarInfoActivity info = openFee("1001");
        click(info, R.id.mBtnSureFetch);
        waitForDialog(R.id.mBtnAtWillPassageway).findViewById(R.id.mBtnAtWillPassageway).performClick();
        waitForToast("余额没有设置支付密码，请设置余额的支付密码");
        // The next start is read from the application's shadow instead of the fee screen's.
        assertStarted(SetPayPwdActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J09: a wrong pay password (the server refuses the second surePay) shows its message and fetches nothing. */
    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        // Only surePay is answered, with an error carrying its own message, which the screen must
        // show as the toast.
        answer(Collections.singletonMap("app/pick/surePay",
                "{\"code\":10100,\"ifsuccess\":false,\"msg\":\"支付密码错误\",\"result\":null}"));
        signIn();
        FetchCarInfoActivity info = openFee("1001");
        click(info, R.id.mBtnSureFetch);
        waitForDialog(R.id.mBtnAtWillPassageway).findViewById(R.id.mBtnAtWillPassageway).performClick();
        waitForToast("支付密码错误");
        // No activity is started, so the car does not go to the progress screen.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    /** J09: Alipay is chosen; the payment is cancelled in Alipay, so the car is not fetched. */
    @Test
    public void alipayNotPaidFetchesNothing() throws Exception {
        // Answering surePay with an Alipay payment type and a sign sends the fee screen to Alipay.
        // No result status is set, so the payment fails.
        answer(Collections.singletonMap("app/pick/surePay",
                ok("{\"status\":1,\"payType\":1,\"rechargeSign\":\"app_id=stub&sign=stub\",\"carType\":0}")));
        signIn();
        FetchCarInfoActivity info = openFee("1001");
        tap(info, R.id.mRbAlipay);
        click(info, R.id.mBtnSureFetch);
        waitForDialog(R.id.mBtnAtWillPassageway).findViewById(R.id.mBtnAtWillPassageway).performClick();
        waitFor(() -> "支付失败".equals(tip()));
        // Advancing the clock lets delayed work run, so any progress screen started late would
        // still show up here.
        advance(1500);
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
    }

    /** J09: a car in a free park is fetched without a fee and goes to the progress screen. */
    @Test
    public void freeParkFetchesWithoutPaying() {
        signIn();
        FetchCarInfoActivity info = openFee("1002");
        // For car 1002 the pay block is hidden. Confirming goes straight to the progress screen,
        // with no exit dialog and no password.
        assertEquals(View.GONE, info.findViewById(R.id.ll_payMoney).getVisibility());
        click(info, R.id.mBtnSureFetch);
        Intent progress = waitForStart(info);
        assertStarted(FetchCarActivity.class, progress);
        assertEquals("1002", progress.getStringExtra("key_car_info_id"));
    }

    /** J09 progress: queued while the robots are busy, then the pickup point once the car is out. */
    @Test
    public void fetchProgressShowsTheQueueThenThePickupPoint() throws Exception {
        serverPost("app/boundCar/surePickUp", "{\"carInfoId\":\"1002\"}");
        signIn();
        FetchCarActivity progress = open(FetchCarActivity.class, carIntent(FetchCarActivity.class, "1002"));
        // While fetching, the screen first shows the busy-queue tip, and the same field shows the
        // queue place, 1 or 2.
        waitFor(() -> text(progress, R.id.tv_tip_info).equals("当前取车人数较多，请稍等…"));
        assertTrue(text(progress, R.id.mTvFetchSome).matches("[12]"));
        // Once the car is out, that field shows the exit, and the tip gives the
        // leave-within-15-minutes text.
        waitFor(() -> text(progress, R.id.mTvFetchSome).equals("3号出口"));
        assertEquals("取车成功，\n请您在取到车后15分钟内驶离停车场。", text(progress, R.id.tv_tip_info));
    }

    /** J10: a plate typed on the plate keyboards finds a car not bound to me; it is paid and fetched. */
    @Test
    public void fetchByPlatePaysAndQueuesTheCar() throws Exception {
        restartServer("100");
        serverPost("app/paySettingDevice/setPayPassword", "{\"userId\":\"10001\"}");
        signIn();
        FetchParkCarActivity search = open(FetchParkCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchParkCarActivity.class).putExtra("fetch_car_type", 1));
        // Typing a complete plate on the plate keyboards enables search. A single garage match
        // opens its pay-and-fetch screen.
        typePlate(search, "沪B67890");
        assertTrue(search.findViewById(R.id.mBtnSearch).isEnabled());
        click(search, R.id.mBtnSearch);
        Intent pay = waitForStart(search);
        assertStarted(CashByOrderCarActivity.class, pay);

        CashByOrderCarActivity cash = open(CashByOrderCarActivity.class, pay);
        waitFor(() -> cash.findViewById(R.id.ll_center).getVisibility() == View.VISIBLE);
        assertEquals("69.00", text(cash, R.id.mTvNeedPay));   // 6 started hours at 12 yuan, less 300 points
        tap(cash, R.id.mRbOne);
        // Paying from the balance asks for the pay password, and the fee is asked again with tier
        // one kept: 72 - 1 gives 71.
        click(cash, R.id.mBtnSureFetch1);
        enterPayPassword();
        assertTrue(((RadioButton) cash.findViewById(R.id.mRbOne)).isChecked());   // the fee asked again keeps the choice
        assertEquals("71.00", text(cash, R.id.mTvNeedPay));
        Intent progress = waitForStart(cash);
        assertStarted(FetchCarActivity.class, progress);
        // The preference read here lists the car being fetched, followed by a comma, and is
        // emptied once its exit is shown.
        assertEquals("1004,", AppPrefsUtils.INSTANCE.getString(""));

        FetchCarActivity fetch = open(FetchCarActivity.class, progress);
        waitFor(() -> text(fetch, R.id.mTvFetchSome).equals("1号出口"));
        assertEquals("", AppPrefsUtils.INSTANCE.getString(""));   // no longer queued
    }

    /** J10: what the plate search finds decides the next screen: nothing, a roadside car, several cars. */
    @Test
    public void plateSearchRoutesByWhatItFinds() {
        signIn();
        FetchParkCarActivity search = open(FetchParkCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchParkCarActivity.class).putExtra("fetch_car_type", 1));
        // After mCarRadioBtn3 is tapped, plates are typed into mEdCarNum.
        tap(search, R.id.mCarRadioBtn3);

        type(search, R.id.mEdCarNum, "京Z00000");
        click(search, R.id.mBtnSearch);
        // A plate with no match stays on the search screen and shows the no-result toast.
        waitForToast("抱歉，没有搜索到你要的结果");

        type(search, R.id.mEdCarNum, "沪AD12345");
        click(search, R.id.mBtnSearch);
        Intent roadside = waitForStart(search);
        assertStarted(VpCashByOrderCarActivity.class, roadside);
        assertEquals("1003", roadside.getStringExtra("key_car_info_id"));
        // A single roadside match opens VpCashByOrderCarActivity with bindCar set to 2.
        assertEquals(2, roadside.getIntExtra("bindCar", 0));

        // A partial plate that matches three cars opens the list. The next button of row 0 opens
        // the pay screen for car 1001.
        type(search, R.id.mEdCarNum, "沪A");
        click(search, R.id.mBtnSearch);
        Intent several = waitForStart(search);
        assertStarted(CashByOrderActivity.class, several);
        CashByOrderActivity list = open(CashByOrderActivity.class, several);
        RecyclerView rows = list.findViewById(R.id.RvCashOrder);
        assertEquals(3, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.mBtnNext).performClick();
        Intent pay = waitForStart(list);
        assertStarted(CashByOrderCarActivity.class, pay);
        assertEquals("1001", pay.getStringExtra("key_car_info_id"));
    }

    /** J10: a scanned yard code (scanner stand-in) leads to the car's pay-and-fetch screen. */
    @Test
    public void scanningTheYardCodeFindsTheCar() throws Exception {
        signIn();
        // All the permissions the map screen may ask for are granted, so the scan tap starts
        // CaptureActivity directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        answer(Collections.emptyMap());
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_scan_code);
        Intent scan = nextStarted(main);
        assertStarted(CaptureActivity.class, scan);
        // The capture screen is built from the started intent, and the base URL plus yard/1004 is
        // typed and confirmed.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        type(capture, android.R.id.edit, System.getProperty("smartpark.baseUrl") + "yard/1004");
        click(capture, android.R.id.button1);
        // The capture result is handed back to the map screen by hand, as a finished scan would
        // return it.
        Shadows.shadowOf(main).receiveResult(scan, Activity.RESULT_OK, Shadows.shadowOf(capture).getResultIntent());
        Intent pay = waitForStart(main);
        assertStarted(CashByOrderCarActivity.class, pay);
        assertEquals("1004", pay.getStringExtra("key_car_info_id"));
        // The request for the yard path must carry the app's User-Agent header.
        assertEquals("parkclient", sent("yard/1004").getHeader("User-Agent"));
    }

    /** J10: a refused camera is not asked for again at once. */
    @Test
    public void refusedCameraIsNotAskedAgain() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_scan_code);
        // The scan tap asks for the camera with request code 11003. Answering with a denial under
        // that code must not trigger a new request, so the last request stays the same object.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(11003, asked.requestCode);
        main.onRequestPermissionsResult(11003, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, Shadows.shadowOf(main).getLastRequestedPermission());
    }

    /** J10: a found car without a photo says so when its photo is asked for. */
    @Test
    public void foundCarWithoutPhotoSaysSo() {
        ArrayList<QueryCarResp> found = new ArrayList<>();
        // The found car is built with no photo and handed in as the only row, without signing in.
        found.add(new QueryCarResp("1004", 0L, "沪B67890", null, "", "人民广场智能立体车库", null, 6L, 0L, 0L, 1, 1, 1));
        CashByOrderActivity list = open(CashByOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CashByOrderActivity.class).putParcelableArrayListExtra("key_fetch_info", found));
        row(list.findViewById(R.id.RvCashOrder), 0).findViewById(R.id.mStvChatImage).performClick();
        assertEquals("该车辆没有图片", ShadowToast.getTextOfLatestToast());
    }

    /** J10: a smartpark:// link with carInfoId, through the launcher, leads to the same screen. */
    @Test
    public void linkWithCarInfoIdFindsTheCar() {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smartpark://fetch?carInfoId=1004"));
        // The splash screen receives the view intent and starts the home screen. The home screen
        // then opens the pay screen for the carInfoId in the link.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent home = waitForStart(splash);
        assertStarted(MainActivity.class, home);
        MainActivity main = open(MainActivity.class, home);
        Intent pay = waitForStart(main);
        assertStarted(CashByOrderCarActivity.class, pay);
        assertEquals("1004", pay.getStringExtra("key_car_info_id"));
    }

    // ---- helpers ----

    static FetchCarInfoActivity openFee(String carInfoId) {
        // Waiting for the confirm button to become visible means the fee has loaded and its texts
        // can be read.
        FetchCarInfoActivity info = open(FetchCarInfoActivity.class, carIntent(FetchCarInfoActivity.class, carInfoId));
        waitFor(() -> info.findViewById(R.id.mBtnSureFetch).getVisibility() == View.VISIBLE);
        return info;
    }

    static void enterPayPassword() {
        // Setting the six digits is all the tests do to submit the password; no confirm tap
        // follows.
        Dialog pwd = waitForDialog(R.id.mEtPPIvText);
        ((TextView) pwd.findViewById(R.id.mEtPPIvText)).setText("123456");
    }
}
