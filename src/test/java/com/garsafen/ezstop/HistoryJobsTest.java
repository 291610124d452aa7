/*
 * Drives the parking-history, feedback, customer-service and about-us screens through the AppTest
 * helpers. Most tests sign in, open an activity, act on its views and then wait for the
 * server-backed result. Paging is judged by the row count of the history list. Connectivity is
 * changed by swapping the Robolectric active network. Navigation is checked by reading the next
 * intent started by the screen that was tapped.
 */
package com.garsafen.ezstop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.garsafen.carmanger.ui.activity.AppealActivity;
import com.garsafen.ezstop.ui.activity.EzStopActivity;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.ui.activity.AboutUsActivity;
import com.garsafen.smartpark.ui.activity.FeedBackActivity;
import com.garsafen.smartpark.ui.activity.SettingActivity;
import com.garsafen.test.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** J22 parking history, J23 feedback / call customer service / about us. */
public class HistoryJobsTest extends AppTest {

    @Test
    public void parkingHistoryLoadsPagesAndRefreshes() {
        signIn();
        EzStopActivity history = open(EzStopActivity.class);
        RecyclerView list = history.findViewById(R.id.mRVEzStop);
        BGARefreshLayout layout = history.findViewById(R.id.mRefreshLayout);
        // The first page fills the list with 10 rows. While rows exist the refresh layout stays
        // visible, and the empty-state text is set but not shown.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("暂无停车记录", text(history, R.id.mTvEmptyContent));
        assertFalse(history.findViewById(R.id.mTvEmptyContent).isShown());

        // Each load-more appends one page: 10 + 10 gives 20, and the last page adds only 5, giving
        // 25.
        layout.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        layout.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        layout.beginLoadingMore();
        assertFalse(layout.isLoadingMore());   // all 3 pages shown: nothing more to load

        // A refresh drops the loaded pages and reloads the first one, so the count falls back to
        // 10 instead of growing.
        layout.beginRefreshing();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void loadingMoreEndsOfflineAndWhenTheServerFails() {
        signIn();
        EzStopActivity history = open(EzStopActivity.class);
        RecyclerView list = history.findViewById(R.id.mRVEzStop);
        BGARefreshLayout layout = history.findViewById(R.id.mRefreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The current network info is kept so it can be restored. Setting the active network to
        // null makes the app see no connection.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        layout.beginLoadingMore();
        // There is no polling here, because with no network the loading-more state is expected to
        // clear from the queued main-thread work alone.
        idle();
        assertFalse(layout.isLoadingMore());

        // With the network back but the server stopped, the request fails. The layout must still
        // leave its loading-more state rather than stay in it.
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        server.stop();
        layout.beginLoadingMore();
        waitFor(() -> !layout.isLoadingMore());
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        signIn();
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.mTvFeedBack);
        Intent started = nextStarted(settings);
        assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());

        FeedBackActivity feedback = open(FeedBackActivity.class, started);
        // Submit starts disabled, yet the click is still made, and it must bring up the prompt
        // toast.
        assertFalse(feedback.findViewById(R.id.mBtnSubmit).isEnabled());
        click(feedback, R.id.mBtnSubmit);
        assertEquals("请输入你要反馈的意见", ShadowToast.getTextOfLatestToast());

        // Text with spaces around it still enables submit. After sending, the screen finishes and
        // shows the success toast.
        type(feedback, R.id.mEtInput, "  出口的指示牌不清楚 ");
        assertTrue(feedback.findViewById(R.id.mBtnSubmit).isEnabled());
        click(feedback, R.id.mBtnSubmit);
        waitFor(feedback::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceIsCalledOnceAllowed() {
        signIn();
        FeedBackActivity feedback = open(FeedBackActivity.class);
        click(feedback, R.id.mTvAppeal);
        Intent started = nextStarted(feedback);
        assertEquals(AppealActivity.class.getName(), started.getComponent().getClassName());

        // CALL_PHONE is granted before the appeal screen opens, so tapping the phone row leads
        // straight to an ACTION_CALL intent with a tel URI.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppealActivity appeal = open(AppealActivity.class, started);
        click(appeal, R.id.mStvPhone);
        Intent call = nextStarted(appeal);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void aboutUsOpensFromSettings() {
        // No sign-in here: the about-us screen is reached from settings without a user, and once
        // opened it must not finish itself.
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.mTvAboutUs);
        Intent started = nextStarted(settings);
        assertEquals(AboutUsActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(open(AboutUsActivity.class, started).isFinishing());
    }
}
