/*
 * Builds a fresh dialog on each show call and runs it as a three-level drill-down over the region
 * tree held by IApp. showLevel fills the grid with Item rows for the current level. onItemClick
 * either descends one level or passes a selectable row to pick, which turns it into an
 * AddressNewSelectBean in mSelectList. mProvince and mCity record the drill path, and pick reads
 * mProvince. confirm joins the selection into comma-separated ids and names and passes them,
 * together with mType and a copy of the list, to the listener.
 */
package com.garnevex.driver.view.adresss;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.view.adresss.bean.AddressNewBean;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 → 市 → 区 地址选择弹窗, 数据为 IApp 中的地区树.
 * 省份点进去选城市, 城市点进去选 "全市" 或区县 (没有区县的城市直接选中).
 * 选中结果的 flag: "0" 全省, "1" 全市, "2" 区县.
 * maxCount 为 1 时点选即返回, 大于 1 时可多选, 点 "确定" 返回.
 */
public class AddressSelectView {

    /**
     * These are the drill-down depths passed to showLevel; the breadcrumb visibility uses >=
     * against them, so their order matters.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_AREA = 2;

    private final Activity mActivity;
    private OnAddressSelectItemClickListener mOnAddressSelectItemClickListener;

    private Dialog mDialog;
    private TextView tvLevelProvince;
    private TextView tvLevelCity;
    private TextView tvLevelArea;
    private TextView tvSelected;
    private AddressItemAdapter mAdapter;

    /**
     * Passed back unchanged to the listener; the public entry points decide its meaning.
     */
    private int mType;
    /**
     * Never below 1 after show; 1 makes a pick close the dialog immediately, and larger values
     * enable toggling and the confirm bar.
     */
    private int mMaxCount;
    private boolean mShowAll;
    /**
     * When true, the city level starts with a "全省" row that selects the whole province.
     */
    private boolean mIsProvince;
    private AddressNewBean mProvince;
    private AddressNewBean mCity;
    /**
     * The working selection for the open dialog. show fills it from the caller's list, and confirm
     * hands out only a copy.
     */
    private final List<AddressNewSelectBean> mSelectList = new ArrayList<>();

