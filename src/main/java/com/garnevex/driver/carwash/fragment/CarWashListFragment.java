/*
 * Shows the paged store list for one position. The coordinates arrive as fragment arguments; the
 * area and two filter maps arrive as values on three bus channels, and each change stores the new
 * value and reloads from page one. getWashList merges all of these into one request, and its reply
 * either replaces the list on page one or is appended on later pages. Pull to refresh, load more
 * and retry all go through that same request.
 */
package com.garnevex.driver.carwash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnevex.driver.base.BaseNoModelFragment;
import com.garnevex.driver.carwash.CarWashDetailsActivity;
import com.garnevex.driver.carwash.adapter.CarWashListAdapter;
import com.garnevex.driver.carwash.bean.CarWashFiftBean;
import com.garnevex.driver.carwash.bean.CarWashListBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.databinding.FragmentCarWashListBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;

/**
 * 洗车门店列表: 按定位、地区和两组筛选条件分页加载, 点击门店进入详情
 */
public class CarWashListFragment extends BaseNoModelFragment<FragmentCarWashListBinding> {
    /**
     * Kept as strings exactly as passed to newInstance and sent back unchanged as lon and lat.
     */
    private String mLat;
    private String mLon;
    /**
     * Page of the last request, starting at 1; it is raised before a load more, e.g. from 2 to 3,
     * and lowered again when that page comes back empty.
     */
    private int page = 1;
    /**
     * 空字符串表示全国
     */
    private String mRegionId = "";
    /**
     * 两个筛选弹窗各自的条件, 由页面共用的 map 复制而来
     */
    private HashMap<String, Object> mFiltParms = new HashMap<>();
    private HashMap<String, Object> mServiceParms = new HashMap<>();
    private CarWashListAdapter mCarWashListAdapter;

    /**
     * The coordinates go into the arguments bundle, so they survive when the system recreates the
     * fragment.
     */
    public static CarWashListFragment newInstance(String lat, String lon) {
        CarWashListFragment fragment = new CarWashListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lat", lat);
        bundle.putString("lon", lon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mLat = getArguments().getString("lat");
            mLon = getArguments().getString("lon");
        }
        setLoadSir(binding.refreshLayout);
        // 状态布局移走列表时(已在窗口上)刷新控件会当作手动关闭了加载更多, 这里明确开启
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        mCarWashListAdapter = new CarWashListAdapter(requireActivity());
        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rv.setAdapter(mCarWashListAdapter);
    }

    @Override
    protected void initData() {
        // 总线会保留上次进入洗车页时的条件, 新列表从无筛选开始
        LiveDataBus.get().with("carwash_filt_parms").setValue(null);
        LiveDataBus.get().with("carwash_filt_address").setValue(null);
        LiveDataBus.get().with("carwash_filt_service_parms").setValue(null);

        // Null is how the channels get reset above, so every observer skips null instead of
        // treating it as a filter.
        LiveDataBus.get().with("carwash_filt_parms").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    return;
                }
                // The copy keeps later changes to the posted map out of this fragment's params
                // until the next post.
                mFiltParms = new HashMap<>(((CarWashFiftBean) o).getmSelectparam());
                reload();
            }
        });
        LiveDataBus.get().with("carwash_filt_address").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    return;
                }
                mRegionId = (String) o;
                reload();
            }
        });
        LiveDataBus.get().with("carwash_filt_service_parms").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o == null) {
                    return;
                }
                mServiceParms = new HashMap<>(((CarWashFiftBean) o).getmSelectparam());
                reload();
            }
        });
        // First load; the observers react only to non-null values, so without this call the list
        // would not load at start.
        reload();
    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull to refresh always starts over at page 1; a page 1 success also clears the
            // no-more-data state.
            page = 1;
            getWashList();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getWashList();
        });
        mCarWashListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarWashListBean.DataDTO item = mCarWashListAdapter.getItem(position);
            // wash_log 不为空时详情页直接使用已有的定位
            Intent intent = new Intent(requireActivity(), CarWashDetailsActivity.class);
            intent.putExtra("id", String.valueOf(item.getId()));
            intent.putExtra("wash_log", mLon);
            startActivity(intent);
        });
    }

    @Override
    protected void onRetryBtnClick() {
        reload();
    }

    /**
     * 条件变化后从第一页重新加载
     */
    private void reload() {
        page = 1;
        // Only this path shows the full loading state; refresh and load more keep the list
        // visible.
        showLoading();
        getWashList();
    }

    /**
     * 参数: lon、lat、page、region_id, 以及两个筛选弹窗选中的 key -> "值1,值2"
     */
    private void getWashList() {
        HashMap<String, Object> params = new HashMap<>();
        // Later puts win on equal keys: the second filter map overrides the first, and lon, lat,
        // page and region_id override both.
        params.putAll(mFiltParms);
        params.putAll(mServiceParms);
        params.put("lon", mLon);
        params.put("lat", mLat);
        params.put("page", page);
        params.put("region_id", mRegionId);
        OkGoUtils.httpGetRequest(requireActivity(), "car_wash/get_wash_list", true, params, new GsonResponseHandler<CarWashListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Ends any running spinner first so that a failed pull or load more does not stay
                // stuck.
                finishLoad();
                showFailure(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CarWashListBean response) {
                finishLoad();
                if (response.getCode() == 0) {
                    List<CarWashListBean.DataDTO> list = response.getData();
                    // Refresh also lands here, so clearing the no-more flag re-enables load more
                    // after the end was reached.
                    if (page == 1) {
                        binding.refreshLayout.setNoMoreData(false);
                        mCarWashListAdapter.setList(list);
                        if (list == null || list.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    } else if (list == null || list.isEmpty()) {
                        // 没有更多时停在最后一页
                        page--;
                        // e.g. page 3 comes back empty: page drops back to 2 and the footer
                        // switches to its no-more-data state until a page 1 load clears it.
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mCarWashListAdapter.addData(list);
                    }
                } else {
                    // The adapter is left as it is; showFailure gets the server message.
                    showFailure(response.getMsg());
                }
            }
        });
    }

    /**
     * Stops only the animation that is running, since a reload started with showLoading has
     * neither refresh nor load more active.
     */
    private void finishLoad() {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh();
        }
        if (binding.refreshLayout.isLoading()) {
            binding.refreshLayout.finishLoadMore();
        }
    }
}
