/*
 * Robolectric tests of the mine tab and the screens it leads to: the header, the menu routed by
 * each item's android_use, the font scale, customer service, app and supply feedback, the activity
 * center page, and the paged used-car list. openMine signs in, opens the fourth bottom tab, and
 * waits until the menu shows one row per store.mine.menu entry. That lets tapMenu use a store
 * index as the adapter position and return the next started intent.
 */
package com.garnevex.driver.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.ui.FeedBackActivity;
import com.garnevex.driver.ui.HistoryGoodsActivity;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.buycar.CarUsedActivity;
import com.garnevex.driver.carwash.CarWashStoreStausActivity;
import com.garnevex.driver.task.ActiveCenterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnevex.driver.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class MineTest extends AppTest {

    private MainActivity openMine(String phone) {
        signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<ViewGroup>findViewById(R.id.bottom_tab_view).getChildAt(3).performClick();
        waitFor(() -> rows(main.getWindow().getDecorView(), R.id.new_mine_convenient_function_rv) == store.mine.menu.size());
        return main;
    }

    /** Taps the menu item with this android_use and returns the intent it started, if any. */
    private static Intent tapMenu(MainActivity main, Store store, String use) {
        RecyclerView rv = main.findViewById(R.id.new_mine_convenient_function_rv);
        for (int i = 0; i < store.mine.menu.size(); i++) {
            // Every row whose android_use matches is tapped. With no match, nothing is tapped, and
            // the result is whatever start was already queued, or null if none.
            if (use.equals(store.mine.menu.get(i).get("android_use"))) {
                tap(rv.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsTheDriverAndTheEntriesOpenTheirScreens() throws Exception {
        Store.User user = store.userByPhone("13800000101");
        MainActivity main = openMine(user.phone);
        View root = main.getWindow().getDecorView();
        // The header shows the nickname, the privileges link and the membership expiry taken from
        // the store.
        waitFor(() -> texts(root).containsAll(List.of(user.nickname, "查看我的特权>", "有效期至：" + user.vip_end_time)));
        assertTrue(main.findViewById(R.id.new_mine_data_real_people).isShown());
        // Paired by index: tapping entries[i] must start a screen whose class name ends with
        // screens[i].
        int[] entries = {R.id.ll_setting, R.id.new_mine_data_management_ll, R.id.ll_vip_info, R.id.ll_task};
        String[] screens = {"SettingActivity", "PersonalDataActivity", "MemberCenterActivity", "ActiveCenterActivity"};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
        }

        user.authentication = 1;
        user.nickname = "";
        // The page picks up the store change after this refresh event. With authentication 1 the
        // badge hides, and an empty nickname shows the phone instead.
        LiveDataBus.get().with("refresh", String.class).setValue("refresh");
        try {
            waitFor(() -> !main.findViewById(R.id.new_mine_data_real_people).isShown() && texts(root).contains(user.phone));
        } finally {
            user.authentication = 0;
            user.nickname = "王师傅货运";
        }
    }

    @Test
    public void eachMenuItemRoutesByItsAndroidUse() throws Exception {
        MainActivity main = openMine("13800000102");
        assertEquals(HistoryGoodsActivity.class.getName(), tapMenu(main, store, "history").getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), tapMenu(main, store, "feedback").getComponent().getClassName());
        assertEquals(CarUsedActivity.class.getName(), tapMenu(main, store, "car_business").getComponent().getClassName());
        // The entry with an empty android_use opens the web view on its configured url.
        Intent web = tapMenu(main, store, "");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.driverapp.example/news", web.getStringExtra("url"));

        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = tapMenu(main, store, "invite").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text ends with the invite link carrying uid 102.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.driverapp.example/invite?uid=102"));

        tapMenu(main, store, "big_font");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.large_font_rl).isShown());
        tapMenu(main, store, "washing");
        // Washing answers with an alert dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tapMenu(main, store, "car_wash");
        // Car wash starts its screen later, so the test polls for it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CarWashStoreStausActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenFontSizeScalesTheAppAndIsKept() throws Exception {
        // a font change recreates every open activity: drop those that earlier tests left open in this JVM
        AppManager.getInstance().finishAllActivity();
        MainActivity main = openMine("13800000102");
        tapMenu(main, store, "big_font");
        // 确定 with no row chosen keeps the scale in use
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        // The preference is a string, and "1.0" is the scale already in use.
        assertEquals("1.0", SpUtil.getInstance().getString("font_scale"));
        try {
            // The mine tab is reopened for each round instead of reusing main. The finally block
            // puts the scale back to 1.0 for later tests.
            main = openMine("13800000102");
            tapMenu(main, store, "big_font");
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.small_font_rl));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
            assertEquals("0.9", SpUtil.getInstance().getString("font_scale"));
            main = openMine("13800000102");
            tapMenu(main, store, "big_font");
            Dialog dialog = ShadowDialog.getLatestDialog();
            tap(dialog.findViewById(R.id.large_font_rl));
            tap(dialog.findViewById(R.id.ok_button));
            // Confirming closes the dialog and stores 1.2.
            assertFalse(dialog.isShowing());
            assertEquals("1.2", SpUtil.getInstance().getString("font_scale"));
            Activity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A newly built activity takes the stored scale, compared within 0.001.
            assertEquals(1.2f, next.getResources().getConfiguration().fontScale, 0.001f);
        } finally {
            IApp.setAppFontSize(1.0f);
        }
    }

    @Test
    public void customerServiceShowsTheInfoAndDials() throws Exception {
        MainActivity main = openMine("13800000102");
        // Lets the dial confirmation start ACTION_CALL.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // the home tab's toolbar has an ll_kefu of its own
        tap(main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.ll_kefu));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tell_customer_service_ll) != null);
        // Opening the popup has stored the store's service phone under telphone.
        assertEquals(store.mine.kefu.get("phone"), SpUtil.getInstance().getString("telphone"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tell_customer_service_ll));
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(call).getMessage().toString().startsWith("客服热线：400-000-0000\n服务时间"));
        // Confirming dials the hotline with ACTION_CALL and its tel: URI.
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // no WeChat app here: the WeChat entry only closes the popup
        tap(main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.ll_kefu));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wx_customer_service_ll) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        tap(popup.findViewById(R.id.wx_customer_service_ll));
        // The popup is closed, and no screen is asserted.
        assertFalse(popup.isShowing());
    }

    @Test
    public void appFeedbackIsStoredAndAnEmptyTextIsRefused() throws Exception {
        MainActivity main = openMine("13800000103");
        // The intent from the feedback menu item is used to build the feedback screen directly.
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, tapMenu(main, store, "feedback")).setup().get();
        tap(feedback.findViewById(R.id.submit_tv));
        // An empty text is refused on the spot, without a request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        feedback.<TextView>findViewById(R.id.idea_et).setText("定位不准");
        tap(feedback.findViewById(R.id.submit_tv));
        waitFor(feedback::isFinishing);
        // The server stored the text with uid 103 as a map.
        assertTrue(store.mine.feedbacks.contains(Map.of("uid", 103, "content", "定位不准")));
    }

    @Test
    public void backFromCallingTheShipperTheDriverGivesSupplyFeedback() throws Exception {
        signIn("13800000103");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupplysGoodsDetailActivity.class).putExtra("id", "1002");
        ActivityController<SupplysGoodsDetailActivity> detail = Robolectric.buildActivity(SupplysGoodsDetailActivity.class, intent).setup();
        IApp.getInstance().setmSupplyId("1002"); // as CallPhoneNumberUtil leaves it when it dials the shipper
        // Pausing and resuming is how a return from the dialler looks to the detail. With a supply
        // id set, resume opens the supply feedback screen.
        detail.pause().resume();
        Activity feedback = follow(detail.get());
        RecyclerView types = feedback.findViewById(R.id.fail_subcribe_supplys_rv);
        // One row per feedback type in the store.
        waitFor(() -> rows(types, R.id.fail_subcribe_supplys_rv) == store.mine.feedback_types.size());
        tap(feedback.findViewById(R.id.submit_feedback_tv_btn));
        // Submitting with no type chosen is refused.
        assertEquals("请反馈", ShadowToast.getTextOfLatestToast());
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the first click settle before the third row is tapped.
        idleFor(100);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        feedback.<TextView>findViewById(R.id.idea_et).setText("打了三次");
        tap(feedback.findViewById(R.id.submit_feedback_tv_btn));
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = store.mine.supplyFeedbacks.get(store.mine.supplyFeedbacks.size() - 1);
        // The two chosen types are sent as one comma-joined type_id, "1,3", together with the
        // supply id from IApp, is_achieve "0", the text and the driver's uid.
        assertEquals(List.of("1,3", "1002", "0", "打了三次", 103),
                List.of(sent.get("type_id"), sent.get("supply_id"), sent.get("is_achieve"), sent.get("content"), sent.get("uid")));
    }

    @Test
    public void theActivityCenterLoadsTheArticlesPage() throws Exception {
        signIn("13800000102");
        Activity center = Robolectric.buildActivity(ActiveCenterActivity.class).setup().get();
        assertTrue(texts(center.getWindow().getDecorView()).contains("活动中心"));
        // The page's url is the one the web view last loaded, fetched here to check its HTML.
        String url = shadowOf(center.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Every article in the store must appear by its title.
            for (Map<String, Object> article : store.mine.articles) {
                assertTrue(html.contains((String) article.get("title")));
            }
        }
    }

    @Test
    public void usedCarsArePagedAsTheListScrolls() {
        signIn("13800000102");
        Activity cars = Robolectric.buildActivity(CarUsedActivity.class).setup().get();
        View root = cars.getWindow().getDecorView();
        // The first page holds 10 cars.
        waitFor(() -> rows(root, R.id.rv) == 10);
        assertTrue(texts(root).contains(store.mine.used_cars.get(0).get("title")));
        cars.<SmartRefreshLayout>findViewById(R.id.refresh_layout).autoLoadMore();
        // One more load brings the list up to every used car in the store.
        waitFor(() -> rows(root, R.id.rv) == store.mine.used_cars.size());
    }
}
