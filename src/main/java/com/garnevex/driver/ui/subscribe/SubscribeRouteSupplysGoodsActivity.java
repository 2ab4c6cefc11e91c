/*
 * Lists the routes the user has subscribed to, shows their count against the allowed maximum, and
 * lets the user add, edit, delete or toggle voice for each one. Every list change goes through
 * viewModel.getSubscribeRouteSupplysGoods, whose result the getDataDTO observer copies into
 * mSubscriptionDataBeans, the adapter and the count header. That call runs on start, on
 * pull-to-refresh, on a 'subscribe' bus message and after a delete succeeds. Adding first asks the
 * server through checkSubscribeRoute and opens the add page only when the answer is "0".
 * Swipe-menu taps look up the row in mSubscriptionDataBeans by adapter position, so that list must
 * stay in the adapter's order.
 */
package com.garnevex.driver.ui.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.SubscriptionBean;
import com.garnevex.driver.bean.SubscriptionListBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.databinding.ActivitySubscribeRouteSupplysGoodsBinding;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.adapter.SubscribeDateAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.SubscribeRouteSupplysGoodsViewModel;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.ArrayList;

/*
 * 订阅路线 订阅列表
 */
public class SubscribeRouteSupplysGoodsActivity extends BaseActivity<SubscribeRouteSupplysGoodsViewModel, ActivitySubscribeRouteSupplysGoodsBinding> {
    private SubscribeDateAdapter mSubscribeRouteAdapter;//订阅路线adapter

