/*
 * Shows a cargo owner's avatar, nickname and phone, with that owner's published goods below. The
 * user id goes from startActivity through the user_id extra into mUserId. The embedded goods
 * fragment and the owner request both use mUserId.
 */
package com.garnevex.driver.ui.owner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.DriverUserBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityOwnerInfoBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.fragment.owner.OwnerPublishGoodsFragment;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * 货主主页: 货主头像、昵称、电话, 下面是该货主发布的货源
 */
public class OwnerInfoActivity extends BaseNoModelActivity<ActivityOwnerInfoBinding> {
    /**
     * Owner id read in initView; it is null if the extra was missing.
     */
    private String mUserId;

    /**
     * supplyId 为点进来的那条货源, 货主页按 userId 展示, 不需要它
     */
    public static void startActivity(Context context, String userId, String supplyId) {
        Intent intent = new Intent(context, OwnerInfoActivity.class);
        // Only user_id is stored; the page reads no other extra.
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("货主信息");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Read here because the goods fragment needs the id when it is created.
        mUserId = getIntent().getStringExtra("user_id");
        // replace rather than add, so the container holds a single goods fragment for this owner.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_owner_goods, OwnerPublishGoodsFragment.createInstance(mUserId))
                .commit();
    }

    @Override
    protected void initData() {
        getOwnerInfo();
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 货主信息
     */
    private void getOwnerInfo() {
        HashMap<String, Object> param = new HashMap<>();
        // The owner is looked up by uid, and the response fills the header views.
        param.put("uid", mUserId);
        OkGoUtils.httpGetRequest(this, ApiService.supply_supply_owner, true, param, new GsonResponseHandler<DriverUserBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DriverUserBean response) {
                if (response.getCode() == 0) {
                    DriverUserBean.DataDTO data = response.getData();
                    binding.tvOwnerName.setText(data.getNickname());
                    binding.tvOwnerPhone.setText(data.getPhone());
                    // The avatar is loaded cropped to a circle into the header image.
                    GlideUtils.loadCircleImage(OwnerInfoActivity.this, data.getAvatar(), binding.ivOwnerAvatar);
                } else {
                    // A nonzero code leaves the header empty and shows the server message.
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }
}
