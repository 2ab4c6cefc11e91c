/*
 * Lays out a horizontal row of equal-width TabItemView cells and tracks which index is selected.
 * setTabItemViews replaces the cells and gives each one a click handler that compares its fixed
 * index with currentPosition to choose between the two listener interfaces. Highlighting changes
 * only through updatePosition, which sets currentPosition and updates the icon and text color of
 * every cell. TabItemView resolves its colors at construction, so toggling needs no further
 * lookups.
 */
package com.garnevex.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garnevex.driver.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏. 点击未选中的条目只回调 OnTabItemSelectListener, 由调用方决定是否 updatePosition;
 * 再次点击已选中的条目回调 OnSecondSelectListener
 */
public class BottomTabView extends LinearLayout {

    /**
     * A copy of the caller's list, ordered the same as the child views, so callback positions
     * match the indexes here.
     */
    private final List<TabItemView> tabItemViews = new ArrayList<>();
    /**
     * Kept across setTabItemViews calls and reapplied after each rebuild; if the new list is
     * shorter than this index, no cell ends up highlighted.
     */
    private int currentPosition = 0;
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnSecondSelectListener onSecondSelectListener;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        removeAllViews();
        this.tabItemViews.clear();
        this.tabItemViews.addAll(tabItemViews);
        for (int i = 0; i < tabItemViews.size(); i++) {
            final int position = i;
            TabItemView tabItemView = tabItemViews.get(i);
            // Zero width with weight 1 splits the row evenly, so four tabs each get a quarter of
            // the width.
            addView(tabItemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabItemView.setOnClickListener(v -> {
                // This check runs at click time. After updatePosition(2), a tap on index 2 goes to
                // the second-select listener and a tap on index 0 goes to the select listener.
                // Either listener may be null.
                if (position == currentPosition) {
                    if (onSecondSelectListener != null) {
                        onSecondSelectListener.onSecondSelect(position);
                    }
                } else if (onTabItemSelectListener != null) {
                    onTabItemSelectListener.onTabItemSelect(position);
                }
            });
        }
        updatePosition(currentPosition);
    }

    /**
     * 选中第 position 个条目
     */
    public void updatePosition(int position) {
        // There is no range check here: a position outside the list still becomes currentPosition
        // but deselects every cell.
        currentPosition = position;
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setSelectStatus(i == position);
        }
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener onTabItemSelectListener) {
        this.onTabItemSelectListener = onTabItemSelectListener;
    }

    public void setOnSecondSelectListener(OnSecondSelectListener onSecondSelectListener) {
        this.onSecondSelectListener = onSecondSelectListener;
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public interface OnSecondSelectListener {
        void onSecondSelect(int position);
    }

    /**
     * 图标在上, 标题在下
     */
    public static class TabItemView extends LinearLayout {

        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final int colorNormal;
        private final int colorSelected;
        private final int iconNormalRes;
        private final int iconSelectedRes;

        public TabItemView(Context context, String title, int colorNormalRes, int colorSelectedRes,
                           int iconNormalRes, int iconSelectedRes) {
            super(context);
            // Color resource ids are resolved to color values once here, while icons stay as
            // resource ids and are applied on each toggle.
            this.colorNormal = ContextCompat.getColor(context, colorNormalRes);
            this.colorSelected = ContextCompat.getColor(context, colorSelectedRes);
            this.iconNormalRes = iconNormalRes;
            this.iconSelectedRes = iconSelectedRes;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);

            ivIcon = new ImageView(context);
            int size = Utils.dp2px(context, 24);
            addView(ivIcon, new LayoutParams(size, size));

            tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = Utils.dp2px(context, 2);
            addView(tvTitle, titleParams);

            // Each cell starts unselected; updatePosition applies the real state after the cells
            // are added to the bar.
            setSelectStatus(false);
        }

        public void setSelectStatus(boolean selected) {
            ivIcon.setImageResource(selected ? iconSelectedRes : iconNormalRes);
            tvTitle.setTextColor(selected ? colorSelected : colorNormal);
        }
    }
}
