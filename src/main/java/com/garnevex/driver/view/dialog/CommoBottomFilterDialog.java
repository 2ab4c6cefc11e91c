/*
 * Shows a bottom sheet of filter groups, each a bold title plus a ChipGroup of options, and
 * reports the chosen option values per group key. Selection lives in the ChildBean select flags:
 * setData or view creation calls showGroups, which rebuilds every chip from those flags, and each
 * chip's change listener writes back into them. Reset clears all flags and redraws. Confirm
 * gathers the flags into a key-to-values map and a count, hands them to the OnItemClickListener,
 * then dismisses. With no listener set, the result is dropped.
 */
package com.garnevex.driver.view.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.garnevex.driver.R;
import com.garnevex.driver.carwash.bean.FilterNewDataBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 底部筛选弹窗: 每组一行可选项(multiple 为 false 的组只能选一个), 选中状态直接记在数据里;
 * 确定时回传 组key -> "值1,值2" 和选中的项数
 */
public class CommoBottomFilterDialog extends DialogFragment {
    /**
     * Holds the list it is given, not a copy, so flags changed in this dialog are seen by the
     * caller's beans; an empty list draws no groups.
     */
    private List<FilterNewDataBean.DataBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until onCreateView runs, so data given earlier is only stored and gets drawn by
     * onCreateView instead.
     */
    private LinearLayout llFilterGroup;

    public static CommoBottomFilterDialog newInstance() {
        return new CommoBottomFilterDialog();
    }

    public void setData(List<FilterNewDataBean.DataBean> data) {
        mData = data;
        // Redraws only when the view exists and the fragment is attached, because showGroups needs
        // the container and requireContext.
        if (llFilterGroup != null && isAdded()) {
            showGroups();
        }
    }

    public List<FilterNewDataBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_commo_bottom_filter, container, false);
        llFilterGroup = view.findViewById(R.id.ll_filter_group);
        // Reset clears every option flag in every group and then rebuilds the chips so the view
        // matches the data; it neither closes the dialog nor calls the listener.
        view.findViewById(R.id.tv_reset).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                for (FilterNewDataBean.DataBean group : mData) {
                    for (FilterNewDataBean.DataBean.ChildBean child : group.getChild()) {
                        child.setSelect(false);
                    }
                }
                showGroups();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Confirm joins each group's selected values with commas under the group key, and
                // groups with nothing selected get no entry. Example: group "a" with x and y
                // selected and group "b" with none gives {"a": "x,y"} and count 2.
                HashMap<String, String> selected = new HashMap<>();
                int count = 0;
                for (FilterNewDataBean.DataBean group : mData) {
                    List<String> values = new ArrayList<>();
                    for (FilterNewDataBean.DataBean.ChildBean child : group.getChild()) {
                        if (child.isSelect()) {
                            values.add(child.getValue());
                        }
                    }
                    if (!values.isEmpty()) {
                        selected.put(group.getKey(), TextUtils.join(",", values));
                        // The count adds up selected options over all groups, so two groups
                        // sharing one key both add to it even though the map keeps only the later
                        // group's string.
                        count += values.size();
                    }
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(selected, count);
                }
                // Dismisses after the listener runs, and also when no listener is set.
                dismiss();
            }
        });
        showGroups();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the dialog's window exists by then; the sheet is
        // anchored to the bottom at full width with a transparent window background.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_style);
    }

    private void showGroups() {
        // Old views are removed first so repeated calls from setData and reset replace the groups
        // instead of stacking them.
        llFilterGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (FilterNewDataBean.DataBean group : mData) {
            TextView title = new TextView(requireContext());
            title.setText(group.getTitle());
            title.setTextSize(15);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(getResources().getColor(R.color.color_020307));
            title.setPadding(0, Utils.dp2px(requireContext(), 10), 0, Utils.dp2px(requireContext(), 4));
            llFilterGroup.addView(title);

            ChipGroup chipGroup = new ChipGroup(requireContext());
            // Groups not marked multiple let the ChipGroup keep at most one chip checked.
            chipGroup.setSingleSelection(!group.isMultiple());
            chipGroup.setChipSpacingHorizontal(Utils.dp2px(requireContext(), 8));
            for (FilterNewDataBean.DataBean.ChildBean child : group.getChild()) {
                Chip chip = (Chip) inflater.inflate(R.layout.layout_filter_chip, chipGroup, false);
                chip.setText(child.getName());
                // The checked state is restored before the listener is attached, so restoring it
                // does not write back into the data.
                chip.setChecked(child.isSelect());
                // 单选组里选中一项时, 组内其它项由 ChipGroup 取消, 这里同步回数据
                chip.setOnCheckedChangeListener((buttonView, isChecked) -> child.setSelect(isChecked));
                chipGroup.addView(chip);
            }
            llFilterGroup.addView(chipGroup);
        }
    }

    public interface OnItemClickListener {
        void itemClick(HashMap<String, String> selected, int count);
    }
}
