/*
 * Hosts the goods-publishing screen. A toolbar button opens the publishing history, and a two-page
 * ViewPager holds an ordinary and a batch publishing fragment, kept in step with a two-title tab
 * bar. Selecting a tab or swiping a page updates the other control and hides the soft keyboard. A
 * "BitchChildGoods" event on LiveDataBus jumps both to the second page. lazyLoad calls isAudit
 * only when Utils.isTodayCertificationStartApp() returns true.
 */
package com.garnevex.driver.ui.fragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentPublishGoodsBinding;
import com.garnevex.driver.ui.PublishGoodsHistoryActivity;
import com.garnevex.driver.ui.adapter.PushlishPagerAdapter;
import com.garnevex.driver.ui.fragment.publishgoods.PublishBatchGoodsFragment;
import com.garnevex.driver.ui.fragment.publishgoods.PublishOrdinaryGoodsFragment;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.PublishGoodsViewModel;

import java.util.ArrayList;

public class PublishSupplyGoodsFragment extends BaseLazyFragment<PublishGoodsViewModel, FragmentPublishGoodsBinding> {


    private PushlishPagerAdapter mPushlishPagerAdapter;
    /**
     * Titles line up by index with the pages added in initData: index 0 is the ordinary fragment
     * and index 1 the batch fragment.
     */
    private String[] mTitles = {"便捷精准发布", "一键识别发布"};
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public static PublishSupplyGoodsFragment newInstance() {
        return new PublishSupplyGoodsFragment();
    }

    @Override
    protected void initView(View view) {

        // Same stored status-bar height as the other tab screens, 75 when unset.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight",75);
        binding.toolBar.toolbarTitle.setText("发货找车");

        // The exit button is hidden, and the right-hand text button becomes the grey "已发布" entry
        // to the history screen.
        binding.toolBar.toolbarExitBtn.setVisibility(View.GONE);
        binding.toolBar.toolbarRightBtnTv.setText("已发布");
        binding.toolBar.toolbarRightBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarRightBtnTv.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarRightBtnTv.setTextColor(getResources().getColor(R.color.color_grey_1));


    }

    @Override protected void initData() {
        fragments.add(new PublishOrdinaryGoodsFragment());
        fragments.add(new PublishBatchGoodsFragment());

        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        mPushlishPagerAdapter = new PushlishPagerAdapter(getChildFragmentManager(),fragments);
        binding.vp.setAdapter(mPushlishPagerAdapter);
        binding.tab.setTabData(mTitles);
        binding.tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                // Tab to pager: moving the page also fires onPageSelected below, which sets the
                // same tab again.
                binding.vp.setCurrentItem(position);
                hideSoftKeyboard(requireActivity());
            }

            @Override public void onTabReselect(int position) {

            }
        });
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // Pager to tab: a swipe moves the tab indicator, and the keyboard is closed so it
                // does not stay open over the new page.
                hideSoftKeyboard(requireActivity());
                binding.tab.setCurrentTab(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the ordinary publishing page.
        binding.vp.setCurrentItem(0);


        LiveDataBus.get().with("BitchChildGoods",String.class).observe(this, new Observer<String>() {
            // The posted string is ignored, and any event moves both the pager and the tab to
            // index 1, the batch page.
            @Override public void onChanged(String s) {
                Log.e("bitch","bitch2");
                binding.vp.setCurrentItem(1);
                binding.tab.setCurrentTab(1);
            }
        });
    }

    @Override
    protected void lazyLoad() {

        // isAudit runs only when Utils.isTodayCertificationStartApp() returns true; otherwise
        // lazyLoad does nothing.
        if(Utils.isTodayCertificationStartApp()){
            isAudit();
        }
    }

    @Override
    protected void initListener() {
        binding.toolBar.toolbarRightBtnTv.setOnClickListener(new CustomClickListener() {
            @Override protected void onSingleClick(View v) {
                PublishGoodsHistoryActivity.actionStart(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's observers from the "BitchChildGoods" key so later posts no
        // longer switch pages here.
        LiveDataBus.get().with("BitchChildGoods").removeObservers(this);
    }
}
