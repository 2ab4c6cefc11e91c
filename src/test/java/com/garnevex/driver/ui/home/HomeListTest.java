/*
 * Robolectric tests of the home screen's supply lists against the shared backend store: the latest
 * and nearby lists, the goods-type, address and small-type filters, paging and refresh, the
 * banner, location and a login event. Expected lists are computed straight from the store (status
 * "1", newest or nearest first, ten per page) and compared by id with the adapter data of the list
 * that is actually on screen. until polls while advancing the clock, for animations and delayed
 * work; shown and ids pick only visible views, since several pages hold views with the same id.
 * addSupplies inserts extra rows, which removeAdded takes out after each test.
 */
package com.garnevex.driver.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.ui.HistoryGoodsActivity;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.web.WebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class HomeListTest extends AppTest {

    /**
     * Every supply a test inserted, so exactly those can be removed afterwards.
     */
    private final List<Store.Supply> added = new ArrayList<>();

    @After
    public void removeAdded() {
        store.supplies.removeAll(added);
    }

    /** Ten supplies of the first goods type from 深圳 南山区: every other one to 上海, every fourth of small type 建材. */
    private void addSupplies() {
        // i % 2 == 0 sends i = 0, 2, 4, 6, 8 to 310104; i % 4 == 0 gives i = 0, 4 and 8 goods_name
        // 12, so three rows match both, which the filter test relies on.
        for (int i = 0; i < 10; i++) {
            Store.Supply s = store.supply("1002").copy();
            s.id = store.nextSupplyId();
            s.uid = 103;
            s.from_code = "440305";
            s.to_code = i % 2 == 0 ? "310104" : "110105";
            s.goods_name = i % 4 == 0 ? 12 : 11;
            // Distinct, rising times make newest-first order unique, with the last added row the
            // newest.
            s.create_time = 1797400000L + i;
            added.add(s);
            store.supplies.add(s);
        }
    }

    /** Like waitFor, but lets the clock run too, for animations and delayed work. */
    static void until(BooleanSupplier condition) {
        // At most 200 rounds, each advancing the clock 100 ms and pausing 20 ms of real time so
        // background threads can answer: about 20 s of simulated time before failing.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idleFor(100);
            LockSupport.parkNanos(20_000_000);
        }
        fail("timed out waiting");
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for rows, not just for setup, because the first page comes from the backend.
        until(() -> rows(main.getWindow().getDecorView(), R.id.rv) > 0);
        return main;
    }

    /** The ids of the supplies the shown list holds, top first. */
    static List<String> ids(View root) {
        for (View v : views(root, RecyclerView.class)) {
            // Several lists carry the id rv; only the one shown with a visible rectangle is the
            // one the user sees.
            if (v.getId() == R.id.rv && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                // Reads the adapter's data rather than row views, so rows not laid out yet still
                // count.
                return ((NewSupplyHallAdapter) ((RecyclerView) v).getAdapter()).getData().stream()
                        .map(SupplyListBean.DataDTO::getId).collect(Collectors.toList());
            }
        }
        return new ArrayList<>();
    }

    /** The online supplies the server holds that match, newest first, as its first page. */
    private List<String> expected(Predicate<Store.Supply> match) {
        // Example: 14 online matches give the ids of the 10 with the greatest create_time, newest
        // first.
        return store.supplies.stream().filter(s -> s.status.equals("1") && match.test(s))
                .sorted(Comparator.comparingLong((Store.Supply s) -> s.create_time).reversed())
                .limit(10).map(s -> s.id).collect(Collectors.toList());
    }

    /** How many rows the first two pages of these online supplies hold. */
    private int twoPages(Predicate<Store.Supply> match) {
        // Two pages hold at most 20 rows, so 25 matches give 20 and 7 give 7.
        return (int) Math.min(20, store.supplies.stream().filter(s -> s.status.equals("1") && match.test(s)).count());
    }

    /** The online supplies that match, nearest to this position first, as the server's first page. */
    private List<String> nearest(double lng, double lat, Predicate<Store.Supply> match) {
        // Ranks by straight-line distance in degrees of longitude and latitude; the tests expect
        // the server's order to agree with it.
        return store.supplies.stream().filter(s -> s.status.equals("1") && match.test(s))
                .sorted(Comparator.comparingDouble(s -> Math.hypot(s.lng - lng, s.lat - lat)))
                .limit(10).map(s -> s.id).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        for (View v : views(root, View.class)) {
            // Throws when nothing matches, which fails the caller at once instead of being retried
            // by until.
            if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                return (T) v;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    /** Pulls the shown list up at its end, as a user asks for the next page. */
    public static void loadMore(View root) {
        // autoLoadMore returns false when loading does not start, so until keeps trying until it
        // does.
        until(() -> HomeListTest.<SmartRefreshLayout>shown(root, R.id.refresh_layout).autoLoadMore());
    }

    /** Taps what shows this text (the item or button around it) in the newest dialog. */
    static void tapInDialog(String text) {
        // Gives a just-opened dialog time to show before it is searched.
        idleFor(200);
        View[] found = new View[1];
        until(() -> {
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (View v : views(root, TextView.class)) {
                // Keeps the last shown match rather than the first.
                if (((TextView) v).getText().toString().equals(text) && v.isShown()) {
                    found[0] = v;
                }
            }
            return found[0] != null;
        });
        View v = found[0];
        // Climbs to the nearest ancestor with a click listener, which is what handles the tap.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    @Test
    public void choosingAnotherGoodsTypeReloadsBothListsWithIt() throws Exception {
        signIn("13800000103");
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        tap(main.findViewById(R.id.ll_click_type));
        tapInDialog("冷链");
        // The latest list must reload with exactly the first page of type 2.
        until(() -> ids(root).equals(expected(s -> s.goods_type == 2)));
        assertEquals("冷链", main.<TextView>findViewById(R.id.tv_goods_name).getText().toString());

        // With the position placed here, the nearby tab must list type-2 supplies nearest to it,
        // so the type choice applies to the second list as well.
        standAt(121.47, 31.23);
        main.<TabLayout>findViewById(R.id.mytab_sticky).getTabAt(1).select();
        until(() -> ids(root).equals(nearest(121.47, 31.23, s -> s.goods_type == 2)));
    }

    @Test
    public void theLatestListPagesAndRefreshesAndItsBannerOpensItsLink() throws Exception {
        addSupplies();
        signIn("13800000103");
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        assertEquals(expected(s -> s.goods_type == 1), ids(root));
        loadMore(root);
        // addSupplies adds ten rows, so a second page has rows to load.
        until(() -> ids(root).size() == twoPages(s -> s.goods_type == 1));
        until(() -> HomeListTest.<SmartRefreshLayout>shown(root, R.id.refresh_layout).autoRefresh());
        // A refresh returns the list to a single page of ten.
        until(() -> ids(root).size() == 10);

        // The banner image's parent carries the click.
        tap((View) shown(root, R.id.banner_image).getParent());
        // the banner turns by itself: the first opens its link, the second the browse history
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            assertEquals(store.banners.get(0).link, next.getStringExtra("url"));
        } else {
            assertEquals(HistoryGoodsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the address picker opens below the filter bar
    public void theAddressAndSmallTypeFiltersNarrowTheListFromPageOne() throws Exception {
        addSupplies();
        signIn("13800000103");
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        // Starts from two loaded pages, so each filter must reset the list to its first page.
        loadMore(root);
        until(() -> ids(root).size() == twoPages(s -> s.goods_type == 1));

        tap(main.findViewById(R.id.ll_zh));
        tapInDialog("广东省");
        tapInDialog("深圳市");
        // 全市 takes the whole city rather than one district, matching the prefix used in
        // fromShenzhen.
        tapInDialog("全市");
        tapInDialog("确定");
        Predicate<Store.Supply> fromShenzhen = s -> s.goods_type == 1 && s.from_code.startsWith("4403");
        until(() -> ids(root).equals(expected(fromShenzhen)));

        tap(main.findViewById(R.id.ll_xh));
        tapInDialog("上海市");
        // The same name is both the province-level and the city entry, so it is chosen twice.
        tapInDialog("上海市");
        tapInDialog("全市");
        tapInDialog("确定");
        Predicate<Store.Supply> toShanghai = fromShenzhen.and(s -> s.to_code.startsWith("31"));
        until(() -> ids(root).equals(expected(toShanghai)));

        tap(shown(root, R.id.filter_item_ll));
        tapInDialog("建材");
        tapInDialog("确定");
        until(() -> ids(root).equals(expected(toShanghai.and(s -> s.goods_name == 12))));
        // Makes sure the narrowed list is not trivially empty or single: added rows i = 0, 4 and 8
        // fit all three filters.
        assertTrue(ids(root).size() > 1);
    }

    @Test
    public void theNearbyListAsksForLocationAndShowsTheCityAndTheNearestSuppliesFirst() throws Exception {
        signIn("13800000103");
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IApp.locationData.latitude = 0;
        main.<TabLayout>findViewById(R.id.mytab_sticky).getTabAt(1).select();
        until(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is reported by calling onRequestPermissionsResult directly with an array of
        // zeros, and 0 is PERMISSION_GRANTED for each permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // AMap's client asks the host's location service, which then finds the driver in 深圳 南山区
        until(() -> !shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLongitude(113.93);
        at.setLatitude(22.53);
        at.setAccuracy(5);
        at.setTime(System.currentTimeMillis());
        // Wall and elapsed times are set to now, so the fix reads as current.
        at.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(at);
        // The expected order uses the position the app stored, not the simulated one, so rounding
        // by the location client cannot break the comparison.
        until(() -> texts(root).contains("深圳市")
                && ids(root).equals(nearest(IApp.locationData.getLongitude(), IApp.locationData.getLatitude(), s -> s.goods_type == 1)));
    }

    @Test
    public void aLoginAfterTheHomeTabIsGoneReachesNoDeadTab() throws Exception {
        signIn("13800000103");
        MainActivity main = openMain();
        // the home tab goes while the main screen stays, then a login is announced
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // Passes if dispatching the login event to the screen without its home tab, and a second
        // of queued work after it, throw nothing.
        LiveDataBus.get().with("loginRefresh").setValue("loginRefresh");
        idleFor(1000);
    }

    @Test
    public void aFailedFixEndsTheNearbyRefreshAndSaysSo() throws Exception {
        signIn("13800000103");
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        standAt(113.93, 22.53);
        // No last known location, so the location request has no earlier fix to fall back on.
        shadowOf(main.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        main.<TabLayout>findViewById(R.id.mytab_sticky).getTabAt(1).select();
        idleFor(1000);
        until(() -> HomeListTest.<SmartRefreshLayout>shown(root, R.id.refresh_layout).autoRefresh());
        // Sixteen seconds of clock let the location attempt give up; by then the refresh must have
        // stopped and the failure toast be shown.
        idleFor(16000);
        assertFalse(HomeListTest.<SmartRefreshLayout>shown(root, R.id.refresh_layout).isRefreshing());
        assertEquals("定位失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
