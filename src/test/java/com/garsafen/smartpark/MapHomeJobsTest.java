/*
 * Tests of the home map: locating, park cards in a ViewPager, markers, destination and park
 * searches, navigation, and the charge-rule dialog. openHome registers a DataSetObserver on the
 * pager's adapter that counts changes; locate and placing wait for that count to rise, which is
 * how a test knows the cards of an asynchronous search have been placed. The position comes from
 * AMapLocationClient, which the tests steer with a system property and by moving the main looper
 * past its refresh delay. A card is read by selecting it in the pager and then reading its
 * fragment's view, and popups, dialogs and sheets are found through Robolectric shadows.
 */
package com.garsafen.smartpark;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapRouteActivity;
import com.garsafen.smartpark.dialog.ChargeRegulationDialog;
import com.garsafen.smartpark.ui.activity.MainActivity;
import com.garsafen.smartpark.ui.adapter.CardFragmentPagerAdapter;
import com.garsafen.smartpark.util.MapUtil;
import com.garsafen.test.AppTest;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.*;

/** J06 (find car parks on the home map) and J07 (a car park card: go there, charge rules). */
public class MapHomeJobsTest extends AppTest {
    /**
     * The position the tests expect when none is set; the location marker and recentring are
     * checked against it.
     */
    private static final LatLng HERE = new LatLng(31.230416, 121.473701);

    private MainActivity main;
    private ViewPager pager;
    /**
     * Never reset; only compared before and after an action.
     */
    private int placements;

    @After
    public void resetPosition() {
        // Clears any position a test set, so it does not carry over into the next test.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    // J06: the position found, the parks around it come as markers and one card each, with the
    // places of the POI search after them; tapping a marker shows its card.
    @Test
    public void nearbyParksShowAsMarkersAndCards() {
        openHome();
        locate();
        // The four parks come first, then the two places from the POI search.
        assertEquals(Arrays.asList("人民广场智能立体车库", "大世界停车场", "西藏中路路边停车", "黄陂北路专属车库", "人民广场", "人民公园"),
                cardNames());
        assertEquals("210m", cardText(0, R.id.mTvDistance));
        assertEquals("黄浦区人民大道120号", cardText(0, R.id.mTvAddress));
        assertEquals("首小时15.0元", cardText(0, R.id.mTvPrice));
        assertEquals("23个", cardText(0, R.id.mTvVacancy));
        assertEquals(6 + 1, map().getMapScreenMarkers().size());   // and the location marker

        tapMap(new LatLng(31.227, 121.473));   // 大世界停车场
        // The tapped marker belongs to the second card, so the pager moves to item 1.
        assertEquals(1, pager.getCurrentItem());
    }

    // J06: a destination typed in the header, picked from the input tips, brings the parks near it;
    // each pick searches once, so every park and place shows once.
    @Test
    public void parksNearAPickedDestination() throws Exception {
        openHome();
        locate();
        EditText input = main.findViewById(R.id.mEtInput);
        input.setText("南京东路");
        // The same call the keyboard's search key makes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> placePopup() != null && placePopup().isShowing());
        assertEquals("南京东路步行街", placing(() -> pickPlace(0)));
        assertEquals("南京东路停车场", cardText(0, R.id.mTvParkName));
        // The camera moves to the picked place.
        assertEquals(new LatLng(31.2366, 121.4795), map().getCameraPosition().target);

        input.setText("外滩");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> placePopup().isShowing());
        assertEquals("外滩观景台", placing(() -> pickPlace(0)));
        // Gives late results of the first search time to arrive before duplicates are checked.
        waitASecond();
        List<String> names = cardNames();
        // The set is smaller than the list only when a name repeats; the message lists the names.
        assertEquals(names.toString(), new HashSet<>(names).size(), names.size());
        // One marker per card, plus the location marker.
        assertEquals(names.size() + 1, map().getMapScreenMarkers().size());
    }

    // J06: a park searched by name (search type 4) and picked shows as the only card and marker.
    @Test
    public void parkFoundByName() {
        openHome();
        locate();
        searchParkByName("人民广场");
        waitFor(() -> placePopup() != null && placePopup().isShowing());
        assertEquals("人民广场智能立体车库", placing(() -> pickPlace(0)));
        assertEquals(Arrays.asList("人民广场智能立体车库"), cardNames());
        assertEquals("首小时15.0元", cardText(0, R.id.mTvPrice));
        // One park marker plus the location marker.
        assertEquals(1 + 1, map().getMapScreenMarkers().size());
        assertEquals(new LatLng(31.2318, 121.4752), map().getCameraPosition().target);
    }

