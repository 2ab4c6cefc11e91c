/*
 * Robolectric tests that drive the supply detail screen, the shipper's owner page and the viewing
 * history through the real activities and check them against the shared store. Supplies a test
 * inserts are kept in added, and a driver made by newDriver is kept in driver. After each test,
 * removeAdded strips these out, together with that driver's logged views and calls. openDetail
 * returns only once the detail shows the requested supply number.
 */
package com.garnevex.driver.ui.home;

import static com.garnevex.driver.ui.home.HomeListTest.ids;
import static com.garnevex.driver.ui.home.HomeListTest.loadMore;
import static com.garnevex.driver.ui.home.HomeListTest.openMain;
import static com.garnevex.driver.ui.home.HomeListTest.tapInDialog;
import static com.garnevex.driver.ui.home.HomeListTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.ui.HistoryGoodsActivity;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.owner.OwnerInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class SupplyDetailTest extends AppTest {

    private final List<Store.Supply> added = new ArrayList<>();
    /**
     * Set only by newDriver. It stays null in tests that sign in as a seeded user, and then
     * cleanup leaves users, views and calls alone.
     */
    private Store.User driver;

    @After
    public void removeAdded() {
        store.supplies.removeAll(added);
        if (driver != null) {
            store.users.remove(driver);
            // Views and calls are matched by uid, so the next test that counts this driver's calls
            // starts from none.
            store.views.removeIf(v -> v.uid == driver.id);
            store.calls.removeIf(v -> v.uid == driver.id);
        }
    }

    /** A driver of this test's own (not a member), signed in. */
    private Store.User newDriver() {
        driver = new Store.User();
        driver.id = 7101;
        driver.phone = "13800007101";
        driver.nickname = "测试司机";
        store.users.add(driver);
        return signIn(driver.phone);
    }

    /** Opens a supply's detail as the list rows do, with the location permission granted. */
    private static SupplysGoodsDetailActivity openDetail(Activity from, String id) throws Exception {
        SupplysGoodsDetailActivity.actionStartActivity(from, id);
        SupplysGoodsDetailActivity detail = (SupplysGoodsDetailActivity) follow(from);
        // The detail fills in asynchronously. Waiting until the number equals the id ensures this
        // supply, and not an earlier one, is on screen.
        until(() -> detail.<TextView>findViewById(R.id.supply_goods_number_tv).getText().toString().equals(id));
        return detail;
    }

    /** The view with this id in the dialog on screen, if any. */
    private static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or when the latest one is closed, so callers can poll
        // until a fresh dialog holds that view.
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    @Test
    public void theOwnerSeesTheDetailDelistsRepublishesAndIsHandedToTheMapApp() throws Exception {
        signIn("13800000101");
        // A copy of seeded supply 1001 under a fresh id, so delisting and republishing touch only
        // this test's row. to_code is replaced so that the unloading place is a city alone.
        Store.Supply mine = store.supply("1001").copy();
        mine.id = store.nextSupplyId();
        mine.to_code = "410100";
        added.add(mine);
        store.supplies.add(mine);
        MainActivity main = openMain();
        standAt(113.3, 23.1);
        SupplysGoodsDetailActivity detail = openDetail(main, mine.id);
        View root = detail.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(List.of("广州市 天河区", "郑州市", mine.description, "普货/日用品")));
        // The signed-in user 101 owns this supply (its republished copy carries uid 101), and the
        // owner is offered no call button.
        assertEquals(View.GONE, detail.findViewById(R.id.supply_goods_detail_call_btn).getVisibility());
        until(() -> detail.findViewById(R.id.cv_banner).getVisibility() == View.VISIBLE);

        // Delisting changes the supply in place. The wait sees mine.status turn to "2" in the
        // store and tv_report replace the delist button.
        tap(detail.findViewById(R.id.tv_delist));
        tapInDialog("确定");
        until(() -> mine.status.equals("2") && detail.findViewById(R.id.tv_report).isShown());
        // Republishing appends a new supply instead of reviving this one, so its index is the size
        // taken here. It joins added so cleanup removes it.
        int count = store.supplies.size();
        tap(detail.findViewById(R.id.tv_report));
        tapInDialog("确定");
        until(() -> store.supplies.size() == count + 1 && detail.findViewById(R.id.tv_delist).isShown());
        Store.Supply copy = store.supplies.get(count);
        added.add(copy);
        assertEquals(List.of(101, "1", mine.description), List.of(copy.uid, copy.status, copy.description));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // A package under that name makes the map app look installed, so navigation is handed to
        // it by package.
        shadowOf(detail.getPackageManager()).installPackage(amap);
        tap(detail.findViewById(R.id.ll_start_distance_detail));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=" + mine.lat + "&dlon=" + mine.lng));
        // a whole city's unloading place: its position, latitude first
        tap(detail.findViewById(R.id.ll_end_distance_detail));
        // Only whole degrees are pinned, 34 and 113. The leading & means dlat is not the first
        // parameter.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().matches(".*&dlat=34\\.[0-9]+&dlon=113\\..*"));
    }

    @Test
    public void callingTheShipperIsLoggedAndDialledUntilTheMonthlyQuotaIsUsed() throws Exception {
        newDriver();
        MainActivity main = openMain();
        standAt(113.3, 23.1);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        SupplysGoodsDetailActivity detail = openDetail(main, "1002");
        // Each round must dial the shipper and log exactly one record, so after round n this
        // driver has n calls on 1002: 1, 2, then 3.
        for (int call = 1; call <= 3; call++) {
            tap(detail.findViewById(R.id.supply_goods_detail_call_btn));
            until(() -> inDialog(R.id.tv_call_name) != null);
            tap(inDialog(R.id.tv_call_name));
            // peek leaves the intent queued for the next line to take, so each round checks only
            // its own dial.
            until(() -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals("tel:13800000102", shadowOf(detail).getNextStartedActivity().getDataString());
            assertEquals(call, store.calls.stream().filter(v -> v.uid == driver.id && v.supply_id.equals("1002")).count());
        }
        TelephonyManager phone = (TelephonyManager) detail.getSystemService(Context.TELEPHONY_SERVICE);
        assertNotNull(shadowOf(phone).getListener());

        // A fourth tap brings the membership prompt instead of the call entry. The count staying
        // at 3 shows that nothing more was logged.
        tap(detail.findViewById(R.id.supply_goods_detail_call_btn));
        until(() -> inDialog(R.id.ll_into_vip) != null);
        assertEquals(3, store.calls.stream().filter(v -> v.uid == driver.id).count());
    }

    @Test
    public void theOwnerPageShowsTheOwnerAndOnlyTheirOnlineSupplies() throws Exception {
        signIn("13800000103");
        // Tops shipper 102's online supplies up to at least 11, one more than a page of 10. The
        // loop ends only because each copy of 1002 is itself online and owned by 102; starting
        // from 4, it adds 7 copies.
        while (store.supplies.stream().filter(s -> s.uid == 102 && s.status.equals("1")).count() < 11) {
            Store.Supply more = store.supply("1002").copy();
            more.id = store.nextSupplyId();
            added.add(more);
            store.supplies.add(more);
        }
        MainActivity main = openMain();
        RecyclerView list = HomeListTest.shown(main.getWindow().getDecorView(), R.id.rv);
        List<SupplyListBean.DataDTO> rows = ((NewSupplyHallAdapter) list.getAdapter()).getData();
        // The first home row posted by 102. get throws if the loaded page has none.
        int at = rows.indexOf(rows.stream().filter(item -> item.getUser().getId().equals("102")).findFirst().get());
        list.scrollToPosition(at);
        // Lets the scrolled row bind, since an unbound position gives no view holder.
        idleFor(100);
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        tap(row.findViewById(R.id.head_rl));
        OwnerInfoActivity owner = (OwnerInfoActivity) follow(main);
        View root = owner.getWindow().getDecorView();
        Store.User shipper = store.user(102);
        // Newest create_time first. The sort is stable, so equal times keep their store order.
        List<String> theirs = store.supplies.stream().filter(s -> s.uid == 102 && s.status.equals("1"))
                .sorted(Comparator.comparingLong((Store.Supply s) -> s.create_time).reversed())
                .map(s -> s.id).collect(Collectors.toList());
        // The first load shows the owner's nickname and phone and exactly the ten newest online
        // supplies.
        until(() -> texts(root).containsAll(List.of(shipper.nickname, shipper.phone)) && ids(root).equals(theirs.subList(0, 10)));
        loadMore(root);
        until(() -> ids(root).equals(theirs));
    }

    @Test
    public void theHistoryListsTheOpenedSuppliesNewestViewFirstAndOpensThem() throws Exception {
        newDriver();
        MainActivity main = openMain();
        standAt(113.3, 23.1);
        SupplysGoodsDetailActivity.actionStartActivity(main, "1003");
        Intent first = shadowOf(main).getNextStartedActivity();
        // Built by hand from the captured start intent, so the same instance can later be handed a
        // new intent.
        ActivityController<SupplysGoodsDetailActivity> shown = Robolectric.buildActivity(SupplysGoodsDetailActivity.class, first).setup();
        TextView number = shown.get().findViewById(R.id.supply_goods_number_tv);
        until(() -> number.getText().toString().equals("1003"));
        // the detail on screen handed another supply shows that one
        shown.newIntent(new Intent(first).putExtra("id", "1005"));
        until(() -> number.getText().toString().equals("1005"));
        shown.get().finish();
        openDetail(main, "1003").finish();
        HistoryGoodsActivity.actionStart(main);
        HistoryGoodsActivity history = (HistoryGoodsActivity) follow(main);
        View root = history.getWindow().getDecorView();
        // 1003, opened again after 1005, comes first, and each supply is listed once despite the
        // repeat.
        until(() -> ids(root).equals(List.of("1003", "1005")));

        RecyclerView rv = history.findViewById(R.id.rv);
        // Row 1 is 1005, and its detail area passes that id as the "id" extra.
        tap(rv.getChildAt(1).findViewById(R.id.detail_rl));
        assertEquals("1005", shadowOf(history).getNextStartedActivity().getStringExtra("id"));
    }
}
