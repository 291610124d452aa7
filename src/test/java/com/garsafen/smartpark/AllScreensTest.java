/*
 * Opens every activity the package manager lists for the app, handing each the same seeded extras.
 * For each screen with a presenter field, it checks that the presenter's view is that screen and
 * that every @Inject field is filled, following filled values into the app's service and data
 * classes. The two fragments with presenters are collected from the map screen once the fragment
 * manager holds more than one of them. A second test checks that a loading dialog animates the
 * image of the screen that showed it.
 */
package com.garsafen.smartpark;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import com.garsafen.baselibrary.presenter.BasePresenter;
import com.garsafen.carmanger.data.protocol.AddCarResp;
import com.garsafen.carmanger.data.protocol.CarMangerListResp;
import com.garsafen.closepaypwd.data.protocol.NoPayPwd;
import com.garsafen.myvip.data.protocol.VipInfoResp;
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp;
import com.garsafen.test.AppTest;
import android.support.v4.app.Fragment;
import com.garsafen.smartpark.ui.activity.FeedBackActivity;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.fragment.LeftMenuFragment;
import com.garsafen.smartpark.ui.fragment.StopPlaceItemFragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import javax.inject.Inject;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Every screen of the manifest opens (its layout inflated with the app theme); every MVP screen and fragment
 * with its presenter, services and repositories injected and its view attached.
 */
@Config(shadows = ScaledSleepSystemClock.class)
public class AllScreensTest extends AppTest {

    @Test
    public void everyScreenOpensAndEveryMvpScreenGetsItsPresenter() throws Exception {
        // Signing in first lets screens that need a user load their normal data.
        signIn();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        int opened = 0, checked = 0;
        // The activities come from the package info, so a screen added to the manifest is opened
        // here without changing the loop; only the counts below change.
        for (ActivityInfo info : pm.getPackageInfo("com.garsafen.smartpark", PackageManager.GET_ACTIVITIES).activities) {
            Class<?> screen = Class.forName(info.name);
            // Every screen gets the same intent, so any screen reading one of these keys finds a
            // value.
            Activity activity = open(screen.asSubclass(Activity.class), extras());
            opened++;
            Field field = presenterField(screen);
            // Screens with no presenter field, in their own class or any superclass, are only
            // opened and counted.
            if (field == null) continue;
            BasePresenter<?> presenter = (BasePresenter<?>) field.get(activity);
            // The message is the activity class name, so a failure names the screen whose
            // presenter holds another view or none.
            assertSame(info.name, activity, presenter.view);
            assertInjected(presenter);
            checked++;
        }
        // With 52 screens opened and 39 presenters checked, 13 screens have no presenter field.
        // Adding or removing one changes these numbers.
        assertEquals(52, opened);
        assertEquals(39, checked);

        // the two MVP fragments: the drawer, and a car-park card once the parks around the position arrive
        MainActivity main = open(MainActivity.class);
        List<Fragment> fragments = new ArrayList<>();
        // Each poll advances the main looper by one second so pending requests can finish and add
        // car-park cards. The list is rebuilt on every poll so no fragment is counted twice, and
        // the wait ends once the drawer and at least one card are present.
        waitFor(() -> {
            idleFor(Duration.ofSeconds(1));
            fragments.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LeftMenuFragment || f instanceof StopPlaceItemFragment) fragments.add(f);
            }
            return fragments.size() > 1;
        });
        for (Fragment f : fragments) {
            // The result of presenterField is used without a null check, so a fragment class
            // without such a field fails here with a NullPointerException.
            BasePresenter<?> presenter = (BasePresenter<?>) presenterField(f.getClass()).get(f);
            assertSame(f, presenter.view);
            assertInjected(presenter);
        }
    }

    /** Each screen's loading dialog spins its own image, also when another screen opened after it. */
    @Test
    public void eachScreenSpinsItsOwnLoader() {
        // A second screen is opened after the first, so the test tells apart a spinner tied to the
        // latest screen. The image is looked up in the first screen's own dialog.
        FeedBackActivity first = open(FeedBackActivity.class);
        open(FeedBackActivity.class);
        first.showLoading();
        AnimationDrawable spinner = (AnimationDrawable) first.getMLoadingDialog().findViewById(R.id.iv_loading).getBackground();
        assertTrue(spinner.isRunning());
        // Hiding the loader must stop the same animation that showing it started.
        first.hideLoading();
        assertFalse(spinner.isRunning());
    }

    private static void idleFor(Duration d) {
        // This moves the main looper clock forward by d and runs the tasks that fall due within
        // it, not only those already due.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(d);
    }

    /** The extras the screens' starters hand on, with seeded values. */
    private static Intent extras() {
        Intent i = new Intent();
        // The three id keys all get the value 1001.
        for (String key : new String[]{"key_car_info_id", "key_car_status", "carId"}) i.putExtra(key, "1001");
        i.putExtra("carNumber", "沪A12345").putExtra("plateNo", "沪A12345").putExtra("parkAddress", "人民广场");
        i.putExtra("key_sp_pay_pad", "123456").putParcelableArrayListExtra("key_fetch_info", new java.util.ArrayList<>());
        i.putExtra("key_sp_open_data", new NoPayPwd(false, 200.0)).putExtra("key_sp_vip_info", new VipInfoResp(1, 40, 1));
        i.putExtra("KEY_PLATENO_INFO", new CarMangerListResp("1", "", "沪A12345", 1));
        i.putExtra("KEY_CAR_INFO", new AddCarResp("沪A54321", null, null, null, "10001", null, null, null, null, null, null, ""));
        i.putExtra("vpCashByOrderResp", new VpCashByOrderResp("3001", 10, 350, 100, 12, 12, 0, "福州路", "0", "0", null, "沪AD12345"));
        return i;
    }

    private static Field presenterField(Class<?> c) {
        // The walk goes up the class chain because the field may be declared in a base class. The
        // first class declaring a field named presenter wins, and null means no class in the chain
        // has one.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("presenter");
                // setAccessible lets the private field be read from the test.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) { }
        }
        return null;
    }

    /** Follows the @Inject fields down to the repositories: none may stay empty. */
    private static void assertInjected(Object o) throws Exception {
        // Fields of every superclass up to Object are checked, so injected fields of a base
        // presenter count too.
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(Inject.class)) continue;
                f.setAccessible(true);
                Object value = f.get(o);
                assertNotNull(c.getSimpleName() + "." + f.getName(), value);
                // The walk goes deeper only when the value's class lies in a service or data
                // package of the app, so platform and library objects are not searched. For
                // example, a presenter's injected service is checked, and then that service's
                // injected repository.
                if (value.getClass().getName().matches("com\\.garsafen\\..*\\.(service|data)\\..*")) assertInjected(value);
            }
        }
    }
}
