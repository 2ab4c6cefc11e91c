// Stand-in for zhpan BannerViewPager (no registry serves it): the page adapter apps extend.
package com.zhpan.bannerview;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is inflated from getLayoutId(viewType) (its root is stretched to fill the banner)
 * and filled by bindData with the real position and the number of real pages. Clicks are up to
 * the subclass: it sets listeners on the holder's views in bindData.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> data = new ArrayList<>();

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** The real pages (a copy of the list given to BannerViewPager.create). */
    public List<T> getData() {
        return data;
    }

    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    int layoutId(int viewType) {
        return getLayoutId(viewType);
    }

    void bind(BaseViewHolder<T> holder, int position) {
        bindData(holder, data.get(position), position, data.size());
    }
}
