/*
 * Drives the car-wash screens against the shared local server and its seeded store: the nearby
 * list with its service, area and distance filters, a store's detail with its call and navigation
 * hand-offs, the merchant sign-up form, and the screens the "car_wash" menu route picks by the
 * signed-in user's store state. Each test signs a seeded user in, sets a position where needed,
 * opens a screen by route or directly, and then checks both the screen's texts and the server's
 * records in store, so a change on either side shows up here.
 */
package com.garnevex.driver.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garnevex.backend.BackendServer;
import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.carwash.adapter.CarWashListAdapter;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.RouteUitls;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.home.HomeListTest;
import com.garnevex.driver.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarWashTest extends AppTest {

    /** Opens a menu route from the Mine tab's host as its function grid does, and follows it. */
    private static Activity route(String name) throws Exception {
        // A fresh main screen serves only as the context the route starts from; the started
        // activity is taken once its start has been recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The route name picks the target, and for "car_wash" the target depends on the signed-in
        // user: the sign-up form, the merchant home or the status screen, as the tests below show.
        RouteUitls.jumpToActivity(main, 2, "", name, 0, "");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main);
    }

    private static CarWashNewActivity openList() throws Exception {
        // The position given to standAt is what the list's km distances and its nearest-first
        // order are measured from.
        signIn("13800000102");
        standAt(116.40, 39.90);
        CarWashNewActivity list = (CarWashNewActivity) route("washing");
        // The first page holds ten rows, so waiting for that count means the server's reply has
        // reached the adapter.
        waitFor(() -> names(list).size() == 10);
        return list;
    }

    /** The store names of the list's rows, top down (the screen shows the first ones). */
    private static List<String> names(Activity list) {
        // Reads the adapter's data rather than the views, so rows scrolled off screen count too;
        // before an adapter is set the result is empty, which lets a wait condition simply read
        // false.
        List<String> out = new ArrayList<>();
        RecyclerView rv = list.findViewById(R.id.rv);
        if (rv != null && rv.getAdapter() != null) {
            ((CarWashListAdapter) rv.getAdapter()).getData().forEach(store -> out.add(store.getName()));
        }
        return out;
    }

    /** Opens a filter dialog, ticks the option and confirms. */
    private static void filter(CarWashNewActivity list, int button, String option) {
        // The short idle lets the dialog fragment attach before its view is looked up under the
        // tag "tag".
        tap(list.findViewById(button));
        idleFor(100);
        View dialog = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("tag")).requireView();
        // Options are found by their shown text, so the option string must match the label
        // exactly.
        for (View chip : views(dialog, TextView.class)) {
            if (((TextView) chip).getText().toString().equals(option)) {
                chip.performClick();
            }
        }
        // Only the confirm button applies the ticks; the waits in the test then watch the list
        // change.
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void theListShowsApprovedStoresNearestFirstAndTheFiltersNarrowIt() throws Exception {
        // Stores come nearest first; the top one lies at lat 39.93, lon 116.42, the point its
        // navigation link carries, and shows as 3.7km from 39.90, 116.40.
        CarWashNewActivity list = openList();
        assertEquals(List.of("王师傅洗车行", "朝阳快洗", "海淀大车冲洗站", "浦东洗车中心"), names(list).subList(0, 4));
        assertTrue(texts(list.findViewById(R.id.rv)).containsAll(List.of("3.7km", "普洗 | 精洗 | 打蜡")));
        // Loading more adds just one row, so eleven stores pass the list's conditions in the seed.
        HomeListTest.loadMore(list.getWindow().getDecorView());
        waitFor(() -> names(list).size() == 11);

        // Of the listed stores only two offer this service, and the filter's counter then reads 1.
        filter(list, R.id.ll_service_project, "大车冲洗");
        waitFor(() -> names(list).equals(List.of("朝阳快洗", "海淀大车冲洗站")));
        assertEquals("1", list.<TextView>findViewById(R.id.tv_service_num).getText().toString());

        // The area dialog goes level by level, province, city, district, so "北京市" is picked twice;
        // its list is looked up again each round because each pick changes what it holds, and the
        // idle lets it lay out.
        tap(list.findViewById(R.id.tv_adress));
        for (String place : List.of("北京市", "北京市", "海淀区")) {
            RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_address);
            idleFor(100);
            for (View row : views(areas, TextView.class)) {
                // Matching rows are found by text, and the click goes to the text's parent, the
                // row view.
                if (((TextView) row).getText().toString().equals(place)) {
                    ((View) row.getParent()).performClick();
                    break;
                }
            }
        }
        // The area filter combines with the service filter, leaving the one store that matches
        // both.
        waitFor(() -> names(list).equals(List.of("海淀大车冲洗站")));
        assertEquals("海淀区", list.<TextView>findViewById(R.id.tv_adress).getText().toString());

        // That store lies more than 5 km from the position, so the list empties; ticking the same
        // option a second time clears it and the store comes back.
        filter(list, R.id.ll_fit, "5km内");
        waitFor(() -> names(list).isEmpty());
        filter(list, R.id.ll_fit, "5km内");
        waitFor(() -> names(list).equals(List.of("海淀大车冲洗站")));
    }

    @Test
    public void aStoresDetailShowsItsFieldsAndHandsOnToTheDialerAndTheMapApp() throws Exception {
        CarWashNewActivity list = openList();
        // With both permissions granted the dialer hand-off is a direct ACTION_CALL, as asserted
        // below.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // The seed object is the server's live record, so its view count can be read before and
        // after opening the detail.
        Store.WashStore seed = store.carWash.stores.get(0);
        int views = seed.view_count;
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = follow(list);
        waitFor(() -> texts(detail.getWindow().getDecorView()).containsAll(
                List.of(seed.name, "3.7km", seed.address, "普洗 | 精洗 | 打蜡")));
        // Opening the detail raised the record's view count by exactly one.
        assertEquals(views + 1, seed.view_count);

        tap(detail.findViewById(R.id.tv_call));
        // The call dialog lists the store's numbers; the short idle lets its list lay out so
        // position 0 has a holder.
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.supply_of_goods_details_calling_list);
        idleFor(100);
        phones.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + seed.phone, call.getDataString());

        // First without the map app installed, which gives a toast and no start; then, with its
        // package installed, the same tap starts an intent aimed at that package that carries the
        // store's coordinates.
        tap(detail.findViewById(R.id.tv_navi));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        assertEquals("请安装高德地图可使用导航", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(map);
        tap(detail.findViewById(R.id.tv_navi));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().contains("&lat=39.93&lon=116.42"));
    }

    @Test
    public void aStoresDetailSaysWhenItHasNoFixAndOneClosedEarlyLeavesItsAnswer() {
        signIn("13800000102");
        standAt(116.40, 39.90);
        // The first detail is destroyed before its request can answer; the settle afterwards lets
        // that answer arrive, and no toast may come of it.
        Robolectric.buildActivity(CarWashDetailsActivity.class, new Intent().putExtra("id", "0").putExtra("wash_log", "116.4"))
                .create().destroy();
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        Application app = ApplicationProvider.getApplicationContext();
        // With no last known position the second detail's location request gets nothing; idling 16
        // s lets its wait run out and show the location-failure toast.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Robolectric.buildActivity(CarWashDetailsActivity.class, new Intent().putExtra("id", "1")).setup();
        idleFor(16000);
        assertEquals("定位失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Picks this file as the answer to the picker or camera the screen just started. */
    private static void answerWith(Activity activity, File file) {
        // Each call consumes the next started-for-result intent, so it must follow the tap that
        // launched it, one answer per tap.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aNewStoreIsRegisteredInReviewAndAMissingFieldIsNamed() throws Exception {
        // User 104 has no store yet, so "car_wash" opens the sign-up form; the camera permission
        // lets the photo slots start without asking.
        Store.User user = signIn("13800000104");
        standAt(116.40, 39.90, Manifest.permission.CAMERA);
        Activity form = route("car_wash");
        assertTrue(form instanceof CarWashMerchantsActivity);
        // Five scope rows mean the form has loaded; submitting it empty then names the first
        // missing field, the store name.
        waitFor(() -> rows(form.getWindow().getDecorView(), R.id.rv_scope) == 5);
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());

        form.<TextView>findViewById(R.id.et_name).setText("赵强洗车");
        form.<TextView>findViewById(R.id.et_phone).setText("13912345678");
        // The code is read back from the server's record of sent SMS codes, since no phone
        // receives it.
        tap(form.findViewById(R.id.tv_send_code));
        waitFor(() -> store.smsCodes.containsKey("13912345678"));
        form.<TextView>findViewById(R.id.et_code).setText(store.smsCodes.get("13912345678"));
        tap(form.findViewById(R.id.tv_verify));
        waitFor(() -> "已验证".equals(form.<TextView>findViewById(R.id.tv_verify).getText().toString()));
        tap(form.findViewById(R.id.tv_location));
        waitFor(() -> "北京市北京市东城区".equals(form.<TextView>findViewById(R.id.et_address).getText().toString()));
        form.<RecyclerView>findViewById(R.id.rv_scope).findViewHolderForAdapterPosition(0).itemView.performClick();
        File photo = File.createTempFile("photo", ".png");
        // A seed image is copied to a temp file so every slot gets a real PNG to process and
        // upload.
        Files.copy(Paths.get("stubs/server/seed/static/wash1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        for (int id : new int[]{R.id.iv_door, R.id.iv_env1, R.id.iv_env2, R.id.iv_card_front}) {
            tap(form.findViewById(id));
            answerWith(form, photo);
        }
        // Once the ID-card front is in, the card number and real name fields come to match the
        // user's record on the server.
        waitFor(() -> user.id_card.equals(form.<TextView>findViewById(R.id.et_card).getText().toString()));
        assertEquals(user.id_name, form.<TextView>findViewById(R.id.et_realname).getText().toString());
        // Everything but the card's back is set, so submitting now names that one.
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("请拍摄身份证国徽面", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.iv_card_verso));
        answerWith(form, photo);
        // The idle lets the last photo's handling finish before the failure cases start.
        idleFor(1000);

        // picked photos gone: told, no store
        File picked = new File(form.getCacheDir(), "image_selector"), away = new File(form.getCacheDir(), "away");
        // Moving the image_selector cache folder away makes the picked copies unreadable, so
        // submitting fails with the image-processing toast; the folder is then put back for the
        // next attempts.
        assertTrue(picked.renameTo(away));
        tap(form.findViewById(R.id.tv_submit));
        waitFor(() -> "图片处理失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(away.renameTo(picked));
        // the first photo's upload refused: told, no store without it
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, BackendServer.Route> routes = (Map<String, BackendServer.Route>) field.get(BackendServer.get());
        BackendServer.Route upload = routes.get("setting/upload_image");
        routes.put("setting/upload_image", call -> {
            routes.put("setting/upload_image", upload);
            throw new BackendServer.ApiError(1, "上传失败");
        });
        tap(form.findViewById(R.id.tv_submit));
        // The app reports the refused upload as a network error; settling lets any further
        // requests finish before checking that no store was created.
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(store.carWash.stores.stream().noneMatch(w -> w.uid == user.id));

        // The same form, submitted again with the original route, goes through and finishes.
        tap(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        assertEquals(1, store.carWash.stores.stream().filter(w -> w.uid == user.id).count());
        Store.WashStore created = store.carWash.stores.stream().filter(w -> w.uid == user.id).findFirst().get();
        // The stored state is "1", which the status screen below shows as in review; the scope
        // list holds 1, the value of the first scope row ticked above.
        assertEquals(List.of("1", "赵强洗车", "13912345678", List.of(1), "赵强", user.id_card),
                List.of(created.status, created.name, created.phone, created.wash_scope, created.realname, created.card));
        // Every image field points under /static/upload, so all five photos went through the
        // upload route.
        for (String image : List.of(created.wash_img1, created.wash_img2, created.wash_img3, created.card_front, created.card_verso)) {
            assertTrue(image, image.contains("/static/upload"));
        }
        // Finishing the form also started the status screen.
        Activity status = follow(form);
        waitFor(() -> texts(status.getWindow().getDecorView()).containsAll(List.of("赵强洗车", "审核中")));
    }

    @Test
    public void anApprovedStoresOwnerGetsTheMerchantHomeAndTheStoresDetails() throws Exception {
        // User 101 owns the first seeded store, so the route opens the merchant home, whose texts
        // must match that record.
        signIn("13800000101");
        standAt(116.40, 39.90);
        Store.WashStore own = store.carWash.stores.get(0);
        Activity home = route("car_wash");
        assertTrue(home instanceof CarWashStoreActivity);
        waitFor(() -> texts(home.getWindow().getDecorView()).containsAll(List.of("商家首页", own.name, String.valueOf(own.view_count))));
        tap(home.findViewById(R.id.ll_item));
        Activity details = follow(home);
        waitFor(() -> texts(details.getWindow().getDecorView()).containsAll(
                List.of(own.name, "联系电话：" + own.phone, "门店地址：" + own.address, "负责人：" + own.realname)));
    }

    @Test
    public void theCarWashRouteOpensTheStatusScreenForAStoreInReviewOrRefused() throws Exception {
        // Both non-approved states lead to the same status screen and differ only in the state
        // text shown.
        for (String[] owner : new String[][]{{"13800000102", "审核中"}, {"13800000103", "审核未通过"}}) {
            signIn(owner[0]);
            Activity status = route("car_wash");
            assertTrue(status instanceof CarWashStoreStausActivity);
            waitFor(() -> texts(status.getWindow().getDecorView()).contains(owner[1]));
        }
    }

    @Test
    public void signedOutTheListGoesToTheLogin() {
        // With the login flag off, the list finishes during setup and hands over to the login
        // screen.
        SpUtil.getInstance().putBoolean("islogin", false);
        CarWashNewActivity list = Robolectric.buildActivity(CarWashNewActivity.class).setup().get();
        assertTrue(list.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
