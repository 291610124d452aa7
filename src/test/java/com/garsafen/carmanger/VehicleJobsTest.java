/*
 * Robolectric tests drive the vehicle screens as a user would, through clicks, typed text, the
 * photo sheet and activity results, then check both the views and the records read back with
 * serverGet. The tests expect the signed-in user 10001 to start with the certified car 沪A12345 and
 * two earlier appeals, one approved and one refused. The private helpers at the end turn the photo
 * sheet, popup menus, alerts and tips into single calls, and grantCameraAndStorage runs before
 * every test so photo taps reach the sheet.
 */
package com.garsafen.carmanger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.garsafen.baselibrary.data.protocol.UserInfo;
import com.garsafen.baselibrary.utils.UserPrefsUtils;
import com.garsafen.carmanger.data.protocol.AddCarResp;
import com.garsafen.carmanger.ui.activity.AddCarActivity;
import com.garsafen.carmanger.ui.activity.CarAppealActivity;
import com.garsafen.carmanger.ui.activity.CarAppealHistoryActivity;
import com.garsafen.carmanger.ui.activity.CertificateActivity;
import com.garsafen.carmanger.ui.activity.CertificateInfoActivity;
import com.garsafen.carmanger.ui.activity.UploadCertificateActivity;
import com.garsafen.customdialog.appealview.AppealDialog;
import com.garsafen.customdialog.carappealview.CarAppealDialog;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.activity.SettingActivity;
import com.garsafen.test.AppTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

/** J13 my vehicles (certify by driving-licence photo) and J14 plate appeal, from the drawer and settings. */
public class VehicleJobsTest extends AppTest {

    /**
     * Granting both permissions before every test lets a photo tap open the sheet.
     * photoNeedsTheCamera denies the camera again in its own body, and that later call overrides
     * this grant.
     */
    @Before
    public void grantCameraAndStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J13: drawer row 1 lists the certified car; its certificate shows; delete empties the list. */
    @Test
    public void myVehiclesListViewAndDelete() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        // mLeftIcon shows the drawer list, whose row at index 1 starts AddCarActivity; idle lets
        // that start happen before nextStarted reads it.
        click(main, R.id.mLeftIcon);
        row((RecyclerView) main.findViewById(R.id.mRvList), 1).performClick();
        idle();
        AddCarActivity cars = open(AddCarActivity.class, nextStarted(main));
        RecyclerView list = cars.findViewById(R.id.mRvAddMangerCar);
        // The car list fills after the screen opens, so the count is awaited rather than read at
        // once. One row means only the car user 10001 starts with.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View car = row(list, 0);
        assertEquals("沪A12345", ((TextView) car.findViewById(R.id.mTvCarNum)).getText().toString());
        // With a single car the add row stays visible; addRowHiddenAtThreeCars covers the point
        // where it hides.
        assertEquals(View.VISIBLE, cars.findViewById(R.id.mRlAddCar).getVisibility());

        // The certificate link on the row opens CertificateActivity, whose text joins the plate
        // with the success wording.
        car.findViewById(R.id.mTvChatCertificate).performClick();
        CertificateActivity certificate = open(CertificateActivity.class, nextStarted(cars));
        assertEquals("沪A12345已认证成功", text(certificate, R.id.mTvCertificateNum));

