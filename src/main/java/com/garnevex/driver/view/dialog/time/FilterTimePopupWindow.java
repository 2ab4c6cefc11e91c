/*
 * Bottom popup with two NumberPickers limited to 0–23 that display labels from one shared hours
 * array, so a picker's value is also its index into that array. showBottom presets both pickers
 * from hour strings before showing. Confirm hands the two labels to the listener and then
 * dismisses; cancel only dismisses.
 */
package com.garnevex.driver.view.dialog.time;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.garnevex.driver.R;

/**
 * 播报时段选择: 底部弹出, 开始和结束两个整点(0-23), 以 "HH:00" 回传
 */
public class FilterTimePopupWindow extends PopupWindow {
    private final Context mContext;
    private final NumberPicker startPicker;
    private final NumberPicker endPicker;
    private OnItemClickListener mOnItemClickListener;

    public FilterTimePopupWindow(Context context) {
        // The final true makes the popup focusable, so it takes touches and the back key. Together
        // with the background set below and setOutsideTouchable, a tap outside closes it.
        super(LayoutInflater.from(context).inflate(R.layout.layout_filter_time_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.dialog_style);

        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            // Zero-padded two-digit hour, e.g. i = 7 gives "07:00".
            hours[i] = String.format("%02d:00", i);
        }
        View view = getContentView();
        startPicker = view.findViewById(R.id.start_hour_picker);
        endPicker = view.findViewById(R.id.end_hour_picker);
        for (NumberPicker picker : new NumberPicker[]{startPicker, endPicker}) {
            picker.setMinValue(0);
            picker.setMaxValue(23);
            // The label array must hold exactly max − min + 1 = 24 entries, one per value.
            picker.setDisplayedValues(hours);
            // Blocks editing the picker's text field, so values change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        view.findViewById(R.id.time_cancel_tv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.time_confirm_tv).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Values are turned back into labels by index, e.g. start value 7 and end value 22
                // send "07:00" and "22:00".
                mOnItemClickListener.itemClick(hours[startPicker.getValue()], hours[endPicker.getValue()]);
            }
            dismiss();
        });
    }

    /**
     * start/end 形如 "07:00", 只取小时
     */
    public void showBottom(String start, String end) {
        // "07:30" splits to "07", which parses to 7; text without a numeric hour before the colon
        // makes parseInt throw NumberFormatException.
        startPicker.setValue(Integer.parseInt(start.split(":")[0]));
        endPicker.setValue(Integer.parseInt(end.split(":")[0]));
        // The context is cast to Activity to anchor the popup on its window's decor view, so this
        // only works when built with an Activity.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setItemOnClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(String start, String end);
    }
}
