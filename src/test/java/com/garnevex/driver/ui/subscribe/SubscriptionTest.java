/*
 * Exercises the driver app's route subscriptions and notice settings under Robolectric against the
 * shared in-memory store inherited from AppTest. Each test seeds its own signed-in driver through
 * the driver helper, drives screens by taps, and polls with waitFor until the store shows the
 * change. It then rebuilds the screen to check that the stored values are shown again. The store's
 * users, subscriptions and supplies lists and OkGo's shared client are changed mid-test, so
 * supplies and the client are put back before a test ends.
 */
package com.garnevex.driver.ui.subscribe;

import static com.garnevex.driver.ui.home.HomeListTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.voice.VoiceBroadCastSettingActivity;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

public class SubscriptionTest extends AppTest {

    /** A signed-in driver of this test's own, with the seed's notice settings, and its routes "from>to". */
    private Store.User driver(String phone, String... routes) {
        Store.User user = new Store.User();
        // The id is the phone after its first five digits, so "13800000801" gives "000801", which
        // is 801.
        user.id = Integer.parseInt(phone.substring(5));
        user.phone = phone;
        // Map.of is immutable, so it is wrapped in a LinkedHashMap that the app and tests can put
        // into, as voiceSettingsAreSavedAndShownAgain does with is_notice.
        user.notice = new LinkedHashMap<>(Map.of("is_notice", 0, "near_supply", 1, "order_supply", 1, "social_media", 0,
                "is_voice", 0, "start_hour", 7, "end_hour", 22, "notice_goods", List.of()));
        store.users.add(user);
        for (String route : routes) {
            Store.Subscription s = new Store.Subscription();
            // Each id is the user id times ten plus the current list size; for user 801 with an
            // empty list, the first route gets 8010.
            s.id = user.id * 10 + store.subscriptions.size();
            s.uid = user.id;
            // A route "440000>110000" stores from_code "440000" and to_code "110000".
            s.from_code = route.split(">")[0];
            s.to_code = route.split(">")[1];
            store.subscriptions.add(s);
        }
        signIn(phone);
        return user;
    }

    private static int notice(Store.User user, String key) {
        // Reads through Number, so any numeric type stored under the key comes back as an int.
        return ((Number) user.notice.get(key)).intValue();
    }

    private List<Store.Subscription> routes(Store.User user) {
        return store.subscriptions.stream().filter(r -> r.uid == user.id).collect(Collectors.toList());
    }

    private static MainActivity subscriptionsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom bar's second child is the subscriptions tab.
        main.<ViewGroup>findViewById(R.id.bottom_tab_view).getChildAt(1).performClick();
        return main;
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Taps the item with this text in the shown RecyclerView of this id under root. */
    private static void tapItem(View root, int id, String text) {
        // Lets the list lay out its rows before the views are searched.
        idleFor(100);
        for (View v : views(root, TextView.class)) {
            if (((TextView) v).getText().toString().equals(text) && v.isShown()) {
                View item = v;
                // Climbs from the matching label to the view whose parent has the list's id, so
                // the row itself is tapped rather than the label. The text must sit inside that
                // list.
                while (((View) item.getParent()).getId() != id) {
                    item = (View) item.getParent();
                }
                tap(item);
                return;
            }
        }
        // Fails the test when no shown TextView carries the text.
        throw new AssertionError("no " + text);
    }

