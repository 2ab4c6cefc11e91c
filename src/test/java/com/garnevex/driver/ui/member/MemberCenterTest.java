/*
 * Robolectric tests of the member center: how coupons and plan rows set the price shown, and that
 * buying ends in a cancelled payment with an unpaid order in the records. price reads the price
 * text. tapRow idles first so the row's view holder is bound before it clicks inside it.
 */
package com.garnevex.driver.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberCenterTest extends AppTest {

    private static String price(Activity a) {
        return a.<TextView>findViewById(R.id.tv_pay_preice).getText().toString();
    }

    private static void tapRow(RecyclerView rv, int position, int id) {
        idleFor(100);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void theFirstCouponComesOffThePriceAndClearingItGivesTheFullPrice() throws Exception {
        signIn("13800000102");
        MemberCenterActivity member = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        View root = member.getWindow().getDecorView();
        // Waits for both lists to load: one price row per store.mine.vip_goods entry, and two
        // member rows.
        waitFor(() -> rows(root, R.id.rv_price) == store.mine.vip_goods.size() && rows(root, R.id.member_list_rv) == 2);
        waitFor(() -> price(member).equals("178 元"));

        tap(member.findViewById(R.id.member_coupon_cv));
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.dialog_coupons_rv);
        tapRow(list, 0, R.id.card_view);
        // Tapping the selected first coupon clears it, giving the full 198. So the first coupon
        // took 20 off, from 198 to 178.
        assertEquals("198 元", price(member));
        tapRow(list, 1, R.id.card_view);
        // The second coupon takes 10 off instead: 188.
        assertEquals("188 元", price(member));
        coupons.findViewById(R.id.dialog_coupons_tv_btn).performClick();

        tapRow(member.findViewById(R.id.rv_price), 1, R.id.ll_item);
        waitFor(() -> price(member).equals("48 元"));

        signIn("13800000103");
        MemberCenterActivity plain = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitFor(() -> price(plain).equals("198 元"));
        tapRow(plain.findViewById(R.id.rv_price), 1, R.id.ll_item);
        // Driver 103 gets no coupon here, so the second plan costs 68, while driver 102 saw 48 for
        // the same plan, 20 less.
        assertEquals("68 元", price(plain));
    }

    @Test
    public void buyingAnswersNotPaidAndTheRecordsListTheDriversOrders() throws Exception {
        Store.User user = signIn("13800000102");
        MemberCenterActivity member = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        waitFor(() -> price(member).equals("178 元"));
        tap(member.findViewById(R.id.tv_buy_vip));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion reads a toast from the second purchase only.
        ShadowToast.reset();
        tap(member.findViewById(R.id.rl_alipay));
        tap(member.findViewById(R.id.tv_buy_vip));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Neither attempt made the driver a member.
        assertFalse(user.is_vip);

        tap(member.findViewById(R.id.toolbar_right_btn_tv));
        Activity records = follow(member);
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("2026-12-01 季卡会员 48元 未支付"));
        // Exactly one order row is listed.
        assertEquals(1, rows(records.getWindow().getDecorView(), R.id.rv));
    }
}
