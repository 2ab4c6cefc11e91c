/*
 * Robolectric tests of the main screen. The first starts it against the backend's store and checks
 * that the home list's row count equals the store's online supplies (status "1") of its first
 * goods type, capped at ten, and that the four tab labels and that type's name are shown. The
 * second starts it logged out, taps each tab after the first and expects each tap to start the
 * login screen while the pager stays on page zero.
 */
package com.garnevex.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.garnevex.backend.BackendServer;
import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void theHomeListShowsTheServersNewestSuppliesOfTheFirstGoodsType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Rows arrive only after the backend answers, so the count is read once at least one row
        // is there.
        waitFor(() -> rows(root, R.id.rv) > 0);

        Store store = BackendServer.get().store();
        Store.GoodsType first = store.goodsTypes.get(0);
        long count = store.supplies.stream().filter(s -> s.goods_type == first.value && s.status.equals("1")).count();
        // Ten is the cap on one page: with 14 matching supplies the list shows 10, with 6 it shows
        // 6.
        assertEquals(Math.min(count, 10), rows(root, R.id.rv));
        assertTrue(texts(root).containsAll(java.util.List.of("首页", "订阅货源", "发货找车", "我的", first.name)));
    }

    @Test
    public void aLoggedOutTapOnTheOtherTabsOpensTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        // Child 0 is the home tab; children 1 to 3 are the tabs that need a login.
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        }
    }
}
