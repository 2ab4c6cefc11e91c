/*
 * Adds a subscribed route, or edits one when the id extra is non-zero, from one loading area and
 * one unloading area. Intent extras seed mSend and mReceive and their names. Each pick in
 * AddressSelectView comes back through the item-click callback with type 0 (send) or 1 (receive).
 * The callback overwrites the code, the one-item preselection list and the label. Save checks both
 * codes and posts them as JSON; on success it broadcasts subscribe and closes.
 */
package com.garnevex.driver.ui.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivitySubscribeRouteAddNewBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.OnAddressSelectItemClickListener;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/编辑订阅路线: 选装货地和卸货地后提交; 带 id 时为编辑该路线
 */
public class SubscribeRouteAddNewActivity extends BaseNoModelActivity<ActivitySubscribeRouteAddNewBinding> {
    private AddressSelectView mAddressSelectView;
    private int mId;//编辑的路线id, 0 为新增
    private int mSend;//装货地编码
    private int mReceive;//卸货地编码
    /**
     * Each list holds at most one bean, the current choice, which is passed to the picker as its
     * preselection; setSelect clears the list before adding.
     */
    private final List<AddressNewSelectBean> mSendList = new ArrayList<>();
    private final List<AddressNewSelectBean> mReceiveList = new ArrayList<>();

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Created in initView so that initlister can attach its callback; both click handlers
        // share this one picker.
        mAddressSelectView = new AddressSelectView(this);
    }

    @Override
    protected void initData() {
        // All three extras default to 0, which means a new route with nothing chosen.
        mId = getIntent().getIntExtra("id", 0);
        mSend = getIntent().getIntExtra("send", 0);
        mReceive = getIntent().getIntExtra("receive", 0);
        binding.toolBar.toolbarTitle.setText(mId != 0 ? "编辑订阅路线" : "添加订阅路线");
        // 编辑时回显原路线, 并作为地址弹窗的已选项
        if (mSend != 0) setSelect(mSendList, mSend, getIntent().getStringExtra("send_name"), binding.tvSend);
        // A name extra is used only when its matching code is non-zero.
        if (mReceive != 0) setSelect(mReceiveList, mReceive, getIntent().getStringExtra("receive_name"), binding.tvReceive);
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.llSend.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Type 0 opens the picker for the loading area, and the callback branches on that
                // same type value.
                mAddressSelectView.showBottom(0, mSendList, 1);
            }
        });
        binding.llReceive.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Type 1 is the unloading area; any type other than 0 goes to the receive branch
                // in the callback.
                mAddressSelectView.showBottom(1, mReceiveList, 1);
            }
        });
        mAddressSelectView.setOnAddressSelectItemClickListener(new OnAddressSelectItemClickListener() {
            @Override
            public void itemClick(Context context, String ids, String names, int type, List<AddressNewSelectBean> selection) {
                if (type == 0) {
                    // ids must be a single integer string here; otherwise Integer.parseInt throws
                    // NumberFormatException.
                    mSend = Integer.parseInt(ids);
                    setSelect(mSendList, mSend, names, binding.tvSend);
                } else {
                    mReceive = Integer.parseInt(ids);
                    setSelect(mReceiveList, mReceive, names, binding.tvReceive);
                }
            }
        });
        binding.tvSave.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 0 means not chosen; the loading area is checked before the unloading area.
                if (mSend == 0) {
                    Utils.showToast("请选择装货地");
                } else if (mReceive == 0) {
                    Utils.showToast("请选择卸货地");
                } else {
                    addSubscription();
                }
            }
        });
    }

    /**
     * Replaces the list's content with one bean that holds the id as text and the name, then shows
     * the name. For example, id 42 is stored as ids "42".
     */
    private void setSelect(List<AddressNewSelectBean> list, int id, String name, TextView textView) {
        AddressNewSelectBean bean = new AddressNewSelectBean();
        bean.setIds(String.valueOf(id));
        bean.setStrs(name);
        list.clear();
        list.add(bean);
        textView.setText(name);
    }

    /**
     * 提交订阅路线 {send, receive[, id]}; 成功后通知订阅列表刷新
     */
    private void addSubscription() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("send", mSend);
        map.put("receive", mReceive);
        // id is added only when editing, so the body of a new route holds just send and receive.
        if (mId != 0) map.put("id", mId);
        OkGoUtils.httpPostUpString(this, ApiService.driver_add_subscription, true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                // The server message is shown in both cases, but only code 0 notifies and closes.
                Utils.showToast(response.getMsg());
                if (response.getCode() == 0) {
                    // The subscribe event lets the route list refresh after this page closes.
                    LiveDataBus.get().with("subscribe", String.class).setValue("subscribe");
                    finish();
                }
            }
        });
    }
}
