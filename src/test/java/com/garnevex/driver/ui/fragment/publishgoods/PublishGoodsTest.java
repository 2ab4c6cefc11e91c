/*
 * Robolectric tests of publishing supplies from the main screen's publish tab, checked against the
 * backend store the tests share. Helpers sign in an identified publisher, open the tab, find
 * fragments by walking nested fragment managers, fill and recognise batch text, follow started
 * activities, and tap views by their shown text. Most steps wait for a condition, because the
 * backend answers asynchronously. The tests cover the clipboard prompt on launch, the ordinary
 * form's validation order and the fields it stores, recognising pasted text into rows that are
 * published directly or edited first, and moving one's own supply between status tabs by delisting
 * and republishing.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.fragment.PublishSupplyGoodsFragment;
import com.garnevex.driver.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class PublishGoodsTest extends AppTest {

    /** A face-identified driver of this test's own (publishing needs identification), signed in. */
    private Store.User publisher(String phone) {
        Store.User user = new Store.User();
        // The id is the phone's digits from index 7 on, so 13800000921 gives 921; phones in these
        // tests must differ there to keep ids apart.
        user.id = Integer.parseInt(phone.substring(7));
        user.phone = phone;
        user.nickname = "发货人" + user.id;
        user.authentication = 2;
        store.users.add(user);
        signIn(phone);
        // Written after signIn, so whatever signIn left under this key is replaced with 2.
        SpUtil.getInstance().putInt("authentication", 2);
        return user;
    }

    private List<Store.Supply> suppliesOf(Store.User user) {
        // Matched by uid, so a copied supply reassigned to this user also counts; order is the
        // store's list order, which the tests read as the order of publishing.
        return store.supplies.stream().filter(s -> s.uid == user.id).collect(Collectors.toList());
    }

    /** The main screen on its publish tab. */
    private static MainActivity publishTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps only once the app's region list has loaded, so the publish forms open with regions
        // available.
        waitFor(() -> !IApp.getInstance().getmRegionBeanList().isEmpty());
        // Child 2 of the bottom bar is the publish tab, the main pager's page 2.
        main.<ViewGroup>findViewById(R.id.bottom_tab_view).getChildAt(2).performClick();
        // The batch fragment lives inside the publish shell's own pager, so it is found by the
        // recursive find and not among the activity's top-level fragments.
        waitFor(() -> find(main.getSupportFragmentManager(), PublishBatchGoodsFragment.class) != null);
        return main;
    }

    /** Pastes the text on the publish tab's batch page and taps recognise. */
    private static MainActivity recognise(String text) {
        MainActivity main = publishTab();
        View batch = find(main.getSupportFragmentManager(), PublishBatchGoodsFragment.class).requireView();
        batch.<TextView>findViewById(R.id.edt_copy_content).setText(text);
        tap(batch.findViewById(R.id.tv_recognize));
        return main;
    }

    private static Activity next(Activity from) throws Exception {
        // The started intent is only peeked here, so follow can still take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Opens this tab of my published goods and waits until its list shows so many rows; its first row. */
    private static View tab(Activity history, String title, int page, int count) {
        // Selects the tab by its title and then reads the list of the fragment behind that pager
        // page.
        choose(history.getWindow().getDecorView(), title);
        ViewPager pager = history.findViewById(R.id.view_pager);
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).requireView().findViewById(R.id.rv);
        // A hidden list counts as zero rows, so a wait for 0 also passes while that page is not on
        // screen; with count 0 the returned first row is null.
        waitFor(() -> pager.getCurrentItem() == page && (rv.isShown() ? rv.getAdapter().getItemCount() : 0) == count);
        return rv.getChildAt(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first: each fragment is checked before its children, and children are searched
        // only for added fragments. Returns null when nothing matches, which the waitFor callers
        // treat as not yet.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps what shows this text in the latest dialog (or popup), once it shows. */
    private static void choose(String text) {
        // Only the most recent dialog is searched, so in a picker each level must have shown
        // before the next choose.
        choose(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void choose(View root, String text) {
        // A one-element array lets the lambda hand the found view out, since a captured local must
        // be effectively final.
        View[] found = new View[1];
        waitFor(() -> (found[0] = withText(root, text)) != null);
        View v = found[0];
        // The text view is often not clickable itself; climbing parents reaches the row or button
        // that handles the tap.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View withText(View root, String text) {
        for (View v : views(root, TextView.class)) {
            // Exact whole-text match on shown views only, so a hidden copy on another page or an
            // earlier dialog is passed over; the first match in views' order wins.
            if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static void toast(View confirm, String message) {
        tap(confirm);
        // Waits for this exact text, so a toast for a different field does not satisfy it.
        waitFor(() -> message.equals(lastToast()));
    }

    /** The latest toast's text, also of a toast with a view of its own (as ToastUtils shows them). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast built with its own view has no text the shadow can report, so its first TextView
        // is read instead.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) views(toast.getView(), TextView.class).get(0)).getText().toString();
    }

    /**
     * Must run before the main screen is built, since the prompt tests expect it to read the
     * clipboard on launch.
     */
    private static void paste(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private static String clipboard(Context context) {
        // Expects a clip to be present; after the app clears it the tests compare its first item's
        // text with "".
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static AlertDialog latestAlert() {
        // Waits for the newest dialog to be a showing AlertDialog, so a popup shown later or an
        // already dismissed alert does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void copiedGoodsTextOpensTheBatchPageFilledInOrIsClearedOrLeadsToTheLogin() throws Exception {
        // Signed in and identified, so accepting the prompt goes straight to the batch page.
        publisher("13800000921");
        Context app = IApp.getInstance();
        paste(app, "广州天河到杭州西湖 生鲜");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), PublishBatchGoodsFragment.class) != null);
        // Page 2 of the main pager is the publish tab; page 1 of the shell's inner pager is the
        // batch page.
        assertEquals(2, main.<ViewPager2>findViewById(R.id.view_pager).getCurrentItem());
        View shell = find(main.getSupportFragmentManager(), PublishSupplyGoodsFragment.class).requireView();
        View batch = find(main.getSupportFragmentManager(), PublishBatchGoodsFragment.class).requireView();
        waitFor(() -> "广州天河到杭州西湖 生鲜".equals(batch.<TextView>findViewById(R.id.edt_copy_content).getText().toString()));
        assertEquals(1, shell.<ViewPager>findViewById(R.id.vp).getCurrentItem());
        // Accepting empties the clipboard, so the same text does not prompt again on the next
        // launch.
        assertEquals("", clipboard(app));

        paste(app, "深圳南山到北京朝阳");
        // A second launch used only for its prompt: declining also empties the clipboard.
        Robolectric.buildActivity(MainActivity.class).setup();
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> clipboard(app).isEmpty());

        // Logged out, accepting still empties the clipboard, and then a second alert appears whose
        // positive button starts the login screen.
        SpUtil.getInstance().putBoolean("islogin", false);
        paste(app, "深圳南山到北京朝阳");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> clipboard(app).isEmpty());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the already queued work, so the start of the login screen is recorded before it is
        // read.
        idleFor(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrdinaryFormAsksForEachMissingFieldThenPublishesToTheLatestListAndMine() throws Exception {
        Store.User me = signIn("13800000104");
        MainActivity main = publishTab();
        View form = find(main.getSupportFragmentManager(), PublishOrdinaryGoodsFragment.class).requireView();
        View confirm = form.findViewById(R.id.tv_confirm);
        // Each tap of confirm with fields missing must show the toast of the first missing one, in
        // this order: type, loading place, unloading place, need, fare mode, price, units, size,
        // phone.
        toast(confirm, "请选择货物类型");
        tap(form.findViewById(R.id.ll_goods_type));
        choose("冷链");
        // The expected message keeps its trailing space, and toast compares exactly.
        toast(confirm, "请选择装货地 ");
        tap(form.findViewById(R.id.ll_item_address_zh));
        // The region picker takes province, city and district as three successive choices.
        choose("广东省");
        choose("广州市");
        choose("天河区");
        assertEquals("广东省-广州市-天河区", form.<TextView>findViewById(R.id.tv_item_address_zh).getText().toString());
        toast(confirm, "请选择卸货地 ");
        tap(form.<RecyclerView>findViewById(R.id.rl_address_end).getChildAt(0).findViewById(R.id.tv_address));
        choose("浙江省");
        choose("杭州市");
        choose("西湖区");
        Store.Region from = store.region("440106"), to = store.region("330106");
        // The expected text rounds Store.km between the two districts' coordinates, so the
        // client's distance must agree with it to the whole kilometre.
        String km = "装卸里程约：" + Math.round(Store.km(from.lng, from.lat, to.lng, to.lat)) + "km";
        waitFor(() -> km.equals(form.<TextView>findViewById(R.id.tv_descr).getText().toString()));
        RecyclerView ends = form.findViewById(R.id.rl_address_end);
        // A second unloading row is added; with two unloading places the stored to_code is both
        // codes joined by a comma.
        tap(ends.getChildAt(0).findViewById(R.id.tv_add));
        waitFor(() -> ends.getChildCount() == 2);
        tap(ends.getChildAt(1).findViewById(R.id.tv_address));
        choose("江苏省");
        choose("南京市");
        choose("建邺区");
        toast(confirm, "请输入发货需求");
        tap(form.findViewById(R.id.ll_need));
        choose("生鲜");
        choose("高栏");
        // The need dialog takes a goods name and a label and is closed by its own confirm button;
        // the label is stored as [高栏].
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast(confirm, "请选择运费方式");
        tap(form.findViewById(R.id.rr_select));
        choose("元/吨");
        toast(confirm, "请输入价格");
        form.<TextView>findViewById(R.id.edt_money).setText("120");
        toast(confirm, "请选择重量与体积单位");
        tap(form.findViewById(R.id.rr_size));
        choose("吨");
        toast(confirm, "请输入重量与体积");
        form.<TextView>findViewById(R.id.edt_size).setText("15");
        TextView phone = form.<RecyclerView>findViewById(R.id.rv_contacts).getChildAt(0).findViewById(R.id.edt_phone);
        // The contact phone is prefilled, so it is cleared to reach the phone check and then set
        // back.
        phone.setText("");
        toast(confirm, "请输入手机号");
        phone.setText(me.phone);
        tap(confirm);
        // Publishing goes through the backend, so the store is polled until this user's one supply
        // is there.
        waitFor(() -> suppliesOf(me).size() == 1);
        Store.Supply s = suppliesOf(me).get(0);
        // All fields are compared as strings in one list, so a mismatch shows every value at once.
        assertEquals(List.of("440106", "330106,320105", "2", "21", "1", "120", "[高栏]", "[" + me.phone + "]"), List.of(s.from_code, s.to_code,
                "" + s.goods_type, "" + s.goods_name, "" + s.money_type, s.money, "" + s.label, "" + s.phone));

        // A fresh main screen starts on 普货; after switching it to 冷链 the new supply must be
        // listed, shown by its loading place.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(home.findViewById(R.id.ll_click_type)).contains("普货"));
        tap(home.findViewById(R.id.ll_click_type));
        choose("冷链");
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("广州市 天河区"));
        // The publish shell's toolbar button opens my published goods, which must show both
        // unloading places joined by 、.
        tap(find(main.getSupportFragmentManager(), PublishSupplyGoodsFragment.class).requireView().findViewById(R.id.toolbar_right_btn_tv));
        Activity mine = follow(main);
        waitFor(() -> texts(mine.getWindow().getDecorView()).containsAll(List.of("广州市 天河区", "杭州市 西湖区、南京市 建邺区")));
    }

    @Test
    public void aPastedTextOfTwoSuppliesIsRecognisedAndEachRowPublished() throws Exception {
        Store.User me = publisher("13800000923");
        // Two supplies separated by a blank line: the first has fare, size and phone, the second
        // no fare, so the list counts 2 rows of which 1 is complete.
        Activity list = next(recognise("广州天河到杭州西湖 生鲜 15吨 120元/吨 高栏 电话13800000923\n\n深圳南山到北京朝阳 日用品 3方 13800000924"));
        View root = list.getWindow().getDecorView();
        assertEquals(List.of("2", "1"), List.of(list.<TextView>findViewById(R.id.tv_count).getText().toString(),
                list.<TextView>findViewById(R.id.tv_perfect_num).getText().toString()));
        assertTrue(texts(root).containsAll(List.of("广州市 天河区", "杭州市 西湖区", "120元/吨", "13800000923", "信息完整",
                "深圳市 南山区", "北京市 朝阳区", "待完善")));
        RecyclerView rows = list.findViewById(R.id.rc_batch_goods);
        tap(rows.getChildAt(0).findViewById(R.id.ll_publish));
        // A published row leaves the list, so afterwards the remaining row is child 0 again.
        waitFor(() -> suppliesOf(me).size() == 1 && rows(root, R.id.rc_batch_goods) == 1);
        Store.Supply s = suppliesOf(me).get(0);
        assertEquals(List.of("440106", "330106", "2", "21", "1", "120", "[高栏]", "[13800000923]"), List.of(s.from_code, s.to_code,
                "" + s.goods_type, "" + s.goods_name, "" + s.money_type, s.money, "" + s.label, "" + s.phone));
        tap(rows.getChildAt(0).findViewById(R.id.ll_publish));
        // Publishing the last row closes the list screen.
        waitFor(list::isFinishing);
        s = suppliesOf(me).get(1);
        // The second text named no price, so money is not compared.
        assertEquals(List.of("440305", "110105", "1", "11", "0", "[13800000924]"), List.of(s.from_code, s.to_code,
                "" + s.goods_type, "" + s.goods_name, "" + s.money_type, "" + s.phone));
    }

    @Test
    public void aTextNamingNoKnownPlaceIsNoSupply() {
        publisher("13800000925");
        MainActivity main = recognise("明天有一车货 需要高栏 13800000925");
        // A text without a known place ends in this toast and starts no activity.
        waitFor(() -> "没有货源数据,请手动输入或粘贴货源信息".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRecognisedRowPrefillsTheEditFormAndTheEditsArePublished() throws Exception {
        Store.User me = publisher("13800000926");
        Activity list = next(recognise("深圳南山到北京朝阳 日用品 3方 高栏 2026-12-20 上午 13800000926"));
        tap(list.<RecyclerView>findViewById(R.id.rc_batch_goods).getChildAt(0).findViewById(R.id.ll_bt_edit));
        Activity edit = next(list);
        // The row's goods name and label are joined into one shown need, "日用品,高栏".
        waitFor(() -> texts(edit.getWindow().getDecorView()).containsAll(List.of("深圳市 南山区", "北京市 朝阳区", "普货", "日用品,高栏")));
        // With no price in the text, the fare mode opens as 电议, and the size unit comes from the
        // text.
        assertEquals(List.of("电议", "方", "13800000926"), List.of(edit.<TextView>findViewById(R.id.tv_money_type).getText().toString(),
                edit.<TextView>findViewById(R.id.tv_size_type).getText().toString(),
                edit.<TextView>findViewById(R.id.edt_phone).getText().toString()));
        tap(edit.findViewById(R.id.rr_select));
        choose("元/车");
        edit.<TextView>findViewById(R.id.edt_money).setText("5000");
        edit.<TextView>findViewById(R.id.edt_size).setText("3");
        tap(edit.findViewById(R.id.tv_confirm));
        waitFor(() -> suppliesOf(me).size() == 1);
        Store.Supply s = suppliesOf(me).get(0);
        // The size with its unit and the date and time-of-day words from the text end up in the
        // description.
        assertEquals(List.of("440305", "110105", "1", "11", "4", "5000", "[高栏]", "3方 2026-12-20 上午"), List.of(s.from_code, s.to_code,
                "" + s.goods_type, "" + s.goods_name, "" + s.money_type, s.money, "" + s.label, s.description));
    }

    @Test
    public void myPublishedGoodsByStatusAndDelistOrRepublishMovesBetweenTheTabs() throws Exception {
        Store.User me = publisher("13800000927");
        // A copy of an existing supply, given a fresh id and this user, so the history screen has
        // exactly one of this user's supplies without publishing.
        Store.Supply mine = store.supply("1002").copy();
        mine.id = store.nextSupplyId();
        mine.uid = me.id;
        store.addSupply(mine);
        MainActivity main = publishTab();
        tap(find(main.getSupportFragmentManager(), PublishSupplyGoodsFragment.class).requireView().findViewById(R.id.toolbar_right_btn_tv));
        Activity history = next(main);
        // Pager pages 0, 1 and 2 are 我的, 找车中 and 下架; at the start they hold 1, 1 and 0 rows.
        tab(history, "我的", 0, 1);
        tab(history, "下架", 2, 0);
        tap(tab(history, "找车中", 1, 1).findViewById(R.id.ll_bt_delist));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Delisting, confirmed in an alert, sets the supply's status to "2" in the store, moving
        // it from 找车中 to 下架.
        waitFor(() -> mine.status.equals("2"));
        tab(history, "找车中", 1, 0);
        tap(tab(history, "下架", 2, 1).findViewById(R.id.ll_bt_report));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Republishing from 下架 adds a new supply instead of changing the old one, so this user
        // then has two and 我的 lists both.
        waitFor(() -> suppliesOf(me).size() == 2);
        tab(history, "找车中", 1, 1);
        tab(history, "我的", 0, 2);
    }
}
