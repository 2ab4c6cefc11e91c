/*
 * Takes pasted goods text, which the user types or receives through the "BitchGoods" LiveDataBus
 * channel, and asks the view model to parse it after checking audit status and that the text is
 * not empty. A parse result with no rows shows a hint toast, and any other result opens
 * PublishBatchGoodsActivity with the whole bean.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.garnevex.driver.base.BaseFragment;
import com.garnevex.driver.bean.SupplyBatchBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentPublishBatchGoodsBinding;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.PublishBatchViewModel;

/**
 * 批量发货
 */
public class PublishBatchGoodsFragment extends BaseFragment<PublishBatchViewModel, FragmentPublishBatchGoodsBinding> {


    /**
     * Holds the text last sent for parsing, read from the input when the recognize button is
     * pressed.
     */
    private String mContent;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

        //批量解析
        viewModel.getSupplyPrease().observe(this, new Observer<SupplyBatchBean>() {
            @Override
            public void onChanged(SupplyBatchBean supplyBatchBean) {
                // An empty parse result stays on this screen and asks the user to type or paste
                // the goods text again.
                if (supplyBatchBean.getData().isEmpty()) {
                    Utils.showToast("没有货源数据,请手动输入或粘贴货源信息");
                    return;
                }
                PublishBatchGoodsActivity.actionStartActivity(requireActivity(), supplyBatchBean);
            }
        });


        // Each message on this channel replaces the input text, so only the latest one is kept.
        LiveDataBus.get().with("BitchGoods", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        //填充需要解析的信息
                        binding.incRecBatc.edtCopyContent.setText(s);
                    }
                });


    }

    @Override
    protected void initListener() {
        //清空内容
        binding.incRecBatc.tvClear.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                binding.incRecBatc.edtCopyContent.setText("");
            }
        });
        //识别按钮
        binding.incRecBatc.tvRecognize.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //完成货源解析
                if (!isAudit()) {
                    return;
                }
                // Read at tap time, so clearing the field or a bus update after the last tap
                // changes what is sent.
                mContent = binding.incRecBatc.edtCopyContent.getText().toString();
                if (TextUtils.isEmpty(mContent)) {
                    Utils.showCenterToast("请输入货源信息");
                    return;
                }
                // The keyboard is hidden after the request starts; the result arrives through the
                // getSupplyPrease observer.
                viewModel.preaseBatch(getActivity(), mContent);
                //隐藏键盘
                hideSoftKeyboard(requireActivity());
            }
        });
    }
}