    // J06: a search by name and the location button before the position is found wait for it.
    @Test
    public void searchBeforeThePositionIsFound() {
        openHome();
        searchParkByName("人民广场");
        // Both the search and the button tap come before any position exists.
        main.findViewById(R.id.mCvCurrentLocation).performClick();
        idle();
        // The same step locate() uses, but without waiting for cards.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AMapLocationClient.WIFI_REFRESH_MS));
        searchParkByName("人民广场");
        waitFor(() -> placePopup() != null && placePopup().isShowing());
    }

    // J06: the home screen opened again (the map helper is one per process) stops the earlier
    // screen's locating, marks the position on its own map and keeps a zoom it was given.
    @Test
    public void homeOpenedAgainLocatesOnItsOwnMap() {
        openHome();
        locate();
        openHome();
        // MapUtil is one per process, so its client at this point is the one the second screen
        // started; opening a third must stop it.
        AMapLocationClient earlier = MapUtil.getInstance().locationClient;
        openHome();
        assertFalse(earlier.isStarted());
        locate();
        // A marker at HERE must be on the newest screen's map.
        assertTrue(map().getMapScreenMarkers().stream().anyMatch(m -> HERE.equals(m.getPosition())));

        // A zoom given here must survive the next locate, not be reset by it.
        MapUtil.getInstance().initWithZoom(map(), main, 17);
        locate();
        assertEquals(17f, map().getCameraPosition().zoom, 0);
    }

