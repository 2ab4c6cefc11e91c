/*
 * Base RecyclerView adapter that lays out three sections in order (headers, items, footers) and
 * routes creating and binding to section-specific abstract methods. getItemViewType picks the
 * section from the position using the three counts, onCreateViewHolder dispatches on that type,
 * and onBindViewHolder subtracts the sizes of the earlier sections. The counts are read again on
 * every call, so they must match what the adapter last notified.
 */
package com.garnevex.driver.common.callphone;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带头部和尾部的列表: 顺序为 头部、条目、尾部, 子类拿到的位置都是各自分区内的位置
 */
public abstract class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each create method always receives its own section's constant as viewType, so one section
     * cannot tell several layouts apart by type.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    public abstract int getHeaderViewCount();

    public abstract int getItemViewCount();

    public abstract int getFooterViewCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + getItemViewCount() + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0-1 are headers, 2-6 are items and 7 is
        // the footer.
        if (position < getHeaderViewCount()) {
            return TYPE_HEADER;
        }
        if (position < getHeaderViewCount() + getItemViewCount()) {
            return TYPE_ITEM;
        }
        // Every position after the headers and items counts as footer.
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_ITEM) {
            return onCreateItemViewHolder(parent, viewType);
        }
        // Any type other than header or item goes to the footer creator.
        return onCreateFooterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 例如 2 个头部时, 第 0 个条目在列表位置 2
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else if (type == TYPE_ITEM) {
            onBindItemViewHolder(holder, position - getHeaderViewCount());
        } else {
            // In the example above, position 7 binds footer 0, since 7 - 2 - 5 = 0.
            onBindFooterViewHolder(holder, position - getHeaderViewCount() - getItemViewCount());
        }
    }
}
