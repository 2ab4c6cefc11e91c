/*
 * Adapter that shows one row per phone number. It reports no header or footer rows, so every
 * position is a number from the list. Each row shows a numbered label instead of the number
 * itself. Tapping a row passes the real number to the listener given through
 * setOnItemCallingClickListener.
 */
package com.garnevex.driver.common.callphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.driver.R;

import java.util.ArrayList;
import java.util.List;

public class CallingSupplysGoodsAdapter  extends HeaderViewRecyclerAdapter {
    private final Context mContext;
    private List<String> mContactBeans = new ArrayList<>();
    private OnItemCallingClickListener onItemCallingClickListener;

    public CallingSupplysGoodsAdapter(Context context, List<String> contactBeanList) {
        this.mContext = context;
        // Keeps the caller's list itself, not a copy, so the rows reflect that list when the view
        // next binds.
        this.mContactBeans = contactBeanList;
    }

    @Override
    public int getHeaderViewCount() {
        // Zero here, together with zero footers, leaves the phone list as the only content the
        // adapter reports.
        return 0;
    }

    @Override
    public int getItemViewCount() {
        // A null list is treated as empty and produces no rows.
        return mContactBeans == null ? 0 : mContactBeans.size();
    }

    @Override
    public int getFooterViewCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_calling_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String phone = mContactBeans.get(position);
        // The label is 1-based, so position 0 reads "货主电话 1". The actual number is never shown on
        // screen.
        itemViewHolder.call_name_tv.setText("货主电话 " + (position + 1));

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the row is tapped, so it must be set before any tap.
                // The number used is the one captured when the row was bound.
                onItemCallingClickListener.itemClick(mContext, phone);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private View line_view_call_01;
        private TextView call_name_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            call_name_tv = itemView.findViewById(R.id.call_name_tv);
            line_view_call_01 = itemView.findViewById(R.id.line_view_call_01);
        }

    }

    public void setOnItemCallingClickListener(OnItemCallingClickListener onItemCallingClickListener) {
        this.onItemCallingClickListener = onItemCallingClickListener;
    }
}