    @Test
    public void theHomeVoiceToggleAndTheNoticeSwitchesAreStoredAndShownAgain() {
        Store.User user = driver("13800000801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the screen has finished its startup request and the store reflects it,
        // before the first tap.
        waitFor(() -> "1".equals(user.broadcast_status));
        tap(main.findViewById(R.id.iv_voice));
        // The seed has is_notice 0, so one tap turns notices on and shows the voice row.
        waitFor(() -> notice(user, "is_notice") == 1 && main.findViewById(R.id.ll_voice).isShown());

        Dialog popup = ShadowDialog.getLatestDialog();
        // Each switch in the popup flips its seed value of 1 to 0.
        tap(popup.findViewById(R.id.ll_nearby));
        waitFor(() -> notice(user, "near_supply") == 0);
        tap(popup.findViewById(R.id.ll_subscribe));
        waitFor(() -> notice(user, "order_supply") == 0);

        // A fresh activity shows the voice row only if it reads is_notice 1 back from the store,
        // and a further tap turns it off and hides the row.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.ll_voice).isShown());
        tap(again.findViewById(R.id.iv_voice));
        waitFor(() -> notice(user, "is_notice") == 0 && !again.findViewById(R.id.ll_voice).isShown());
    }

    @Test
    public void voiceSettingsAreSavedAndShownAgain() throws Exception {
        Store.User user = driver("13800000802");
        // Notices on before launch so the voice row is shown and can open the settings screen.
        user.notice.put("is_notice", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_voice).isShown());
        tap(main.findViewById(R.id.ll_voice));
        Activity voice = follow(main);
        // The seed hours 7 and 22 give this label.
        waitFor(() -> text(voice, R.id.tv_select_time).equals("7点-22点自动开启"));
        tap(voice.findViewById(R.id.main_switch_img));

        tap(voice.findViewById(R.id.iv_near_supply));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> notice(user, "near_supply") == 0);
        tap(voice.findViewById(R.id.iv_social_media));
        tap(voice.findViewById(R.id.iv_is_voice));
        waitFor(() -> notice(user, "social_media") == 1 && notice(user, "is_voice") == 1);

        tap(voice.findViewById(R.id.rl_select_time));
        PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pickers are set directly, and only the confirm tap writes 6 and 20 to the store.
        time.getContentView().<NumberPicker>findViewById(R.id.start_hour_picker).setValue(6);
        time.getContentView().<NumberPicker>findViewById(R.id.end_hour_picker).setValue(20);
        tap(time.getContentView().findViewById(R.id.time_confirm_tv));
        waitFor(() -> notice(user, "start_hour") == 6 && notice(user, "end_hour") == 20);

        tap(voice.findViewById(R.id.rl_select_type));
        Dialog types = ShadowDialog.getLatestDialog();
        Store.GoodsType type = store.goodsTypes.get(0);
        String child = (String) type.childs.get(0).get("name");
        // Picks the first child of the first goods type from the type dialog's child list.
        tapItem(types.getWindow().getDecorView(), R.id.goods_type_child_rv, child);
        tap(types.findViewById(R.id.confirm_select_tv_btn));
        waitFor(() -> !((List<?>) user.notice.get("notice_goods")).isEmpty());

