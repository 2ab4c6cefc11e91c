/*
 * Host screen for the driver's published cargo: onCreate sizes the status bar spacer, sets the
 * toolbar title and shows the back button. initView then places a MyPublishGoodsFragment into the
 * content frame, and that fragment does the actual listing. The back button closes the screen.
 */
package com.garnevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityPublishGoodsHistoryBinding;
import com.garnevex.driver.ui.fragment.publishgoods.MyPublishGoodsFragment;
import com.garnevex.driver.ui.listener.CustomClickListener;

/**
 * 已发布的货源
 */
public class PublishGoodsHistoryActivity extends BaseNoModelActivity<ActivityPublishGoodsHistoryBinding> {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, PublishGoodsHistoryActivity.class));
    }

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("已发布");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Uses replace rather than add, so the frame holds only this one fragment even if initView
        // runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flContent.getId(), new MyPublishGoodsFragment())
                .commit();
    }

    @Override
    protected void initData() {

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
}
