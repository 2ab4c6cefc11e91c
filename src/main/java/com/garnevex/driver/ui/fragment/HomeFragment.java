/*
 * Builds the home screen: a two-page pager of child fragments with custom tab titles, a goods-type
 * selector, and a voice-broadcast toggle. initView sets up the pager and tabs, and initData asks
 * the view model for recognition data and notice settings. initData also passes results between
 * the view model and LiveDataBus channels that other screens use. initListener wires up the
 * clicks. The fields data, isNotice, nearSupply and orderSupply are filled by the observers and
 * read by the click handlers and the notice dialog.
 */
package com.garnevex.driver.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseFragment;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentHomeBinding;
import com.garnevex.driver.ui.adapter.MyPagerAdapter;
import com.garnevex.driver.ui.fragment.home.HomeNearbyFragment;
import com.garnevex.driver.ui.fragment.home.HomeNewFragment;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.HomeViewModel;
import com.garnevex.driver.view.dialog.GoodsTypeDialog;
import com.garnevex.driver.view.dialog.NoticeDialog;
import com.garnevex.driver.voice.VoiceBroadCastSettingActivity;
import com.garnevex.driver.voice.VolumeCheckUtil;
import com.garnevex.driver.voice.bean.SetingNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeViewModel, FragmentHomeBinding> {
    /**
     * Page order here must match the order of the tab titles in initView, because the mediator
     * matches them by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyPagerAdapter adapter;
    /**
     * A local copy of the last non-empty goods-type list, which is handed to the type dialog; it
     * stays empty until the view model delivers one.
     */
    private List<AllTypeBean.DataDTO> data = new ArrayList<>();
    private GoodsTypeDialog goodsTypeDialog;
    /**
     * Holds the index of the current page, updated in the page-change callback registered in
     * initListener.
     */
    private int mCurrentPageSize = 0;
    /**
     * A value of 1 means broadcasting is on; this decides which value the voice button sends.
     */
    private int isNotice;
    private int nearSupply;
    private int orderSupply;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView(View view) {
        // Sizes the status-bar spacer from a stored preference, falling back to 75 px when none is
        // stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        mFragmentList.add(HomeNewFragment.newInstance());
        mFragmentList.add(HomeNearbyFragment.newInstance());
        adapter = new MyPagerAdapter(requireActivity(), mFragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither child fragment's view is dropped when the
        // other page is shown.
        binding.viewPager.setOffscreenPageLimit(2);
        List<String> mTabList = new ArrayList<>();
        mTabList.add("最新");
        mTabList.add("附近");
        // Each tab gets its own bold TextView, titled from mTabList by position; the page callback
        // below casts getCustomView back to TextView, so it depends on this setup.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.mytabSticky, binding.viewPager, (tab, position) -> {
            TextView tabCustomview = new TextView(requireActivity());
            tabCustomview.setText(mTabList.get(position));
            tabCustomview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tabCustomview.setTypeface(null, Typeface.BOLD);
            tabCustomview.setTextColor(ContextCompat.getColor(getContext(), R.color.color_020307));
            tabCustomview.setGravity(Gravity.CENTER);
            tab.setCustomView(tabCustomview);
        });

        mediator.attach();

        // On each page change every tab is restyled: the selected tab at 20sp in the primary
        // colour, the others at 18sp in the lighter primary shade.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int tabCount = binding.mytabSticky.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = binding.mytabSticky.getTabAt(i);
                    TextView customView = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        customView.setTypeface(Typeface.DEFAULT_BOLD);
                        customView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    } else {
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        customView.setTypeface(Typeface.DEFAULT_BOLD);
                        customView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary_12));
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // Both requests go out before the observers below are attached; their results are
        // delivered through LiveData.
        viewModel.getSmartRecognition(requireActivity());
        viewModel.getNotice(requireActivity());
        // A null or empty list is ignored, so the previous data and label remain. Otherwise the
        // first type is marked selected, shown, and posted on "GoodsChildType" for the child
        // pages.
        viewModel.getAllTypeBean().observe(this, dataDTOS -> {
            if (dataDTOS != null && dataDTOS.size() > 0) {
                dataDTOS.get(0).setSelect(true);
                binding.tvGoodsName.setText(dataDTOS.get(0).getName());
                data.clear();
                data.addAll(dataDTOS);
                AllTypeBean.DataDTO dataDTO = dataDTOS.get(0);
                LiveDataBus.get().with("GoodsChildType").setValue(dataDTO);
            }
        });
        // Errors from the view model are passed to listeners of the "GoodsTypeErro" channel.
        viewModel.getError(this, o -> {
            LiveDataBus.get().with("GoodsTypeErro").setValue(o);
        });
        // Another screen's type choice updates only the label here; the select flags in data are
        // not changed.
        LiveDataBus.get().with("GoodsType", AllTypeBean.DataDTO.class).observe(this, new Observer<AllTypeBean.DataDTO>() {
            @Override
            public void onChanged(AllTypeBean.DataDTO dataDTO) {
                binding.tvGoodsName.setText(dataDTO.getName());
            }
        });
        // Any non-null message reloads the recognition data; a null message is ignored.
        LiveDataBus.get().with("HomeRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                if (o != null) {
                    viewModel.getSmartRecognition(requireActivity());
                }
            }
        });
        // Stores the three settings flags: nearSupply and orderSupply are later passed to the
        // NoticeDialog. Only an is_notice value of 1 shows the settings row; any other value hides
        // it as INVISIBLE, so it keeps its space in the layout.
        viewModel.getSetingNoticeBean().observe(requireActivity(), new Observer<SetingNoticeBean.DataDTO>() {
            @Override
            public void onChanged(SetingNoticeBean.DataDTO dataDTO) {
                isNotice = dataDTO.getIs_notice();
                nearSupply = dataDTO.getNear_supply();
                orderSupply = dataDTO.getOrder_supply();
                if (isNotice == 1) {
                    binding.ivVoice.setImageResource(R.mipmap.inedx_broadcast_light_on);
                    binding.ivVoiceSeting.setImageResource(R.mipmap.index_subscription_voice_on);
                    binding.llVoice.setVisibility(View.VISIBLE);
                } else {
                    binding.ivVoice.setImageResource(R.mipmap.inedx_broadcast_light_off);
                    binding.ivVoiceSeting.setImageResource(R.mipmap.public_nav_subscription_voice_off);
                    binding.llVoice.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Receives the result of a toggle request and updates isNotice. On 1 it starts listening
        // and shows a notice dialog beside the voice icon; any other value stops listening and
        // hides the settings row.
        viewModel.getSetNotice().observe(requireActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                isNotice = i;
                if (i == 1) {
                    Utils.showCenterToast("已开启播放、横幅和悬浮窗");
                    binding.llVoice.setVisibility(View.VISIBLE);
                    binding.ivVoice.setImageResource(R.mipmap.inedx_broadcast_light_on);
                    binding.ivVoiceSeting.setImageResource(R.mipmap.index_subscription_voice_on);
                    VolumeCheckUtil.openListenOrder(requireActivity());
                    NoticeDialog dialog = new NoticeDialog(requireActivity(), nearSupply, orderSupply);
                    // The dialog closes itself after 5000 ms, and the settings are then fetched
                    // again so the stored flags and icons follow the server.
                    new XPopup.Builder(requireActivity()).hasShadowBg(false).atView(binding.ivVoice).asCustom(dialog).show().delayDismissWith(5000L, new Runnable() {
                        @Override
                        public void run() {
                            viewModel.getNotice(requireActivity());
                        }
                    });
                } else {
                    Utils.showCenterToast("已关闭货源播报");
                    binding.ivVoice.setImageResource(R.mipmap.inedx_broadcast_light_off);
                    binding.llVoice.setVisibility(View.INVISIBLE);
                    binding.ivVoiceSeting.setImageResource(R.mipmap.public_nav_subscription_voice_off);
                    VolumeCheckUtil.closeListenOrder();
                }
            }
        });

        // After a login event the notice settings are reloaded.
        LiveDataBus.get().with("loginRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getNotice(requireActivity());
            }
        });


    }

    @Override
    protected void initListener() {
        // Nothing opens until the type list has loaded; each tap builds a new dialog over the
        // shared data list.
        binding.llClickType.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (data.size() > 0) {
                    goodsTypeDialog = new GoodsTypeDialog(requireActivity(), data);
                    new XPopup.Builder(getContext())
                            .atView(v)
                            .hasStatusBarShadow(false)
                            .hasShadowBg(false)
                            .asCustom(goodsTypeDialog).show();
                }
            }
        });

        // A second page callback alongside the one from initView: this one keeps the selected tab
        // in step with the page and records the page index.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.mytabSticky.selectTab(binding.mytabSticky.getTabAt(position));
                mCurrentPageSize = position;
            }
        });

        binding.ivVoice.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Sends the opposite of the current state; isNotice changes only when the
                // setNotice LiveData fires, so several taps before a reply all send the same
                // value.
                if (isLogin()) {
                    if (isNotice == 1) {
                        viewModel.setNotice(requireActivity(), 0);
                    } else {
                        viewModel.setNotice(requireActivity(), 1);
                    }
                }
            }
        });

        binding.llVoice.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isLogin()) {
                    startActivity(new Intent(requireActivity(), VoiceBroadCastSettingActivity.class));
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only these two bus channels are cleared here; the other observers were registered with
        // this fragment or the activity as the lifecycle owner.
        LiveDataBus.get().with("loginRefresh").removeObservers(this);
        LiveDataBus.get().with("HomeRefresh").removeObservers(this);
    }

    public boolean isOpen = true;
    private String test = "{\"code\": 401, \"msg\": \"用户未登录\"}";


}