        Activity reopened = Robolectric.buildActivity(VoiceBroadCastSettingActivity.class).setup().get();
        waitFor(() -> text(reopened, R.id.tv_select_time).equals("6点-20点自动开启")
                && text(reopened, R.id.tv_select_goodstype).equals(type.name + "-" + child));
        // The rebuilt screen must draw each switch from the stored values: nearby off, voice on,
        // and the main switch off after its one tap.
        assertEquals(R.mipmap.broadcast_set_light_off, shadowOf(reopened.<ImageView>findViewById(R.id.iv_near_supply).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.controls_switches_light_on, shadowOf(reopened.<ImageView>findViewById(R.id.iv_is_voice).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.controls_switches_light_off, shadowOf(reopened.<ImageView>findViewById(R.id.main_switch_img).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theTabShowsEachRouteWithItsCountAndARouteListsItsSuppliesThatOpenTheDetail() throws Exception {
        driver("13800000803", "440000>110000", "110000>440000");
        MainActivity main = subscriptionsTab();
        RecyclerView list = main.findViewById(R.id.subscription_list_rv);
        waitFor(() -> rows(main.getWindow().getDecorView(), R.id.subscription_list_rv) == 2);
        // Each row shows the from name, the to name and the route's supply count; the seed gives
        // the first route one supply and the second none.
        assertEquals(List.of("广东省", "北京市", "1"), texts(list.getChildAt(0)));
        assertEquals(List.of("北京市", "广东省", "0"), texts(list.getChildAt(1)));
        List<Store.Supply> more = new ArrayList<>();
        // Ten copies of supply "1001" with fresh ids give the first route 1 + 10 = 11 supplies,
        // one more than the first page of 10.
        while (more.size() < 10) {
            more.add(store.supply("1001").copy());
            more.get(more.size() - 1).id = store.nextSupplyId();
        }
        store.supplies.addAll(more);
        try {
            tap(list.getChildAt(0).findViewById(R.id.step_subcribe_route_list));
            Activity route = follow(main);
            View root = route.getWindow().getDecorView();
            waitFor(() -> rows(root, R.id.subscribe_route_list) == 10);
            // the next page while the network is down, then once it is back
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            boolean[] down = new boolean[1];
            // Every request through this client fails with an IOException, and the flag proves
            // that the load-more request was actually made.
            OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
                down[0] = true;
                throw new IOException("网络不可用");
            }).build());
            loadMore(root);
            waitFor(() -> down[0]);
            // Once the old client is back, the next load-more must add the single remaining row,
            // giving 11, so the failed page neither lost nor doubled rows.
            OkGo.getInstance().setOkHttpClient(client);
            loadMore(root);
            waitFor(() -> rows(root, R.id.subscribe_route_list) == 11);
            tap(route.findViewById(R.id.detail_rl));
            assertEquals(SupplysGoodsDetailActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removes the copies even when an assertion fails, so other tests see the seed
            // supplies.
            store.supplies.removeAll(more);
        }
    }

    @Test
    public void routesAreAddedUpToTheLimitTheirVoiceSwitchedAndOneDeleted() throws Exception {
        Store.User user = driver("13800000804", "440000>110000", "110000>440000");
        MainActivity main = subscriptionsTab();
        tap(main.findViewById(R.id.subscription_goods_tv_btn));
        Activity routes = follow(main);
        // The header shows this driver's two routes out of a limit of three.
        waitFor(() -> texts(routes.getWindow().getDecorView()).contains("订阅路线2/3"));

        tap(routes.findViewById(R.id.subscription_route_list_tv_btn));
        waitFor(() -> shadowOf(routes).peekNextStartedActivity() != null);
        Activity add = follow(routes);
        tap(add.findViewById(R.id.ll_send));
        // Each address dialog step is chosen by its label; the sender and receiver each need
        // province, city and district or whole-city.
        for (String place : List.of("浙江省", "杭州市", "西湖区")) {
            tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_address, place);
        }
        tap(add.findViewById(R.id.ll_receive));
        for (String place : List.of("四川省", "成都市", "全市")) {
            tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_address, place);
        }
        tap(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);
        // The new route is the driver's third, after the two seeded ones.
        Store.Subscription added = routes(user).get(2);
        assertEquals("330106>510100", added.from_code + ">" + added.to_code);
        // Both the route list header and the subscriptions tab must reflect the third route.
        waitFor(() -> texts(routes.getWindow().getDecorView()).contains("订阅路线3/3")
                && rows(main.getWindow().getDecorView(), R.id.subscription_list_rv) == 3);

        tap(routes.findViewById(R.id.subscription_route_list_tv_btn));
        // At the limit, adding shows this toast instead of opening the add screen, which is
        // checked next.
        waitFor(() -> ShadowToast.getLatestToast() != null && views(ShadowToast.getLatestToast().getView(), TextView.class).stream()
                .anyMatch(v -> ((TextView) v).getText().toString().equals("订阅路线已达上限，开通会员可订阅更多路线")));
        assertNull(shadowOf(routes).getNextStartedActivity());

        RecyclerView list = routes.findViewById(R.id.subscribe_route_rv);
        tap(list.getChildAt(0).findViewById(R.id.subscription_voice_img));
        // Tapping the first row's voice icon sets that route's status to 2.
        waitFor(() -> routes(user).get(0).status == 2);

        int first = routes(user).get(0).id;
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(1);
        // The delete button lives in the row's right swipe menu, which must be opened and allowed
        // to settle before it can be tapped.
        row.smoothOpenRightMenu(0);
        idleFor(100);
        // The second item in the right menu deletes the row, and the dialog's positive button
        // confirms.
        tap(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> routes(user).size() == 2);
        // Only the second seeded route is gone; the first and the added one remain in order.
        assertEquals(List.of(first, added.id), routes(user).stream().map(r -> r.id).collect(Collectors.toList()));
    }
}
