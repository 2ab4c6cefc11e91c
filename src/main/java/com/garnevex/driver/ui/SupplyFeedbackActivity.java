/*
 * Collects feedback on a supply for the id passed in the intent and posts it to the server. A
 * tri-state field mIs_achieve tracks the user's choice: picking reasons in the grid adapter sets
 * it to 0, the separate "restored" option toggles it to 1, and deselecting everything returns -1.
 * The adapter writes into the two maps it was given, and submission copies from them; the
 * "restored" option clears them and hides the grid. initData fetches the reason types with source
 * "1" into the adapter, and the submit button posts JSON including is_achieve and the trimmed
 * text.
 */
package com.garnevex.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.SupplyFeedbackBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivitySupplyFeedbackBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.adapter.SupplyFeedBackItemAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnAdapterItemClickListener;
import com.garnevex.driver.view.itemdecoration.GridSpacingItemDecoration;

import java.util.HashMap;

public class SupplyFeedbackActivity extends BaseNoModelActivity<ActivitySupplyFeedbackBinding> {
    private SupplyFeedBackItemAdapter mSupplyFeedBackItemAdapter;
    /**
     * Passed into the adapter constructor, so this activity and the adapter share these map
     * objects; clearing them here empties what the adapter sees.
     */
    private HashMap<String, Object> mParam = new HashMap<>();
    private HashMap<String, Object> mParamName = new HashMap<>();
    /**
     * Submission accepts only 0 or 1; -1 blocks it with a prompt.
     */
    private int mIs_achieve = -1;//是否接单  1 恢复原样   0 选中   -1 未选中
    private String mCallSupplyId;

    @Override
    protected void onCreate(View contentView, Bundle savedInstanceState) {
        // Reads the height SplashActivity stored; 75 is used when none was saved.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("货源反馈");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Created here because initlister registers a listener on it, so initView must run before
        // initlister.
        mSupplyFeedBackItemAdapter = new SupplyFeedBackItemAdapter(SupplyFeedbackActivity.this, "type_id", mParam, mParamName, 1);

        // Three columns with spacing 4, matching the 3-span GridLayoutManager below.
        GridSpacingItemDecoration mGridSpacingItemDecoration1 = new GridSpacingItemDecoration(this, 3, 4, false);
        binding.failSubcribeSupplysRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.failSubcribeSupplysRv.addItemDecoration(mGridSpacingItemDecoration1);
        binding.failSubcribeSupplysRv.setAdapter(mSupplyFeedBackItemAdapter);
    }

    @Override
    protected void initData() {
        // May be null if the caller passed no "id"; it is sent as supply_id unchanged.
        mCallSupplyId = getIntent().getStringExtra("id");

        getSupplyFeedBackTypeData();//获取接单失败反馈列表&接单问题收集列表
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        //反馈列表点击监听
        mSupplyFeedBackItemAdapter.setOnAdapterItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void itemClick(Context context, boolean isSelect) {
                // Any selection in the grid overrides the "restored" option: state becomes 0 and
                // its radio is shown unchecked.
                if (isSelect) {//选中
                    mIs_achieve = 0;
                    binding.successSubcribeSupplysImg.setImageResource(R.mipmap.d_public_radio_unchecked);
                } else {//都没有选中
                    // With nothing selected the user must choose again before submitting.
                    mIs_achieve = -1;
                }
            }
        });
        //文本输入框联动
        binding.ideaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //当前输入字符个数
                binding.textNumTv.setText(s.length() + "/200");
            }
        });
        //恢复原样点击事件
        binding.successSubcribeSupplysRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: from 0 or -1 it becomes 1; from 1 it drops back to -1, not to 0, because
                // the selections were already cleared.
                if (mIs_achieve == 0 || mIs_achieve == -1) {//在选中或都没选中的情况下
                    mIs_achieve = 1;
                    binding.successSubcribeSupplysImg.setImageResource(R.mipmap.public_radio_button_select);
                    //清空反馈列表选中的条目
                    mParam.clear();
                    // Clears the shared maps and the adapter's own selection, so switching back
                    // shows an empty grid.
                    mParamName.clear();
                    mSupplyFeedBackItemAdapter.removeSelectList();
                    //隐藏失败反馈列表
                    binding.failSubcribeSupplysLl.setVisibility(View.GONE);
                } else {
                    mIs_achieve = -1;
                    binding.successSubcribeSupplysImg.setImageResource(R.mipmap.d_public_radio_unchecked);
                    binding.failSubcribeSupplysLl.setVisibility(View.VISIBLE);
                }
            }
        });

        // 暂不反馈，直接关闭
        binding.nothingFeedbackTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        // 提交反馈
        binding.submitFeedbackTvBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                getSupplyFeedbackCreateData();
            }
        });
    }


    /**
     * 新增反馈
     */
    private void getSupplyFeedbackCreateData() {
        HashMap<String, Object> feedparam = new HashMap<>();
        // Example: with two reasons selected, the map entries the adapter put into mParam are
        // copied before the common fields are added.
        if (mIs_achieve == 0) {//失败原因
            feedparam.putAll(mParam);
        } else if (mIs_achieve == 1) {//接单成功+未接单反馈
            // feedparam is still empty here, so the call changes nothing; for state 1 no adapter
            // entries are copied.
            feedparam.remove("type_id");
        } else {
            Utils.showToast("请反馈");
            return;
        }
        // Added after the branch so neither copied nor removed keys can override these three
        // fields.
        feedparam.put("supply_id", mCallSupplyId);//货源id
        // Sent as a string, e.g. "0" or "1", not as a number.
        feedparam.put("is_achieve", String.valueOf(mIs_achieve));//是否实现  (0,反馈   1接)
        feedparam.put("content", binding.ideaEt.getText().toString().trim());
        String json1 = new Gson().toJson(feedparam);

        // The boolean argument is passed as true for both requests in this class; the body is the
        // JSON built above.
        OkGoUtils.httpPostUpString(this, "supply/add_feedback", true, json1, new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int cod, String msg) {
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(int code, CommmenBean response) {
                Utils.showToast(response.getMsg());
                // The server message is always shown, but the screen closes only on code 0, so the
                // user can retry after a rejected submission.
                if (response.getCode() == 0) {
                    finish();
                }
            }

        });

    }


    /**
     * 接单反馈货源type列表
     */
    private void getSupplyFeedBackTypeData() {
        HashMap<String, Object> param = new HashMap<>();
        // Sent as the query parameter source=1, which is the only value this screen requests.
        param.put("source", "1");
        OkGoUtils.httpGetRequest(this, "supply/feedback_type", true, param, new GsonResponseHandler<SupplyFeedbackBean>() {
            @Override
            public void onFailure(int cod, String msg) {
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(int code, SupplyFeedbackBean response) {

                // On a non-zero code the adapter keeps whatever list it already had, which is
                // empty after initView.
                if (response.getCode() == 0) {
                    mSupplyFeedBackItemAdapter.setList(response.getData());
                }
            }

        });
    }
}
