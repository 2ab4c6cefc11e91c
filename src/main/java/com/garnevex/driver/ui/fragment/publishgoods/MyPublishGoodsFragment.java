/*
 * Hosts three pages of MyGoodsListFragment, created with the arguments "1", "2" and "3", in a
 * ViewPager linked to a tab bar whose tabs get inflated custom title views.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelFragment;
import com.garnevex.driver.databinding.MyPublishGoodsFragmentBinding;
import com.garnevex.driver.ui.fragment.publishgoods.adapter.MyPublishFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPublishGoodsFragment extends BaseNoModelFragment<MyPublishGoodsFragmentBinding> {
    private List<Fragment> datas = new ArrayList<>();
    public MyPublishFragmentAdapter myPublishFragmentAdapter;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly three pages if initData runs again.
        datas.clear();
        datas.add(MyGoodsListFragment.newInstance("1"));
        datas.add(MyGoodsListFragment.newInstance("2"));
        datas.add(MyGoodsListFragment.newInstance("3"));

        myPublishFragmentAdapter = new MyPublishFragmentAdapter(getChildFragmentManager(), requireActivity(), datas);
        binding.viewPager.setAdapter(myPublishFragmentAdapter);
        binding.commentTab.setupWithViewPager(binding.viewPager);
        getWashCarSource();
        //不常卸载当前设置低界面

        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {


    }

    /**
     * Must run after setupWithViewPager, because the tabs come from the adapter's pages; indices
     * 0, 1 and 2 label the pages created with "1", "2" and "3".
     */
    public void getWashCarSource() {
        binding.commentTab.getTabAt(0).setCustomView(getTabView("我的"));
        binding.commentTab.getTabAt(1).setCustomView(getTabView("找车中"));
        binding.commentTab.getTabAt(2).setCustomView(getTabView("下架"));
    }

    public View getTabView(String string) {
        // Inflated without a parent, so the tab supplies the layout params when the view is
        // attached.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.custom_tab_item, null);
        TextView textView = view.findViewById(R.id.tv_title);
        // An empty or null title leaves the text the layout already has.
        if (!TextUtils.isEmpty(string)) {
            if (string.equals("当前附近")) {
                textView.setText(string);
            } else {
                if (!TextUtils.isEmpty(string)) {
                    textView.setText(string);
                }
            }
        }

        return view;
    }


}