        // mIvControl opens a PopupWindow, not a dialog, so the delete entry is found through the
        // window manager by popupView.
        car.findViewById(R.id.mIvControl).performClick();
        popupView(cars, R.id.mTvDelete).performClick();
        waitForToast("删除成功");
        // Both the adapter and the server copy must lose the car, which shows the delete reached
        // the server and was not only removed from the list.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(serverGet("app/user/carList/10001").contains("沪A12345"));
    }

    /** J13: add by a photo of the driving licence, confirm the recognised data; the car is certified. */
    @Test
    public void addACarByDrivingLicencePhoto() throws Exception {
        signIn();
        AddCarActivity cars = open(AddCarActivity.class);
        click(cars, R.id.mRlAddCar);
        UploadCertificateActivity upload = open(UploadCertificateActivity.class, nextStarted(cars));
        click(upload, R.id.btnUploadCertificate);
        // Position 0 of the sheet is the camera entry. The intent it starts must be an image
        // capture that carries an output Uri.
        Intent capture = pick(upload, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera would write the photo to EXTRA_OUTPUT, so a real PNG is written at that path.
        // RESULT_OK is then handed back with null data, because the capture result points to the
        // file by that Uri alone.
        writePng(new File(out.getPath()));
        Shadows.shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
        // Upload and recognition end with UploadCertificateActivity finishing itself; only after
        // that is the next screen's intent read.
        waitFor(upload::isFinishing);

        Intent next = nextStarted(upload);
        // The recognised car travels under KEY_CAR_INFO, the same extra recognised() fills. Its
        // image path must point into /files/, where uploads are stored.
        AddCarResp recognised = next.getParcelableExtra("KEY_CAR_INFO");
        assertEquals("10001", recognised.getUserId());
        assertTrue(recognised.getDrivingLicenseImgPath(), recognised.getDrivingLicenseImgPath().contains("/files/"));
        CertificateInfoActivity info = open(CertificateInfoActivity.class, next);
        // The confirmation screen shows each recognised field in its own view; these are the same
        // values recognised() builds for the other tests.
        assertEquals("沪A54321", text(info, R.id.mTvLicenseNum));
        assertEquals("张三", text(info, R.id.mTvCarName));
        assertEquals("LSVAB2180E2123456", text(info, R.id.mTvCarJiaName));
        assertEquals("E123456", text(info, R.id.mEngineNo));
        assertEquals("大众汽车牌SVW7183", text(info, R.id.mTvBrand));
        click(info, R.id.mBtnCertificate);
        // The tip shows at once, but the screen finishes only after the main looper's clock moves
        // one second, checked on both sides of idleFor.
        assertEquals("认证成功", waitForTip());
        assertFalse(info.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(info.isFinishing());
        String certified = serverGet("app/user/carList/10001");
        // The stored entry must carry the uploaded licence path directly before the plate, so
        // certification saved the path that recognition returned.
        assertTrue(certified, certified.contains("\"image\":\"" + recognised.getDrivingLicenseImgPath() + "\",\"plateNo\":\"沪A54321\""));
    }

    /** The add row is hidden at three cars and shows again after one is deleted (the row whose menu was opened). */
    @Test
    public void addRowHiddenAtThreeCars() throws Exception {
        signIn();
        // Certifying two more plates, an eight-character new-energy one and an ordinary one,
        // brings user 10001 to three cars.
        for (String plate : new String[]{"沪AD12345", "沪A54321"}) {
            click(open(CertificateInfoActivity.class, recognised(plate, "10001")), R.id.mBtnCertificate);
            waitForTip();
        }
        AddCarActivity cars = open(AddCarActivity.class);
        RecyclerView list = cars.findViewById(R.id.mRvAddMangerCar);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // At three cars the add row is GONE, so no further car can be started from this screen.
        assertEquals(View.GONE, cars.findViewById(R.id.mRlAddCar).getVisibility());
        // Rows keep certification order, so row 1 is 沪AD12345. The server check below proves that
        // the deleted car is the row whose menu was opened and not a neighbour.
        row(list, 1).findViewById(R.id.mIvControl).performClick();
        popupView(cars, R.id.mTvDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Dropping back to two cars shows the add row again.
        assertEquals(View.VISIBLE, cars.findViewById(R.id.mRlAddCar).getVisibility());
        String left = serverGet("app/user/carList/10001");
        assertTrue(left, left.contains("沪A12345") && !left.contains("沪AD12345") && left.contains("沪A54321"));
    }

    /** The plate check before confirming: a plate that is not a plate is refused without a call; a new-energy plate passes. */
    @Test
    public void confirmChecksThePlate() throws Exception {
        signIn();
        // The list is read first so the end can prove that no refused plate reached the server.
        String before = serverGet("app/user/carList/10001");
        // Refused plates: an empty one, one with no province character, one with a lowercase
        // letter, and ones of six and nine characters.
        for (String bad : new String[]{"", "A12345", "沪a12345", "沪A1234", "沪A1234567"}) {
            CertificateInfoActivity info = open(CertificateInfoActivity.class, recognised(bad, "10001"));
            click(info, R.id.mBtnCertificate);
            // The plate is passed as the assertion message, so a failure names the plate that got
            // through.
            assertEquals(bad, "车牌号有问题，请重新验证", ShadowToast.getTextOfLatestToast());
            // A refused plate keeps the screen open so it can be corrected.
            assertFalse(info.isFinishing());
        }
        assertEquals(before, serverGet("app/user/carList/10001"));
        // An eight-character new-energy plate passes the same check and is stored.
        CertificateInfoActivity info = open(CertificateInfoActivity.class, recognised("沪AD12345", "10001"));
        click(info, R.id.mBtnCertificate);
        assertEquals("认证成功", waitForTip());
        assertTrue(serverGet("app/user/carList/10001").contains("沪AD12345"));
    }

    /** The licence upload refused by the server (unknown user): its message shows and the screen stays. */
    @Test
    public void uploadRefusedShowsTheServerMessage() {
        // No signIn here: the stored user info names 99999, a user the server does not know, so
        // the upload is answered with an error.
        UserPrefsUtils.INSTANCE.saveUserInfo(new UserInfo("13900000001", "stub-loginkey-99999", "99999", 0));
        UploadCertificateActivity upload = open(UploadCertificateActivity.class);
        click(upload, R.id.btnUploadCertificate);
        // Position 1 is the album entry; its result carries the photo as a data Uri instead of an
        // output path.
        Intent album = pick(upload, 1);
        File photo = new File(upload.getCacheDir(), "licence.png");
        writePng(photo);
        Shadows.shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The server's own message is shown as a toast, the screen stays open and the loading
        // dialog is closed again.
        waitForToast("用户不存在");
        assertFalse(upload.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Certification refused: an already certified plate offers "申诉" (opens the appeal); an unknown user gets "确定". */
    @Test
    public void confirmFailuresOfferAnAppealOrClose() {
        signIn();
        // 沪A12345 is already certified for 10001, so certifying it again is refused with an alert.
        CertificateInfoActivity taken = open(CertificateInfoActivity.class, recognised("沪A12345", "10001"));
        click(taken, R.id.mBtnCertificate);
        AlertDialog alert = waitForAlert();
        assertEquals("该车牌号已被认证", message(alert));
        assertEquals("申诉", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button, labelled 申诉, closes this screen and starts CarAppealActivity.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(taken.isFinishing());
        assertEquals(CarAppealActivity.class.getName(), nextStarted(taken).getComponent().getClassName());

        // For user 99999 the refusal offers only 确定, which closes the screen and starts nothing.
        CertificateInfoActivity unknown = open(CertificateInfoActivity.class, recognised("沪A54321", "99999"));
        click(unknown, R.id.mBtnCertificate);
        AlertDialog refused = waitForAlert();
        assertEquals("用户不存在", message(refused));
        assertEquals("确定", refused.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(unknown.isFinishing());
        assertNull(nextStarted(unknown));
    }

    /** J14: from settings, three photos, plate and reason; the form clears, the dialog shows, the appeal is stored under review. */
    @Test
    public void appealAPlateFromSettings() throws Exception {
        signIn();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.mTvAppeal);
        CarAppealActivity appeal = open(CarAppealActivity.class, nextStarted(setting));
        // The slots are filled front, back, licence, and the ascending file ids checked below
        // depend on that order.
        for (int photo : new int[]{R.id.mIvFaceCarAdd, R.id.mIvBackCarAdd, R.id.mIvCarAdd}) {
            choosePhoto(appeal, photo);
        }
        type(appeal, R.id.mEtCarNum, "沪B54321");
        type(appeal, R.id.mEtAppealReason, "车牌被他人占用");
        // The counter shows the reason's length, seven characters here, against the 500 limit.
        assertEquals("7/500", text(appeal, R.id.mTvInputNum));
        click(appeal, R.id.mBtnSubmit);
        // A CarAppealDialog as the latest dialog marks a successful submit, after which both text
        // fields are empty.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CarAppealDialog);
        assertEquals("", text(appeal, R.id.mEtCarNum));
        assertEquals("", text(appeal, R.id.mEtAppealReason));
        String stored = serverGet("app/user/getAppealList/10001");
        // A new appeal is stored with status 1, which the history shows as 审核中. The three photo
        // URLs end in numeric file ids, which are captured as groups 1 to 3.
        Matcher m = Pattern.compile("\"status\":1,\"time\":\"[^\"]+\",\"plantNo\":\"沪B54321\",\"reason\":\"车牌被他人占用\","
                + "\"idCardFront\":\"http[^\"]+/files/(\\d+)\\.jpg\",\"idCardCon\":\"http[^\"]+/files/(\\d+)\\.jpg\",\"dirvinglence\":\"http[^\"]+/files/(\\d+)\\.jpg\"").matcher(stored);
        assertTrue(stored, m.find());
        // the photos in the order they were taken: ID front, ID back, driving licence
        assertTrue(stored, Integer.parseInt(m.group(1)) < Integer.parseInt(m.group(2)) && Integer.parseInt(m.group(2)) < Integer.parseInt(m.group(3)));

        // mRightTv opens the appeal history.
        click(appeal, R.id.mRightTv);
        CarAppealHistoryActivity history = open(CarAppealHistoryActivity.class, nextStarted(appeal));
        RecyclerView list = history.findViewById(R.id.mRvAppeal);
        // Three rows: the two earlier appeals, then this one at index 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 2);
        assertEquals("申诉车牌号：沪B54321", ((TextView) row.findViewById(R.id.mTvAppealCarNum)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.mTvStatus)).getText().toString());
        // Tapping a row under review shows a waiting alert instead of a reason.
        row.performClick();
        assertEquals("正在审核中，请您耐心等待...", message(waitForAlert()));
    }

    /** J14 history: status texts, "审核通过" alert, and the AppealDialog with the audit result for a refused appeal. */
    @Test
    public void appealHistoryShowsStatusAndReason() {
        signIn();
        CarAppealHistoryActivity history = open(CarAppealHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.mRvAppeal);
        // User 10001 starts with two appeals, the approved one first and the refused one second,
        // so the empty-state view stays hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(history.findViewById(R.id.mTvEmptyContent).isShown());
        View approved = row(list, 0), refused = row(list, 1);
        assertEquals("审核通过", ((TextView) approved.findViewById(R.id.mTvStatus)).getText().toString());
        assertEquals("申诉时间：2024-03-02 10:15", ((TextView) approved.findViewById(R.id.mTvAppealTime)).getText().toString());
        assertEquals("审核拒绝", ((TextView) refused.findViewById(R.id.mTvStatus)).getText().toString());
        // An approved appeal answers a tap with an AlertDialog, and a refused one with
        // AppealDialog.
        approved.performClick();
        assertEquals("恭喜您，您的申诉已通过", message(waitForAlert()));
        refused.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppealDialog);
        // AppealDialog shows the audit reason stored with the refused appeal, and mTvIKnow closes
        // it.
        assertEquals("行驶证照片不清晰，请重新上传", ((TextView) dialog.findViewById(R.id.mTvRegReason)).getText().toString());
        dialog.findViewById(R.id.mTvIKnow).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Appeal form: submit needs plate and reason; photos are checked in slot order, then a blank plate, then a blank reason. */
    @Test
    public void appealFormChecks() {
        signIn();
        CarAppealActivity appeal = open(CarAppealActivity.class);
        // Submit is enabled only once both the plate and the reason hold text; photos play no part
        // in enabling it.
        assertFalse(appeal.findViewById(R.id.mBtnSubmit).isEnabled());
        type(appeal, R.id.mEtCarNum, "沪B54321");
        assertFalse(appeal.findViewById(R.id.mBtnSubmit).isEnabled());
        type(appeal, R.id.mEtAppealReason, "理由");
        assertTrue(appeal.findViewById(R.id.mBtnSubmit).isEnabled());
        // With no photo chosen, the first slot, the ID front, is the one named.
        click(appeal, R.id.mBtnSubmit);
        assertEquals("操作失败，请重新选择身份证正面照", ShadowToast.getTextOfLatestToast());
        // Front and licence are chosen but not the back, so the back slot is named next even
        // though a later slot is filled.
        choosePhoto(appeal, R.id.mIvFaceCarAdd);
        choosePhoto(appeal, R.id.mIvCarAdd);
        click(appeal, R.id.mBtnSubmit);
        assertEquals("操作失败，请重新选择身份证反面照", ShadowToast.getTextOfLatestToast());
        choosePhoto(appeal, R.id.mIvBackCarAdd);
        // Two spaces keep the button enabled, yet a whitespace-only plate is refused. The plate is
        // checked before the reason.
        type(appeal, R.id.mEtCarNum, "  ");
        click(appeal, R.id.mBtnSubmit);
        assertEquals("上传的车牌号不能为空", ShadowToast.getTextOfLatestToast());
        type(appeal, R.id.mEtCarNum, "沪B54321");
        // A single space makes the reason blank in the same way, and it is named only after the
        // plate passes.
        type(appeal, R.id.mEtAppealReason, " ");
        click(appeal, R.id.mBtnSubmit);
        assertEquals("申诉理由不能为空", ShadowToast.getTextOfLatestToast());

        // Replacing every NUL character of an n-char array gives n copies of one character; 500
        // fills the limit exactly.
        type(appeal, R.id.mEtAppealReason, new String(new char[500]).replace('\0', '字'));
        assertEquals("500/500", text(appeal, R.id.mTvInputNum));
        // At 501 characters a toast warns, and the counter stays at 500/500.
        type(appeal, R.id.mEtAppealReason, new String(new char[501]).replace('\0', '字'));
        assertEquals("字体超过了字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals("500/500", text(appeal, R.id.mTvInputNum));
    }

    /** A refused camera permission shows the permission dialog and no picker. */
    @Test
    public void photoNeedsTheCamera() {
        // Denying CAMERA here overrides the grant from grantCameraAndStorage for this test only.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        signIn();
        CarAppealActivity appeal = open(CarAppealActivity.class);
        click(appeal, R.id.mIvFaceCarAdd);
        // The latest dialog is the permission dialog, and no photo sheet was added to the content
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(appeal.findViewById(R.id.sheetButtonListView));
        UploadCertificateActivity upload = open(UploadCertificateActivity.class);
        click(upload, R.id.btnUploadCertificate);
        // UploadCertificateActivity shows its own permission dialog, a different object from the
        // first one, and no sheet either.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(upload.findViewById(R.id.sheetButtonListView));
    }

    // --- helpers ---

    private static Intent recognised(String plate, String userId) {
        // The plate comes first and the user id fifth, matching getUserId in
        // addACarByDrivingLicencePhoto. Only those two vary between tests; the licence image URL
        // is fixed.
        AddCarResp car = new AddCarResp(plate, "张三", "E123456", "大众汽车牌SVW7183", userId, "小型轿车",
                "上海市黄浦区人民大道200号", "非营运", "LSVAB2180E2123456", "2018-06-01", "2018-06-01", "http://localhost/files/9.jpg");
        // KEY_CAR_INFO is the extra CertificateInfoActivity reads, the same one
        // UploadCertificateActivity sends on.
        return new Intent(RuntimeEnvironment.getApplication(), CertificateInfoActivity.class).putExtra("KEY_CAR_INFO", car);
    }

    /** Taps a photo slot, picks a photo from the album and waits for its upload. */
    private void choosePhoto(Activity a, int slot) {
        click(a, slot);
        Intent album = pick(a, 1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // System.nanoTime keeps every file name distinct, so the three photos of one appeal never
        // overwrite each other.
        File photo = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".png");
        writePng(photo);
        Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The loading dialog is taken right after the result is delivered, so the wait follows
        // that one dialog until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** Chooses an entry of the photo sheet ("拍照" 0, "从手机相册中选择" 1); gives the intent TakePhoto started. */
    private static Intent pick(Activity a, int position) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The sheet is added as the newest child of the content view, so only the last child is
        // searched. The position also serves as the row id.
        ListView sheet = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.sheetButtonListView);
        assertNotNull("no photo sheet", sheet);
        sheet.performItemClick(sheet.getAdapter().getView(position, null, sheet), position, position);
        // idle lets the item click start its intent before nextStarted reads it.
        idle();
        Intent started = nextStarted(a);
        assertNotNull(started);
        return started;
    }

    private static void writePng(File file) {
        // mkdirs covers a capture path whose folder does not exist yet. The IOException is
        // rethrown unchecked, so callers need no throws clause.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 ARGB bitmap compressed as PNG gives a small file that still decodes as an
            // image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A view inside a shown PopupWindow of the activity. */
    private static View popupView(Activity a, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE));
        // A PopupWindow is its own window and not a child of the activity's views, so every root
        // view known to the shadow window manager is searched. The first match wins, and no match
        // raises an AssertionError.
        for (View root : wm.getViews()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no popup view");
    }

    private static AlertDialog waitForAlert() {
        // Both the type and isShowing are checked, so an earlier AlertDialog that has already
        // closed cannot end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of the TipAlertView tip once it shows (it closes itself a second later). */
    private static String waitForTip() {
        // The wait ends on the first non-null tip text, which the next line reads again.
        waitFor(() -> tip() != null);
        return tip();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the platform AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