    // J06: the location button switches 2D (wide search) and 3D (close search, indoor map); once the
    // map was touched it finds the position again.
    @Test
    public void locationButtonTogglesTheViewAndRecentres() throws Exception {
        openHome();
        locate();
        View button = main.findViewById(R.id.mCvCurrentLocation);
        // placing waits for the cards of the wide search.
        placing(button::performClick);
        assertCamera(15f, 0f, false);
        assertEquals(6 + 10, pager.getAdapter().getCount());   // every park within six half-widths, ten places

        waitASecond();   // the button takes one tap a second
        placing(button::performClick);
        // The close search finds one park and one place.
        assertCamera(17f, 90f, true);
        assertEquals(Arrays.asList("人民广场智能立体车库", "人民广场"), cardNames());

        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2366, 121.4795)));   // the user drags away
        tapMap(new LatLng(31.2366, 121.4795));
        waitASecond();
        // Not wrapped in placing: after the drag, the tap starts locating again, and locate()
        // waits for it.
        button.performClick();
        locate();
        // The camera is back on the position.
        assertEquals(HERE, map().getCameraPosition().target);
    }

    // J06 empty results: nothing near the position gives no card; no tip and no park by name show the tip.
    @Test
    public void noResultsGiveNoCardsAndTheTip() {
        // A position with no park or place around it, so the first placement has no cards.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "39.90923,116.397428");
        openHome();
        locate();
        assertEquals(0, pager.getAdapter().getCount());
        // Only the location marker.
        assertEquals(1, map().getMapScreenMarkers().size());

        EditText input = main.findViewById(R.id.mEtInput);
        input.setText("火星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> placePopup() != null && placePopup().isShowing());
        // The tip title shows when the search returns nothing.
        assertEquals(View.VISIBLE, placePopup().getContentView().findViewById(R.id.mTvTipTitle).getVisibility());
        // Kept and dismissed, so the wait below can only pass once the same popup is shown again.
        PopupWindow tips = placePopup();
        tips.dismiss();

        searchParkByName("火星");
        waitFor(tips::isShowing);
        assertEquals(View.VISIBLE, tips.getContentView().findViewById(R.id.mTvTipTitle).getVisibility());
        // The park-name search also finds nothing.
        assertEquals(0, ((RecyclerView) tips.getContentView().findViewById(R.id.mRvPlace)).getAdapter().getItemCount());
    }

    // Card branches: billed parks (types 1, 2) show price, vacancies and "more"; an unbilled park
    // (type 3, isUseBilling 2) and a place from the POI search show neither.
    @Test
    public void cardsShowPriceAndRulesOnlyForBilledParks() {
        openHome();
        locate();
        assertPriceShown(0, true);    // 人民广场智能立体车库, type 1
        assertPriceShown(3, true);    // 黄陂北路专属车库, type 2
        // A type 2 park has its own first-hour price.
        assertEquals("首小时10.0元", cardText(3, R.id.mTvPrice));
        assertPriceShown(1, false);   // 大世界停车场, type 3, unbilled
        assertPriceShown(4, false);   // 人民广场, a place
    }

    // J07: "go there" with no map app installed opens the built-in navigation to the park.
    @Test
    public void goThereOpensTheBuiltInNavigation() {
        openHome();
        locate();
        // No map app is installed, so the built-in navigation opens.
        card(0).findViewById(R.id.mCdGoThere).performClick();
        Intent started = nextStarted(main);
        assertEquals(AmapRouteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("当前位置", started.getStringExtra(AmapRouteActivity.EXTRA_START_NAME));
        // The destination is named by the park's address, not its name.
        assertEquals("黄浦区人民大道120号", started.getStringExtra(AmapRouteActivity.EXTRA_END_NAME));
    }

    // J07: with map apps installed a sheet offers them after the built-in one; AMap gets the park's
    // coordinates as they are, Baidu gets them turned into its BD-09 system.
    @Test
    public void goThereOffersTheInstalledMapApps() {
        install("com.autonavi.minimap");
        // The packages are registered with the package manager, so the app finds them installed.
        install("com.baidu.BaiduMap");
        openHome();
        locate();
        card(0).findViewById(R.id.mCdGoThere).performClick();
        ListView sheet = sheet();
        // The sheet order is not the order in which the apps were installed.
        assertEquals(Arrays.asList("内置地图", "百度地图", "高德地图"), items(sheet));
        // Position and id 2 pick the AMap entry.
        sheet.performItemClick(null, 2, 2);
        Intent amap = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://route?")
                && amap.getDataString().contains("&dlat=31.2318&dlon=121.4752&"));

        card(0).findViewById(R.id.mCdGoThere).performClick();
        sheet().performItemClick(null, 1, 1);
        String baidu = nextStarted(main).getDataString();
        assertTrue(baidu, baidu.startsWith("baidumap://map/geocoder?location="));
        String[] latLng = baidu.substring(baidu.indexOf('=') + 1).split(",");
        // The lat and lng after '=' must be near the park's plus about 0.006 each: 31.2318 becomes
        // roughly 31.2379, within 0.0005.
        assertEquals(31.2318 + 0.0061, Double.parseDouble(latLng[0]), 0.0005);
        assertEquals(121.4752 + 0.0066, Double.parseDouble(latLng[1]), 0.0005);
    }

    // J07: "more" loads the park's charge rules into the dialog: above and below ground, each from
    // its own model, with monthly/yearly, robot and non-robot (small and large car) rules.
    @Test
    public void moreShowsTheChargeRules() {
        openHome();
        locate();
        card(0).findViewById(R.id.mTvMore).performClick();
        // A null previous accepts any ChargeRegulationDialog.
        List<String> lines = chargeRuleLines(null);
        // The first 11 lines are the above-ground block; the rest are the below-ground block.
        assertEquals(Arrays.asList("地上收费标准", "包年，包月：", "包月：800元/月", "包年：8000元/年", "机器人停车场",
                "机器人车位：首小时15元，之后每小时10元，每日封顶80元", "非机器人停车场", "小型车：", "小型车：每小时10元",
                "大型车：", "大型车：每小时20元"), lines.subList(0, 11));
        assertEquals(Arrays.asList("地下收费标准", "包年，包月：", "包月：600元/月", "包年：6000元/年", "机器人停车场",
                "机器人车位：首小时10元，之后每小时8元，每日封顶60元", "非机器人停车场", "小型车：", "小型车：每小时8元",
                "大型车：", "大型车：每小时15元"), lines.subList(11, lines.size()));
    }

    // The other rule forms: one block when above and below ground are billed alike; in billing mode
    // 2 the park's own lines, with their "head~|~" cut off.
    @Test
    public void chargeRulesForTheWholeParkAndOfTheSecondBillingMode() {
        openHome();
        locate();
        card(3).findViewById(R.id.mTvMore).performClick();   // 黄陂北路专属车库
        List<String> lines = chargeRuleLines(null);
        assertEquals(Arrays.asList("包年，包月：", "包月：800元/月", "包年：8000元/年", "机器人停车场"), lines.subList(0, 4));
        assertFalse(lines.contains("地下收费标准"));
        Dialog first = ShadowDialog.getLatestDialog();
        // Closes the first dialog before the next card is opened.
        first.findViewById(R.id.mtvIKnow).performClick();

        searchParkByName("南京东路");
        waitFor(() -> placePopup() != null && placePopup().isShowing());
        assertEquals("南京东路停车场", placing(() -> pickPlace(0)));
        card(0).findViewById(R.id.mTvMore).performClick();
        // Passing the first dialog makes the helper wait for a new one, not return the old one.
        assertEquals(Arrays.asList("收费标准", "首小时12元，之后每小时8元", "每日封顶60元"), chargeRuleLines(first));
    }

    // --- helpers ---

    private void openHome() {
        main = open(MainActivity.class);
        pager = main.findViewById(R.id.mVPStopPlace);
        // Registered right after opening, so the placements counted are those of locate and the
        // later searches.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                placements++;
            }
        });
    }

    /** Lets the location client find the position (it locates once), then waits for the cards. */
    private void locate() {
        int before = placements;
        // Moving the clock by the refresh delay lets the client's delayed fix fire; the wait then
        // lasts until the cards it brings are placed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AMapLocationClient.WIFI_REFRESH_MS));
        waitFor(() -> placements > before);
    }

    /** Does something that places cards; waits until they are placed. */
    private <T> T placing(Supplier<T> action) {
        // Read before the action runs, so a placement made synchronously inside it still counts.
        int before = placements;
        T result = action.get();
        waitFor(() -> placements > before);
        return result;
    }

    private static void waitASecond() throws InterruptedException {
        // Sleeps in real time and also moves the looper's clock by 1100 ms, a tenth past a second,
        // so both clocks have moved on.
        Thread.sleep(1100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private AMap map() {
        return ((MapView) main.findViewById(R.id.mMapView)).getMap();
    }

    private void assertCamera(float zoom, float tilt, boolean indoor) {
        assertEquals(zoom, map().getCameraPosition().zoom, 0);
        assertEquals(tilt, map().getCameraPosition().tilt, 0);
        assertEquals(indoor, map().isIndoorMapShown());
    }

    /** A tap on the map at a position (a marker's, if one is there). */
    private void tapMap(LatLng at) {
        MapView view = main.findViewById(R.id.mMapView);
        // The projection turns the position into screen pixels; a DOWN and an UP at the same point
        // and time make a tap, which a marker there receives.
        Point p = map().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    private void searchParkByName(String name) {
        ((EditText) main.findViewById(R.id.mEtInput)).setText(name);
        click(main, R.id.mBtnSearch);
        // The search button opens a popup of search types; tv_search_park picks the search by park
        // name.
        PopupWindow types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.tv_search_park).performClick();
        idle();
    }

    private PopupWindow placePopup() {
        PopupWindow latest = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a popup holding the place list counts; the search-type popup gives null.
        return latest != null && latest.getContentView().findViewById(R.id.mRvPlace) != null ? latest : null;
    }

    /** Taps a row of the place list; returns its name. */
    private String pickPlace(int row) {
        RecyclerView list = placePopup().getContentView().findViewById(R.id.mRvPlace);
        // A fixed measure and layout make the RecyclerView create its holders; without them
        // findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(332, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 332, 520);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        String name = ((TextView) item.findViewById(R.id.mTvCity)).getText().toString();
        item.performClick();
        idle();
        return name;
    }

    /** The card at a position, shown in the pager. */
    private View card(int position) {
        // Selecting the item without smooth scrolling makes the pager create its card at once,
        // after idle() runs.
        pager.setCurrentItem(position, false);
        idle();
        return ((CardFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private String cardText(int position, int id) {
        return ((TextView) card(position).findViewById(id)).getText().toString();
    }

    private List<String> cardNames() {
        List<String> names = new ArrayList<>();
        // Visits every card in turn, which leaves the pager on the last one.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) names.add(cardText(i, R.id.mTvParkName));
        return names;
    }

    private void assertPriceShown(int position, boolean shown) {
        View card = card(position);
        // All three views share one visibility, VISIBLE or GONE, never INVISIBLE.
        int expected = shown ? View.VISIBLE : View.GONE;
        assertEquals(expected, card.findViewById(R.id.mTvPrice).getVisibility());
        assertEquals(expected, card.findViewById(R.id.mTvVacancy).getVisibility());
        assertEquals(expected, card.findViewById(R.id.mTvMore).getVisibility());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The list of the bottom sheet last shown (it lies on top of the screen's content). */
    private ListView sheet() {
        ViewGroup content = main.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(R.id.sheetButtonListView);
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        // The sheet's items are app names, read as Strings.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    /** The lines of the charge rules dialog shown after the given one. */
    private static List<String> chargeRuleLines(Dialog previous) {
        // Waits for a ChargeRegulationDialog that is not the one passed in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChargeRegulationDialog && ShadowDialog.getLatestDialog() != previous);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout rules = dialog.findViewById(R.id.ll_fu);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rules.getChildCount(); i++) {
            // Only TextView children become lines; any other child is skipped.
            if (rules.getChildAt(i) instanceof TextView) lines.add(((TextView) rules.getChildAt(i)).getText().toString());
        }
        return lines;
    }
}