    private ArrayList<SubscriptionBean> mSubscriptionDataBeans = new ArrayList<>();//订阅路线集合
    private int mNumber = 0;//当前订阅路线条数
    /**
     * Taken from the response's num on every non-null result, even one with no routes, so the
     * header still shows the limit.
     */
    private int mMax_number = 0;//可添加订阅条数


    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sizes the status-bar spacer from the saved height, using 75 when none is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("订阅路线");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        //刷新
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(this));
        binding.refreshLayout.setHeaderHeight(60f);
        // Only pull-to-refresh is offered, because each response replaces the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
        //刷新时不允许做其他操作
        binding.refreshLayout.setDisableContentWhenRefresh(true);

        // Each row gets the two-item swipe menu built by mSwipeMenuCreator.
        binding.subscribeRouteRv.setSwipeMenuCreator(mSwipeMenuCreator);
        /**
         * 侧滑菜单点击的监听
         */
        binding.subscribeRouteRv.setOnItemMenuClickListener(onItemMenuClickListener);
        binding.subscribeRouteRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(this, R.drawable.corners_grey7_grey7_height1dp));

        binding.subscribeRouteRv.addItemDecoration(decor);
        mSubscribeRouteAdapter = new SubscribeDateAdapter(this, false);
        // 语音图标: 切换该路线的语音播报(status 1 开 2 关), 成功后重新加载列表
        mSubscribeRouteAdapter.setOnItemSubscriptionClickListener((ctx, id, status) -> viewModel.subscriptionStatus(ctx, id, status == 1 ? 2 : 1));
        binding.subscribeRouteRv.setAdapter(mSubscribeRouteAdapter);
    }

    //加载订阅列表
    @Override
    protected void initData() {
        setLoadSir(binding.refreshLayout);

        viewModel.getSubscribeRouteSupplysGoods(context);

        //订阅列表数据
        viewModel.getDataDTO().observe(this, new Observer<SubscriptionListBean.DataDTO>() {
            @Override
            public void onChanged(SubscriptionListBean.DataDTO dataDTO) {
                // Any result, empty or not, switches back to the content state. An empty result is
                // then shown by nothingSubscribeLl rather than by showEmpty.
                showContent();
                if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh();

                if (dataDTO != null) mMax_number = dataDTO.getNum();
                if (dataDTO != null && dataDTO.getList().size() > 0) {
                    // mNumber tracks the route count, for example 3 when three routes come back,
                    // and is reset to 0 when none do.
                    mNumber = dataDTO.getList().size();

                    // mSubscriptionDataBeans is the list the swipe menu reads by position, so it
                    // is rebuilt from every fresh result.
                    mSubscriptionDataBeans.clear();
                    mSubscriptionDataBeans.addAll(dataDTO.getList());
                    mSubscribeRouteAdapter.setList(mSubscriptionDataBeans);
                    binding.nothingSubscribeLl.setVisibility(View.GONE);
                    binding.nothingNetworkLl.setVisibility(View.GONE);
                    binding.subscribeRoteRl.setVisibility(View.VISIBLE);

                } else {
                    mNumber = 0;
                    mSubscriptionDataBeans.clear();
                    binding.nothingSubscribeLl.setVisibility(View.VISIBLE);
                    binding.subscribeRoteRl.setVisibility(View.GONE);
                }
                // With three routes and a limit of five, the header reads 订阅路线3/5. With no routes
                // it shows 0 over the last known limit.
                binding.subscribeRouteNumTv.setText("订阅路线" + mSubscriptionDataBeans.size() + "/" + mMax_number);
            }
        });


        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showFailure(s);

                if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh();
            }
        });


        //更新订阅列表
        LiveDataBus.get().with("subscribe", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                // Any value posted on the 'subscribe' channel reloads the list, so other screens
                // can force a reload by posting to it.
                viewModel.getSubscribeRouteSupplysGoods(context);
            }
        });

        //删除订阅列表
        viewModel.getSubscriptionDelete().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getSubscribeRouteSupplysGoods(context);
                // After a delete, the list is reloaded and 'subscribeDelete' is posted so other
                // observers of that channel can react.
                LiveDataBus.get().with("subscribeDelete", String.class).setValue("subscribeDelete");
            }
        });
        //检测添加订阅条数
        viewModel.getSubscriptionCheck().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A check result of "0" allows adding; any other string is shown to the user as a
                // toast.
                if (s.equals("0")) startActivity(new Intent(SubscribeRouteSupplysGoodsActivity.this, SubscribeRouteAddNewActivity.class));
                else ToastUtils.showShort(s);
            }
        });


    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // If AppManager has no MainActivity on record, it is started before this page
                // closes, so leaving never ends with no main screen behind. onKeyDown repeats this
                // for the back key.
                if (AppManager.getInstance().existActivity(MainActivity.class)) finish();
                else {
                    startActivity(new Intent(SubscribeRouteSupplysGoodsActivity.this, MainActivity.class));
                    finish();
                }
            }
        });

        //检测后跳转添加订阅页
        binding.subscriptionRouteListTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This button and subscribeNowTv both run the same server check before the add
                // page can open.
                viewModel.checkSubscribeRoute(context);
            }
        });

        //订阅路线
        binding.subscribeNowTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                viewModel.checkSubscribeRoute(context);
            }
        });
        //刷新列表
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the full list. The data observer or the error observer
                // then ends the animation.
                viewModel.getSubscribeRouteSupplysGoods(SubscribeRouteSupplysGoodsActivity.this);
            }
        });


    }


    //设置每个侧滑按钮的样式
    SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Items are added in order, edit first and delete second, so menuBridge.getPosition() is 0
        // for edit and 1 for delete. Each item is 150 pixels wide and as tall as the row.
        SwipeMenuItem addItem = new SwipeMenuItem(this)
                .setImage(R.mipmap.d_subscription_edit_icon)
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(150);
        rightMenu.addMenuItem(addItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setImage(R.mipmap.d_subscription_delete_icon)
                .setBackgroundColor(getResources().getColor(R.color.color_red_02))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(150);
        rightMenu.addMenuItem(deleteItem);
    };

    /*
     * 侧滑菜单点击监听
     */
    OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        /**
         * 侧滑菜单项点击时
         * @param adapterPosition item的position
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before any action. getPosition is the index of the tapped item
            // within the menu, while adapterPosition is the row.
            menuBridge.closeMenu();
            int position = menuBridge.getPosition();
            if (position == 0) {
                Intent intent = new Intent(SubscribeRouteSupplysGoodsActivity.this, SubscribeRouteAddNewActivity.class);
                // Opens the same add page used for new routes, passing the row's id, its send and
                // receive ids and their names.
                intent.putExtra("id", mSubscriptionDataBeans.get(adapterPosition).getId());
                intent.putExtra("send", mSubscriptionDataBeans.get(adapterPosition).getSend());
                intent.putExtra("send_name", mSubscriptionDataBeans.get(adapterPosition).getStart());
                intent.putExtra("receive", mSubscriptionDataBeans.get(adapterPosition).getReceive());
                intent.putExtra("receive_name", mSubscriptionDataBeans.get(adapterPosition).getEnd());
                startActivity(intent);

            } else if (position == 1) {
                // Deletion needs confirmation. Cancelling does nothing and leaves the list
                // untouched.
                DialogUtils.showCommonDialog(SubscribeRouteSupplysGoodsActivity.this, "删除后不再推送本条线路的货源，是否删除？", "取消", "确认", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        // The id is read when the user confirms, from the list as it is at that
                        // moment. The row position is also handed to the view model.
                        int id = mSubscriptionDataBeans.get(adapterPosition).getId();

                        viewModel.subscriptionDelete(SubscribeRouteSupplysGoodsActivity.this, id, adapterPosition);
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });
            }
        }
    };

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press runs the exit logic. Every back event,
        // including key-up and repeats, returns true, so the default back handling never closes
        // the page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (AppManager.getInstance().existActivity(MainActivity.class)) finish();
                else {
                    startActivity(new Intent(SubscribeRouteSupplysGoodsActivity.this, MainActivity.class));
                    finish();
                }
            }
            return true; //禁止返回键
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);

    }


}
