/*
 * Lists goods rows parsed in a batch, received as a serialized SupplyBatchBean extra, and lets the
 * user edit or publish each row. The header shows the total row count and the number of rows whose
 * status is "0", held in count. Publishing a row builds a PublishGoodsBean from it and sends it to
 * the view model together with the row position. Each position emitted by getPublishSupply removes
 * that row, updates both counters and closes the screen once the list is empty.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.PublishGoodsBean;
import com.garnevex.driver.bean.SupplyBatchBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.RecyclerViewNoBugLinearLayoutManager;
import com.garnevex.driver.databinding.LayoutBatchGoodsListBinding;
import com.garnevex.driver.ui.PublishBatchEditActivity;
import com.garnevex.driver.ui.adapter.BatchGoodsListAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.PublishBatchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量发货
 */
public class PublishBatchGoodsActivity extends BaseActivity<PublishBatchViewModel, LayoutBatchGoodsListBinding> {
    private BatchGoodsListAdapter mPublishBatchGoodsAdapter;

    /**
     * The bean travels as a Serializable extra under SUPPLYLISTBEAN, which initData reads back.
     */
    public static void actionStartActivity(Context context, SupplyBatchBean result) {
        Intent intent = new Intent(context, PublishBatchGoodsActivity.class);
        intent.putExtra(SUPPLYLISTBEAN, result);
        context.startActivity(intent);
    }

    public static final String SUPPLYLISTBEAN = "supplyListBean";

    @Override
    protected void onCreate(View mContentView, Bundle savedInstanceState) {
        // The status bar spacer takes a saved height, or 75 when none has been saved.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("批量发货");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initView() {
        mPublishBatchGoodsAdapter = new BatchGoodsListAdapter(this);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        binding.rcBatchGoods.setLayoutManager(linearLayoutManager);
        binding.rcBatchGoods.setAdapter(mPublishBatchGoodsAdapter);

    }

    /**
     * Number of rows whose status is "0"; it is recounted in initData and lowered in the publish
     * observer, and shown in tvPerfectNum.
     */
    private int count = 0;

    @Override
    protected void initData() {
        //获取传过来的数据
        if (getIntent() != null) {
            //获取数据分析
            count = 0;
            SupplyBatchBean supplyListBean = (SupplyBatchBean) getIntent().getSerializableExtra(SUPPLYLISTBEAN);
            // Counters and list are set only when data is non-empty. Example: three rows with
            // statuses "0", "1", "0" show a total of 3 and a count of 2.
            if (supplyListBean.getData() != null && supplyListBean.getData().size() > 0) {
                for (SupplyBatchBean.DataDTO datum : supplyListBean.getData()) {
                    if (datum.getStatus().equals("0")) {
                        count++;
                    }
                }
                binding.tvCount.setText("" + supplyListBean.getData().size());
                binding.tvPerfectNum.setText("" + count);
                mPublishBatchGoodsAdapter.setList(supplyListBean.getData());
            }
        }

        // The emitted position is the row just published. Removing it shifts later rows up and
        // updates both counts, and removing the last row closes the screen.
        viewModel.getPublishSupply().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                //移除已发布的条目
                if ("0".equals(mPublishBatchGoodsAdapter.getItem(position).getStatus())) {
                    count--;
                }
                mPublishBatchGoodsAdapter.removeAt(position);
                binding.tvCount.setText("" + mPublishBatchGoodsAdapter.getData().size());
                binding.tvPerfectNum.setText("" + count);
                if (mPublishBatchGoodsAdapter.getData().size() == 0) {
                    finish();
                }
            }
        });


    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        mPublishBatchGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //获取列表中的数据模型
                SupplyBatchBean.DataDTO datum = (SupplyBatchBean.DataDTO) adapter.getItem(position);
                // The edit button opens the editor with this row; the publish button sends the
                // row.
                if (view.getId() == R.id.ll_bt_edit) {
                    PublishBatchEditActivity.actionstartActivity(PublishBatchGoodsActivity.this, datum);
                } else if (view.getId() == R.id.ll_publish) {
                    //完成发货操作
                    PublishGoodsBean goodsBean = new PublishGoodsBean();
                    // The single phone and destination are wrapped in one-element lists because
                    // the bean holds lists for both.
                    List<String> phones = new ArrayList<>();
                    phones.add(datum.getPhone());
                    goodsBean.setPhone(phones);
                    goodsBean.setFrom_address(datum.getFrom_address());
                    List<String> strings = new ArrayList<>();
                    strings.add(datum.getTo_address());
                    goodsBean.setTo_address(strings);
                    // Concatenating with an empty string turns each value into text, so a null
                    // value becomes the text "null".
                    goodsBean.setGoods_name(datum.getGoods_name()+"");
                    goodsBean.setGoods_type(datum.getGoods_type()+"");
                    goodsBean.setDo_date(datum.getDo_date());
                    goodsBean.setDo_time(datum.getDo_time());
                    goodsBean.setDescription(datum.getDescription());
                    goodsBean.setCar_num(datum.getCar_num() + "");
                    goodsBean.setCar_type(datum.getCar_type() + "");
                    goodsBean.setAsk(datum.getAsk());
                    goodsBean.setMoney(datum.getMoney() + "");
                    goodsBean.setMoney_type(datum.getMoney_type() + "");
                    goodsBean.setSize(datum.getSize() + "");
                    goodsBean.setSize_type(datum.getSize_type() + "");
                    goodsBean.setPayment_methods(datum.getPayment_methods() + "");
                    // Each bean sent from this screen is marked recognized with "1".
                    goodsBean.setIsRecognized("1");
                    // The position goes with the request, and the observer in initData treats each
                    // emitted Integer as the row to remove.
                    viewModel.supplyAdd(PublishBatchGoodsActivity.this, goodsBean, position);
                }
            }
        });

    }
}