    public AddressSelectView(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnAddressSelectItemClickListener(OnAddressSelectItemClickListener listener) {
        this.mOnAddressSelectItemClickListener = listener;
    }

    /**
     * 列表筛选: 在 anchor 下方弹出, 首项 "全国" 清空筛选
     *
     * @param type       0 装货地, 1 卸货地
     * @param selectList 上次选中的地区
     * @param maxCount   最多可选几个
     * @param isProvince 是否可选整个省
     */
    public void showLocation(View anchor, int type, List<AddressNewSelectBean> selectList, int maxCount, boolean isProvince) {
        // The top of the visible display frame serves as the status bar height when the dialog is
        // positioned below the anchor.
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        show(anchor, frame.top, type, type == 0 ? "选择装货地" : "选择卸货地", selectList, maxCount, true, isProvince);
    }

    /**
     * 在 anchor 下方弹出
     *
     * @param statusBarH 状态栏高度
     * @param currentId  当前选中的地区编码 (selectList 为空时用它标出选中项)
     * @param isPublish  发布货源用: 必须选到具体地区, 不显示 "全国"
     * @param isProvince 是否可选整个省
     */
    public void showLocation(TextView anchor, int statusBarH, String currentId, List<AddressNewSelectBean> selectList,
                             int maxCount, boolean isPublish, boolean isProvince) {
        // Copied so that seeding from currentId never changes the caller's list; currentId is used
        // only when that list is empty.
        List<AddressNewSelectBean> list = new ArrayList<>(selectList);
        if (list.isEmpty()) {
            addById(list, currentId);
        }
        show(anchor, statusBarH, 0, "选择地区", list, maxCount, !isPublish, isProvince);
    }

    /**
     * 从底部弹出, 选装货地
     *
     * @param currentId 当前装货地编码
     * @param title     标题, 为空时显示 "选择装货地"
     */
    public void showLocation(String currentId, String title, int maxCount, boolean isPublish, boolean isProvince) {
        List<AddressNewSelectBean> list = new ArrayList<>();
        // This entry point seeds the selection only from currentId; it accepts no earlier
        // selection list.
        addById(list, currentId);
        show(null, 0, 0, TextUtils.isEmpty(title) ? "选择装货地" : title, list, maxCount, !isPublish, isProvince);
    }

    /**
     * 发布货源: 从底部弹出, 必须选到具体地区
     */
    public void showBottom(int type, List<AddressNewSelectBean> selectList, int maxCount) {
        // showAll and isProvince are both false, so neither the "全国" nor the "全省" row appears and
        // a city or area must be picked.
        show(null, 0, type, type == 0 ? "选择装货地" : "选择卸货地", selectList, maxCount, false, false);
    }

    /**
     * @param anchor     为空时从底部弹出, 否则在它下方弹出
     * @param statusBarH 弹窗的位置从状态栏下方算起
     * @param showAll    首项是否为 "全国"
     */
    private void show(View anchor, int statusBarH, int type, String title, List<AddressNewSelectBean> selectList,
                      int maxCount, boolean showAll, boolean isProvince) {
        List<AddressNewBean> regionList = IApp.getInstance().getmRegionBeanList();
        // Without loaded region data nothing is shown and no dialog state changes; the toast asks
        // the user to retry.
        if (regionList == null || regionList.isEmpty()) {
            Utils.showToast("地区数据加载中，请稍后再试");
            return;
        }
        // Closes any dialog left open by an earlier call, because each call builds a new Dialog
        // and rebinds the view fields.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mType = type;
        // Clamps zero or negative counts to 1, which puts the dialog in single-pick mode.
        mMaxCount = Math.max(maxCount, 1);
        mShowAll = showAll;
        mIsProvince = isProvince;
        mSelectList.clear();
        if (selectList != null) {
            for (AddressNewSelectBean bean : selectList) {
                // Entries without ids are dropped, so blank entries cannot count toward the limit
                // or match in indexOf.
                if (!TextUtils.isEmpty(bean.getIds())) {
                    mSelectList.add(bean);
                }
            }
        }

        mDialog = new Dialog(mActivity, R.style.Translucent_NoTitle);
        mDialog.setContentView(R.layout.dialog_address_select);
        mDialog.setCanceledOnTouchOutside(true);
        ((TextView) mDialog.findViewById(R.id.tv_title)).setText(title);
        tvLevelProvince = mDialog.findViewById(R.id.tv_level_province);
        tvLevelCity = mDialog.findViewById(R.id.tv_level_city);
        tvLevelArea = mDialog.findViewById(R.id.tv_level_area);
        tvSelected = mDialog.findViewById(R.id.tv_selected);
        // The confirm bar appears only in multi-select mode; single-select finishes through pick.
        mDialog.findViewById(R.id.ll_confirm).setVisibility(mMaxCount > 1 ? View.VISIBLE : View.GONE);
        mDialog.findViewById(R.id.tv_close).setOnClickListener(v -> mDialog.dismiss());
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        tvLevelProvince.setOnClickListener(v -> showLevel(LEVEL_PROVINCE));
        // Only the province and city breadcrumbs react to taps; the area breadcrumb just shows the
        // current city.
        tvLevelCity.setOnClickListener(v -> showLevel(LEVEL_CITY));

        RecyclerView rvAddress = mDialog.findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapter = new AddressItemAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(mAdapter.getItem(position)));
        rvAddress.setAdapter(mAdapter);

        // Starts at the province level, which also clears any drill path left over from an earlier
        // dialog.
        showLevel(LEVEL_PROVINCE);
        refreshSelected();

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The anchor's bottom edge in screen coordinates; the window starts there and fills
            // the rest of the screen.
            int anchorBottom = location[1] + anchor.getHeight();
            params.gravity = Gravity.TOP;
            // For example, an anchor bottom at 400 px with statusBarH 75 gives y = 325 and a
            // height of screenHeight minus 400.
            params.y = anchorBottom - statusBarH;
            params.height = screenHeight - anchorBottom;
        } else {
            params.gravity = Gravity.BOTTOM;
            // The bottom sheet takes three fifths of the screen height, so a 2000 px screen gives
            // 1200 px.
            params.height = screenHeight * 3 / 5;
            params.windowAnimations = R.style.dialog_style;
        }
        window.setAttributes(params);
        mDialog.show();
    }

    private void showLevel(int level) {
        List<Item> items = new ArrayList<>();
        if (level == LEVEL_PROVINCE) {
            // Returning to provinces clears the drill path, so the breadcrumbs hide and pick
            // cannot reuse an old city.
            mProvince = null;
            mCity = null;
            if (mShowAll) {
                items.add(new Item("全国", null, Item.KIND_ALL, null));
            }
            for (AddressNewBean province : IApp.getInstance().getmRegionBeanList()) {
                items.add(new Item(province.getLabel(), province, Item.KIND_PROVINCE, null));
            }
        } else if (level == LEVEL_CITY) {
            mCity = null;
            // The "全省" row carries the province node with flag "0", so pick stores the province
            // code as ids.
            if (mIsProvince) {
                items.add(new Item("全省", mProvince, Item.KIND_WHOLE_PROVINCE, "0"));
            }
            for (AddressNewBean city : mProvince.getChildren()) {
                // A city without children becomes directly selectable with flag "1" instead of
                // opening an area level.
                boolean hasArea = city.getChildren() != null && !city.getChildren().isEmpty();
                items.add(new Item(city.getLabel(), city, hasArea ? Item.KIND_CITY : Item.KIND_WHOLE_CITY, hasArea ? null : "1"));
            }
        } else {
            // The area level always offers the city itself first, with flag "1", matching the
            // directly selectable city rows.
            items.add(new Item("全市", mCity, Item.KIND_WHOLE_CITY, "1"));
            for (AddressNewBean area : mCity.getChildren()) {
                items.add(new Item(area.getLabel(), area, Item.KIND_AREA, "2"));
            }
        }
        // The breadcrumbs grow with depth: the city crumb shows the province name and the area
        // crumb shows the city name.
        tvLevelCity.setVisibility(level >= LEVEL_CITY ? View.VISIBLE : View.GONE);
        tvLevelArea.setVisibility(level == LEVEL_AREA ? View.VISIBLE : View.GONE);
        if (mProvince != null) {
            tvLevelCity.setText(mProvince.getLabel());
        }
        if (mCity != null) {
            tvLevelArea.setText(mCity.getLabel());
        }
        mAdapter.setList(items);
    }

    private void onItemClick(Item item) {
        // KIND_WHOLE_PROVINCE, KIND_WHOLE_CITY and KIND_AREA reach the default branch and become
        // selections.
        switch (item.kind) {
            case Item.KIND_ALL:
                // 全国: 不限地区
                mSelectList.clear();
                // With the list cleared, the listener receives empty joined strings and an empty
                // list.
                confirm();
                break;
            case Item.KIND_PROVINCE:
                mProvince = item.node;
                showLevel(LEVEL_CITY);
                break;
            case Item.KIND_CITY:
                mCity = item.node;
                showLevel(LEVEL_AREA);
                break;
            default:
                pick(item);
                break;
        }
    }

    private void pick(Item item) {
        AddressNewSelectBean bean = new AddressNewSelectBean();
        // ids and strs come from the clicked node, so a whole-province row stores the province, a
        // whole-city row stores the city, and an area row stores the area.
        bean.setIds(item.node.getValue());
        bean.setStrs(item.node.getLabel());
        bean.setFlag(item.flag);
        bean.setProvinceValue(mProvince.getValue());
        bean.setProvinceLabel(mProvince.getLabel());
        if (item.kind != Item.KIND_WHOLE_PROVINCE) {
            // A directly selectable city has no mCity yet, so its own node fills the city fields.
            AddressNewBean city = mCity != null ? mCity : item.node;
            bean.setCityValue(city.getValue());
            bean.setCityLabel(city.getLabel());
        }
        if (item.kind == Item.KIND_AREA) {
            bean.setAreaValue(item.node.getValue());
            bean.setAreaLabel(item.node.getLabel());
        }

        // Single-pick mode replaces any earlier selection and closes the dialog at once.
        if (mMaxCount == 1) {
            mSelectList.clear();
            mSelectList.add(bean);
            confirm();
            return;
        }
        // Tapping an already selected code removes it. A new code is refused once the limit is
        // reached: with maxCount 3, a fourth distinct pick only shows the toast.
        int index = indexOf(bean.getIds());
        if (index >= 0) {
            mSelectList.remove(index);
        } else if (mSelectList.size() >= mMaxCount) {
            Utils.showToast("最多选择" + mMaxCount + "个地区");
            return;
        } else {
            mSelectList.add(bean);
        }
        refreshSelected();
        // Rebinding every row refreshes the highlights, because convert looks each row up in
        // mSelectList.
        mAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (AddressNewSelectBean bean : mSelectList) {
            ids.add(bean.getIds());
            names.add(bean.getStrs());
        }
        mDialog.dismiss();
        // The listener gets a copy, so the next show clearing mSelectList does not change what it
        // received.
        if (mOnAddressSelectItemClickListener != null) {
            mOnAddressSelectItemClickListener.itemClick(mActivity, TextUtils.join(",", ids), TextUtils.join(",", names),
                    mType, new ArrayList<>(mSelectList));
        }
    }

    private void refreshSelected() {
        List<String> names = new ArrayList<>();
        for (AddressNewSelectBean bean : mSelectList) {
            names.add(bean.getStrs());
        }
        // Shows the count over the limit and the names; two picks with a limit of 3 read
        // "已选(2/3)：" followed by both names joined with "、".
        tvSelected.setText("已选(" + mSelectList.size() + "/" + mMaxCount + ")：" + TextUtils.join("、", names));
    }

    /**
     * Matching is by ids only, so a city picked from the city grid and the same city's "全市" row
     * count as one selection.
     */
    private int indexOf(String ids) {
        for (int i = 0; i < mSelectList.size(); i++) {
            if (TextUtils.equals(mSelectList.get(i).getIds(), ids)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 按编码在地区树中查找, 找到则加入 list
     */
    private void addById(List<AddressNewSelectBean> list, String id) {
        // An empty id adds nothing, so the dialog opens with no preselection.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Searches depth-first through provinces, cities and areas and stops at the first match;
        // the flag records the depth where the code was found.
        for (AddressNewBean province : IApp.getInstance().getmRegionBeanList()) {
            if (id.equals(province.getValue())) {
                list.add(selectBean(id, province.getLabel(), "0"));
                return;
            }
            for (AddressNewBean city : province.getChildren()) {
                if (id.equals(city.getValue())) {
                    list.add(selectBean(id, city.getLabel(), "1"));
                    return;
                }
                for (AddressNewBean area : city.getChildren()) {
                    if (id.equals(area.getValue())) {
                        list.add(selectBean(id, area.getLabel(), "2"));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only ids, strs and flag are set; the province, city and area fields stay unset for seeded
     * entries.
     */
    private AddressNewSelectBean selectBean(String ids, String strs, String flag) {
        AddressNewSelectBean bean = new AddressNewSelectBean();
        bean.setIds(ids);
        bean.setStrs(strs);
        bean.setFlag(flag);
        return bean;
    }

    /**
     * One grid cell: kind decides what a click does, and a non-null flag marks rows that can be
     * selected.
     */
    private static class Item {
        static final int KIND_ALL = 0;
        static final int KIND_PROVINCE = 1;
        static final int KIND_CITY = 2;
        static final int KIND_WHOLE_PROVINCE = 3;
        static final int KIND_WHOLE_CITY = 4;
        static final int KIND_AREA = 5;

        final String label;
        final AddressNewBean node;
        final int kind;
        final String flag;

        Item(String label, AddressNewBean node, int kind, String flag) {
            this.label = label;
            this.node = node;
            this.kind = kind;
            this.flag = flag;
        }
    }

    /**
     * showLevel replaces the rows through setList; each row's highlight depends on mSelectList,
     * read through the outer indexOf.
     */
    private class AddressItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        AddressItemAdapter() {
            super(R.layout.item_address_select);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Item item) {
            // 可选中的项 (全省/全市/区县) 已选时高亮
            boolean selected = item.flag != null && indexOf(item.node.getValue()) >= 0;
            holder.setText(R.id.tv_name, item.label);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mActivity, selected ? R.color.colorPrimary : R.color.color_grey_1));
            holder.setBackgroundResource(R.id.tv_name, selected ? R.drawable.corners_colorprimary_colorprimary_2dp : R.drawable.corners_f8f8f8_f8f8f8_7dp);
        }
    }
}
