/*
 * Shows the child groups of one goods category in a bottom popup. On confirm it posts both the
 * groups and a parameter map built from them to the "GoodsBigChildSelectType" bus channel. Before
 * the list is drawn, onCreate fills a default date and time slot into any do_time group left
 * blank, so confirming without edits still yields do_date and do_time. Selection state sits in the
 * beans of mData, which the adapter edits and getParms reads, so the posted list and the map
 * reflect the same choices.
 */
package com.garnevex.driver.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.bean.LiveDataBean;
import com.garnevex.driver.common.cartime.CarTimeUtils;
import com.garnevex.driver.common.cartime.SupplyGoodsTimeBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.dialog.adapter.GoodsBigChildTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发货需求: 货物大类下的各分组, 确定后把分组和参数发到 "GoodsBigChildSelectType"
 * 参数: 单选分组为 code -> 选中的 value, ask -> List<String>, do_time 分组给 do_date(yyyy-MM-dd) 和 do_time(时段)
 */
public class GoodsBigChildTypeDictionaryDialog extends BottomPopupView {
    private final Context mContext;
    private final List<DictionaryTypeBean.DataDTO.ChildsDTO> mData;

    public GoodsBigChildTypeDictionaryDialog(Context context, List<DictionaryTypeBean.DataDTO.ChildsDTO> data) {
        super(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_goods_big_child_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // 没选过装货时间的默认今天、全天
        for (DictionaryTypeBean.DataDTO.ChildsDTO childsDTO : mData) {
            // getTimeBean is called for every group, but the short-circuit check means only
            // do_time groups dereference it.
            SupplyGoodsTimeBean timeBean = childsDTO.getTimeBean();
            if (GoodsBigChildTypeAdapter.CODE_DO_TIME.equals(childsDTO.getCode()) && TextUtils.isEmpty(timeBean.getTimeName())) {
                timeBean.setTimeName(CarTimeUtils.getDateList(1).get(0));
                // The timestamp is derived from the name set just above, so the name must be
                // assigned first.
                timeBean.setTime(CarTimeUtils.gettimestamp(timeBean.getTimeName()));
                timeBean.setHourTimeName(CarTimeUtils.getHourList().get(0));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsBigChildTypeAdapter adapter = new GoodsBigChildTypeAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setList(mData);
        findViewById(R.id.tv_close).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LiveDataBean liveDataBean = new LiveDataBean();
                liveDataBean.setData(mData);
                liveDataBean.setParms(getParms());
                // Only confirm posts. The close button just dismisses, and any edits already
                // written into the beans stay there.
                LiveDataBus.get().with("GoodsBigChildSelectType").setValue(liveDataBean);
                dismiss();
            }
        });
    }

    private Map<String, Object> getParms() {
        Map<String, Object> parms = new HashMap<>();
        for (DictionaryTypeBean.DataDTO.ChildsDTO childsDTO : mData) {
            String code = childsDTO.getCode();
            // A do_time group adds do_date and do_time and skips the child scan; with two such
            // groups, the later one overwrites the earlier.
            if (GoodsBigChildTypeAdapter.CODE_DO_TIME.equals(code)) {
                parms.put("do_date", childsDTO.getTimeBean().getTimeName());
                parms.put("do_time", childsDTO.getTimeBean().getHourTimeName());
                continue;
            }
            if (GoodsBigChildTypeAdapter.CODE_ASK.equals(code)) {
                List<String> ask = new ArrayList<>();
                for (ChieldDTO chieldDTO : childsDTO.getChilds()) {
                    if (chieldDTO.isSelect()) {
                        ask.add(chieldDTO.getValue() + "");
                    }
                }
                // ask is always put, as an empty list when nothing is selected, and each value is
                // turned into a String.
                parms.put("ask", ask);
            } else {
                for (ChieldDTO chieldDTO : childsDTO.getChilds()) {
                    if (chieldDTO.isSelect()) {
                        // Other groups put the raw value under their code. With none selected the
                        // key is left out, and with several selected the last in list order wins.
                        // Example: children with values 3 (selected) and 5 (not) give code -> 3.
                        parms.put(code, chieldDTO.getValue());
                    }
                }
            }
        }
        return parms;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the screen height, truncated to int; for example, a 2000 px
        // screen gives 1700 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }
}
