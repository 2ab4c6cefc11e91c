/*
 * Shows a swipeable first-launch guide built from the text pages in GUIDE_TEXTS, with a
 * "current/total" indicator kept in step with the pager. The adapter creates one full-size
 * centered TextView per page and binds its text by position, so the page count and the indicator
 * total both come from the array length. Tapping the experience button stores false under "guide",
 * opens MainActivity and finishes this screen.
 */
package com.garnevex.driver.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityGuideBinding;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.listener.CustomClickListener;

/**
 * 首次启动引导页, "立即体验" 后不再显示
 */
public class GuideActivity extends BaseNoModelActivity<ActivityGuideBinding> {

    /**
     * The page texts in display order; adding or removing an entry changes both the page count and
     * the indicator's denominator, so three entries show "1/3" through "3/3".
     */
    private static final String[] GUIDE_TEXTS = {
            "海量货源\n实时推送",
            "订阅路线\n新货源及时播报",
            "一键发货\n快速找车"
    };

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
    }

    @Override
    protected void initView() {
        binding.viewPager.setAdapter(new GuidePageAdapter());
        binding.tvIndicator.setText("1/" + GUIDE_TEXTS.length);
    }

    @Override
    protected void initData() {
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the last of three pages (position 2) shows "3/3".
                binding.tvIndicator.setText((position + 1) + "/" + GUIDE_TEXTS.length);
            }
        });
    }

    @Override
    protected void initlister() {
        binding.tvExperience.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                SpUtil.getInstance().putBoolean("guide", false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }

    private class GuidePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(26);
            textView.setLineSpacing(0, 1.3f);
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimary));
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // item view is the TextView itself, which onBindViewHolder casts back.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(GUIDE_TEXTS[position]);
        }

        @Override
        public int getItemCount() {
            return GUIDE_TEXTS.length;
        }
    }
}
