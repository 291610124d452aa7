/*
 * End-to-end tests of the goods fetch screens, the frequent-plate list and the queued-fetch
 * service. Each test signs in, opens screens with Robolectric, waits for text to load from the
 * server, and follows each started intent by opening the screen it names, as the system would. One
 * test answers a single endpoint through answer(); another builds rows by hand to check how a
 * reused holder is bound. The queue test swaps RxJava's computation scheduler for a TestScheduler,
 * so the background polling advances only when the test moves that clock.
 */
package com.garsafen.smartpark;

import android.app.ActivityManager;
import android.app.Service;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.PopupWindow;
import com.garsafen.baselibrary.service.QueueFetchCarService;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.baselibrary.widgets.WordCodeView;
import com.garsafen.smartpark.data.protocol.QuWuCarInfoResp;
import com.garsafen.smartpark.ui.activity.AddCarNumActivity;
import com.garsafen.smartpark.ui.activity.FetchCarActivity;
import com.garsafen.smartpark.ui.activity.FetchGoodsActivity;
import com.garsafen.smartpark.ui.activity.FetchGoodsInfoActivity;
import com.garsafen.smartpark.ui.activity.FetchParkCarActivity;
import com.garsafen.smartpark.ui.activity.GoodsByOrderActivity;
import com.garsafen.smartpark.ui.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class GoodsAndQueueJobsTest extends FetchTestBase {

    /** J11: my car's goods fetch: free fetches left and fee, an exit chosen, then the goods pickup point. */
    @Test
    public void fetchGoodsFromMyCar() {
        signIn();
        // The values asserted below are what the server returns for car 1001.
        FetchGoodsInfoActivity info = open(FetchGoodsInfoActivity.class, carIntent(FetchGoodsInfoActivity.class, "1001"));
        // The info loads asynchronously; once the plate is filled in, the other fields are read.
        waitFor(() -> text(info, R.id.mTvParkGoodsName).equals("沪A12345"));
        assertEquals("免费取物：剩余2次", text(info, R.id.mTvFetchNum));
        assertEquals("取物费用：5.00元/次", text(info, R.id.mTvFetchMoney));
        click(info, R.id.mBtnFetchGoods);
        // The exit choice is a dialog holding the rvChooseRegion list, and the tap goes to tvArea
        // inside the first row, the view that takes the click.
        Dialog exits = waitForDialog(R.id.rvChooseRegion);
        row(exits.findViewById(R.id.rvChooseRegion), 0).findViewById(R.id.tvArea).performClick();
        Intent progress = waitForStart(info);
        assertStarted(FetchGoodsActivity.class, progress);

        // The captured intent is opened just as the system would open it, so the progress screen
        // gets the same car id.
        FetchGoodsActivity goods = open(FetchGoodsActivity.class, progress);
        waitFor(() -> text(goods, R.id.mTvFetchSome).equals("1号取物点"));
        // The trailing space belongs to the expected text, because the match is exact.
        assertEquals("泊车机器人将在10分钟内将车送至指定取物点，请您在取到车后15分钟内取走物品。 ", text(goods, R.id.tv_inform));
    }

    /** J11: goods by plate: the car found is listed, its fetch goes straight on at a one-exit park. */
    @Test
    public void fetchGoodsByPlate() {
        signIn();
        FetchParkCarActivity search = open(FetchParkCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchParkCarActivity.class).putExtra("fetch_car_type", 2));
        tap(search, R.id.mCarRadioBtn3);
        type(search, R.id.mEdCarNum, "沪A67890");
        click(search, R.id.mBtnSearch);
        Intent listed = waitForStart(search);
        assertStarted(GoodsByOrderActivity.class, listed);
        GoodsByOrderActivity list = open(GoodsByOrderActivity.class, listed);
        // The fetch button sits inside the first row of the found list.
        row(list.findViewById(R.id.RvGoodsOrder), 0).findViewById(R.id.mBtnFetchGoods).performClick();
        Intent progress = waitForStart(list);
        assertStarted(FetchGoodsActivity.class, progress);
        // The found car's id, 1002, travels on to the progress screen.
        assertEquals("1002", progress.getStringExtra("key_car_info_id"));
    }

    /** J11: a listed row taken over by an order of a billed park shows its fees again; a car without a photo says so. */
    @Test
    public void goodsRowsFollowTheirOrder() {
        ArrayList<QuWuCarInfoResp> found = new ArrayList<>();
        // The rows are built by hand, with no server involved; this one has a null image and its
        // billing fields differ from the next row's.
        found.add(new QuWuCarInfoResp("1002", 0, "沪A67890", "", "免费车库", null, 1L, 0L, 0L, 0.0, 1, 2));
        found.add(new QuWuCarInfoResp("1001", 2, "沪A12345", "", "人民广场智能立体车库", "", 2L, 30L, 0L, 5.0, 1, 1));
        GoodsByOrderActivity list = open(GoodsByOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsByOrderActivity.class).putParcelableArrayListExtra("key_fetch_info", found));
        RecyclerView rows = list.findViewById(R.id.RvGoodsOrder);
        View row = row(rows, 0);
        // Row 0 hides its fee.
        assertEquals(View.GONE, row.findViewById(R.id.mTvFetchGoodsMoney).getVisibility());
        // A null image gives a toast instead of a picture.
        row.findViewById(R.id.mStvGoodsChatImage).performClick();
        assertEquals("该车辆没有图片", ShadowToast.getTextOfLatestToast());

        // Binding position 1 into the holder that showed position 0 mimics recycling: a bind that
        // only ever hid views would leave them GONE here.
        rows.getAdapter().onBindViewHolder(rows.findViewHolderForAdapterPosition(0), 1);   // the holder reused
        assertEquals(View.VISIBLE, row.findViewById(R.id.mTvFetchGoodsNum).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mTvFetchGoodsMoney).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mIvGoodsProtocol).getVisibility());
    }

    /** J11: a busy goods exit ("0") stops the progress with its notice. */
    @Test
    public void busyGoodsExit() throws Exception {
        // Only getSome is answered; every other call still goes to the server, and "some" of "0"
        // is what the screen turns into the busy text below.
        answer(Collections.singletonMap("app/boundCar/getSome",
                ok("{\"carInfoId\":\"1001\",\"some\":\"0\",\"carStatus\":6,\"index\":0,\"status\":1,\"isUseBilling\":1}")));
        signIn();
        FetchGoodsActivity goods = open(FetchGoodsActivity.class, carIntent(FetchGoodsActivity.class, "1001"));
        waitFor(() -> text(goods, R.id.mTvFetchSome).equals("取物口繁忙，请稍后重试"));
    }

    /** J12: frequent plates: pick one to search, delete one, add one. */
    @Test
    public void frequentPlatesPickDeleteAdd() throws Exception {
        signIn();
        // The controller is kept so the screen can be taken through pause and resume later, which
        // is when the list reloads.
        ActivityController<FetchParkCarActivity> screen = Robolectric.buildActivity(FetchParkCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FetchParkCarActivity.class).putExtra("fetch_car_type", 1)).setup();
        FetchParkCarActivity search = screen.get();
        RecyclerView plates = search.findViewById(R.id.mRvCarNum);
        waitFor(() -> plates.getAdapter().getItemCount() == 3);   // two plates and the add footer
        assertEquals("沪A12345", rowText(plates, 0, R.id.tv_car_num));
        row(plates, 0).performClick();
        // Picking a plate enables the search button.
        assertTrue(search.findViewById(R.id.mBtnSearch).isEnabled());

        // A long click opens a popup whose content view deletes the plate on click; the list then
        // drops to one plate plus the footer.
        row(plates, 1).performLongClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().performClick();
        waitForToast("删除成功");
        waitFor(() -> plates.getAdapter().getItemCount() == 2);

        row(plates, 1).performClick();   // the footer
        // Taken at once, without waiting: the footer starts the add screen directly.
        Intent add = nextStarted(search);
        assertStarted(AddCarNumActivity.class, add);
        AddCarNumActivity adding = open(AddCarNumActivity.class, add);
        tap(adding, R.id.mCarRadioBtn3);
        type(adding, R.id.mEdCarNum, "沪D11111");
        click(adding, R.id.mBtnAddCarNum);
        waitForToast("添加常用车牌号成功");
        // The add screen closes itself once the plate is saved.
        assertTrue(adding.isFinishing());
        // Taking the search screen back to resumed, as when coming back from the add screen, makes
        // it load the list again; the new plate follows the remaining one.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> plates.getAdapter().getItemCount() == 3);
        assertEquals("沪D11111", rowText(plates, 1, R.id.tv_car_num));
    }

    /** J12: the plate cells take a cell count and a plate given before their first layout, a short plate or none. */
    @Test
    public void plateCellsSetBeforeTheFirstLayout() {
        // create() only, so nothing is laid out yet; the switch and plate below are set before the
        // first layout, which is the case under test.
        ActivityController<AddCarNumActivity> screen = Robolectric.buildActivity(AddCarNumActivity.class).create();
        AddCarNumActivity adding = screen.get();
        WordCodeView cells = adding.findViewById(R.id.mWordCarCodeView);
        ((CompoundButton) adding.findViewById(R.id.mSwitchButton)).setChecked(true);   // eight cells
        cells.setCarNum("沪A12345");
        screen.start().resume().visible();
        // The cells are built some time after layout, so the clock is moved in 20 ms steps until
        // they exist.
        waitFor(() -> {
            advance(20);
            return cells.getChildCount() > 0;
        });
        assertEquals(8, cells.getChildCount());
        assertEquals("沪", ((TextView) cells.getChildAt(0)).getText().toString());
        // "沪A12345" has seven characters, which fill cells 0 to 6, so the eighth cell stays empty.
        assertEquals("5", ((TextView) cells.getChildAt(6)).getText().toString());
        assertEquals("", ((TextView) cells.getChildAt(7)).getText().toString());
        // A null plate clears the cells instead of throwing.
        cells.setCarNum(null);
        assertEquals("", ((TextView) cells.getChildAt(0)).getText().toString());
        screen.pause().stop().destroy();
    }

    /** C1: the queue service restarted by the system without its intent stops instead of failing. */
    @Test
    public void queueServiceRestartedWithoutIntentStops() {
        QueueFetchCarService service = Robolectric.buildService(QueueFetchCarService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service;
        // START_NOT_STICKY keeps it from being restarted again without one.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /** C1: a queued fetch is polled in the background; when the car is out the top screen offers the progress. */
    @Test
    public void queuedFetchPopsUpWhenTheCarIsReady() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on the test clock, so polls fire only when
        // the clock is advanced; the finally block restores the real schedulers.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            // Puts car 1002 in the queued state on the server directly, as if it had been
            // confirmed on another screen.
            serverPost("app/boundCar/surePickUp", "{\"carInfoId\":\"1002\"}");
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
            // The faked task list makes MainActivity the top screen, which is where the ready
            // dialog is expected.
            Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(top));
            signIn();
            MainActivity main = open(MainActivity.class);
            // MainActivity starts the queue service itself; Robolectric only records the start, so
            // the service is built below from the recorded intent.
            waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            Intent queue = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(QueueFetchCarService.class.getName(), queue.getComponent().getClassName());
            // The queued id is saved with a trailing comma.
            assertEquals("1002,", AppPrefsUtils.INSTANCE.getString(""));
            Robolectric.buildService(QueueFetchCarService.class, queue).create().startCommand(0, 1);

            waitFor(() -> {   // polls at 5, 15 and 25 s; the third finds the car out
                clock.advanceTimeBy(5, TimeUnit.SECONDS);
                idle();
                // Waits for the dialog with tv_ok, not just any dialog.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null;
            });
            Dialog ready = ShadowDialog.getLatestDialog();
            // The exit comes from the server's answer to the poll that finds the car out.
            assertEquals("3号出口", ((android.widget.TextView) ready.findViewById(R.id.tvSome)).getText().toString());
            // Once the car is out, the saved id is removed, leaving an empty value.
            assertEquals("", AppPrefsUtils.INSTANCE.getString(""));
            // tv_ok starts the progress screen for the same car.
            ready.findViewById(R.id.tv_ok).performClick();
            Intent progress = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertStarted(FetchCarActivity.class, progress);
            assertEquals("1002", progress.getStringExtra("key_car_info_id"));
        } finally {
            // Runs even when an assertion fails, so later tests get the real schedulers back.
            RxJavaHooks.reset();
        }
    }
}
