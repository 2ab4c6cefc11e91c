// Stand-in for zhpan BannerViewPager (no registry serves it): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        TextView view = itemView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setImageResource(int id, int resId) {
        ImageView view = itemView.findViewById(id);
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
