/*
 * Shows feedback options as selectable chips and keeps the current choice in two parallel lists,
 * one of ids and one of display names. A tap on a row goes to updateSelectId, which changes the
 * lists by the single- or multi-select rule. It then calls getSelectMap, which writes both lists
 * as comma-joined strings into two maps the caller passed in, under the same key. It then redraws,
 * and the click handler tells the optional listener whether anything is still selected. The caller
 * reads the choice from those shared maps or from the public lists.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.SupplyFeedbackBean;
import com.garnevex.driver.ui.listener.OnAdapterItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplyFeedBackItemAdapter extends BaseQuickAdapter<SupplyFeedbackBean.DataDTO, BaseViewHolder> {
    private Context mContext;

    /**
     * The two lists stay the same length and in the same order, because updateSelectId adds and
     * removes an id and its name together.
     */
    public List<Integer> selectidList = new ArrayList();
    public List<String> selectNameList = new ArrayList();
    /**
     * Supplied by the caller and written to in place, so the caller sees each change without any
     * callback.
     */
    private HashMap<String, Object> mParamNameArr;
    private String mParamName = "";
    private HashMap<String, Object> mParam = new HashMap<>();
    /**
     * A value of 1 allows many items to be selected at once; any other value allows at most one.
     */
    private int mIs_multi;

    private OnAdapterItemClickListener mOnAdapterItemClickListener;

    public SupplyFeedBackItemAdapter(Context context, String parmName, HashMap<String, Object> param, HashMap<String, Object> paramNameArr, int is_multi) {
        super(R.layout.layout_filter_item);
        mContext = context;
        mParamName = parmName;
        mParam = param;
        mParamNameArr = paramNameArr;
        mIs_multi = is_multi;
        selectidList.clear();
        selectNameList.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyFeedbackBean.DataDTO item) {
        helper.setText(R.id.filter_type_tv, item.getContent());
        String name = item.getContent();
        int id = item.getId();
        // The grey unselected look is set first, so a row that is bound again does not keep the
        // highlight from an earlier state.
        helper.setBackgroundResource(R.id.filter_type_rl, R.drawable.corners_color_e9e9e9_color_e9e9e9_20dp);
        helper.getView(R.id.filter_type_rl).setElevation(2);
        helper.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.color_grey_1));
        if (selectidList != null && selectidList.size() > 0) {
            if (selectidList.contains(id)) {
                helper.setBackgroundResource(R.id.filter_type_rl, R.drawable.corners_colorprimary_colorprimary04_20dp);
                helper.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setBackgroundResource(R.id.filter_type_rl, R.drawable.corners_color_e9e9e9_color_e9e9e9_20dp);
                helper.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.color_grey_1));
            }
        } else {
            helper.setBackgroundResource(R.id.filter_type_rl, R.drawable.corners_color_e9e9e9_color_e9e9e9_20dp);
            helper.setTextColor(R.id.filter_type_tv, mContext.getResources().getColor(R.color.color_grey_1));
        }
        // The handler uses the id and name of this row; after the toggle it reports true when at
        // least one item is still selected, and false when none is.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectId(id, name);
                if (selectidList.size() > 0) {
                    if (mOnAdapterItemClickListener != null) {
                        mOnAdapterItemClickListener.itemClick(mContext, true);
                    }
                } else {
                    if (mOnAdapterItemClickListener != null) {
                        mOnAdapterItemClickListener.itemClick(mContext, false);
                    }
                }
            }
        });
    }

    /**
     * In multi mode a tap toggles the item: with [3,5], tapping 5 gives [3]. In single mode a tap
     * on the selected item clears the choice, and a tap on any other item replaces it: [3] becomes
     * [5] when 5 is tapped, then [] when 5 is tapped again.
     */
    public void updateSelectId(int id, String name) {
        if (selectidList != null) {
            if (mIs_multi == 1) {
                if (selectidList.size() > 0 && selectidList.contains(id)) {
                    int index = selectidList.indexOf(id);
                    selectidList.remove(index);
                    // The name is found by its own index lookup, so when two items share the same
                    // content, the first matching name is the one removed.
                    index = selectNameList.indexOf(name);
                    selectNameList.remove(index);
                } else {
                    selectidList.add(id);
                    selectNameList.add(name);
                }
            } else {

                if (selectidList.contains(id)) {
                    selectidList.clear();
                    selectNameList.clear();
                } else {
                    selectidList.clear();
                    selectidList.add(id);
                    selectNameList.clear();
                    selectNameList.add(name);
                }
            }
            // The maps are rebuilt before the redraw, so they already match the new selection when
            // the rows are bound.
            getSelectMap();
            notifyDataSetChanged();

        }

    }

    /**
     * Clears the choice and redraws without calling getSelectMap, so the maps keep their last
     * written strings until the next updateSelectId.
     */
    public void removeSelectList() {
        if (selectidList != null) {
            selectidList.clear();
            selectNameList.clear();
            notifyDataSetChanged();

        }
    }

    /**
     * Each list is joined with a trailing comma and the last character is then cut off: ids [3,7]
     * give "3,7," and are stored as "3,7". With no selection the empty string is stored as it is.
     */
    public void getSelectMap() {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectidList != null) {
            for (int i = 0; i < selectidList.size(); i++) {
                stringBuilder.append(selectidList.get(i)).append(",");
            }
            String s = stringBuilder.toString();
            if (s.length() > 1) {
                mParam.put(mParamName, s.substring(0, s.length() - 1));
            } else {
                mParam.put(mParamName, s);
            }


        }


        StringBuilder stringBuilder1 = new StringBuilder();
        if (selectNameList != null) {
            for (int i = 0; i < selectNameList.size(); i++) {
                stringBuilder1.append(selectNameList.get(i)).append(",");
            }
            String s = stringBuilder1.toString();
            if (s.length() > 1) {
                mParamNameArr.put(mParamName, s.substring(0, s.length() - 1));
            } else {
                mParamNameArr.put(mParamName, s);
            }
        }


    }

    /**
     * Returning the position gives every row its own view type, so a row's view is reused only for
     * that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        mOnAdapterItemClickListener = onAdapterItemClickListener;
    }
}
