/*
 * Lists car-wanted posts in pages, with pull-to-refresh and load-more. The refresh and load-more
 * listeners share current_page with getCarList: refresh sets it to 1 and load-more increments it.
 * getCarList posts that page number as JSON and, depending on the page, either replaces or appends
 * the adapter list. Each row shows a post's title and description.
 */
package com.garnevex.driver.buycar;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityCarUsedBinding;
import com.garnevex.driver.http.JsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 二手车: 求车信息列表
 */
public class CarUsedActivity extends BaseNoModelActivity<ActivityCarUsedBinding> {

    /**
     * One-based page number sent with every request. A value of 1 means the result replaces the
     * list, and any higher value means it is appended.
     */
    private int current_page = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sizes the status bar spacer from the saved height, or 75 when nothing is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("二手车");
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Lets load-more trigger even when the first page is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_car_used) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                // optString turns a missing field into an empty string instead of throwing.
                holder.setText(R.id.tv_title, item.optString("title"));
                holder.setText(R.id.tv_description, item.optString("description"));
            }
        };
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(mAdapter);
        setLoadSir(binding.refreshLayout);
    }

    @Override
    protected void initData() {
        getCarList();
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes getCarList replace the list rather than append to it.
            current_page = 1;
            getCarList();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so the request asks for the next page.
            current_page++;
            getCarList();
        });
    }

    @Override
    protected void onRetryBtnClick() {
        getCarList();
    }

    /**
     * 第一页替换列表, 之后的页追加
     */
    private void getCarList() {
        // The body becomes JSON such as {"current_page":2}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current_page", current_page);
        OkGoUtils.httpPostUpString(this, ApiService.car_buy_car_list, true, new Gson().toJson(map), new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls run because the handler does not track whether a refresh or a
                // load-more started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                showFailure(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                // A missing code defaults to -1, so a response without a code counts as a failure.
                if (response.optInt("code", -1) != 0) {
                    showFailure(response.optString("msg"));
                    return;
                }
                List<JSONObject> list = new ArrayList<>();
                JSONArray data = response.optJSONArray("data");
                // A null data array gives an empty list instead of an exception.
                for (int i = 0; data != null && i < data.length(); i++) {
                    list.add(data.optJSONObject(i));
                }
                // Only page 1 can switch to the empty state. A later page with no rows appends
                // nothing and keeps the existing list.
                if (current_page == 1) {
                    if (list.size() > 0) {
                        showContent();
                        mAdapter.setList(list);
                    } else {
                        showEmpty();
                    }
                } else {
                    mAdapter.addData(list);
                }
            }
        });
    }
}
