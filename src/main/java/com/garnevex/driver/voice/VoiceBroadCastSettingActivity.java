/*
 * Shows and edits the user's cargo broadcast settings. initData loads the current settings from
 * supply/get_notice, and setData paints the switches, hours and chosen goods from them. Only after
 * that does it load the goods type tree from smart_recognition/small_type, where the chosen goods
 * are marked selected before the picker dialog is built. Each toggle, the hour range and the goods
 * choice are posted as a partial JSON object to supply/set_notice_attr. The toggle icons and
 * fields change only once the server answers with code 0. The goods choice comes back through the
 * LiveDataBus channel "goodsNotice", which is observed for the life of this screen.
 */
package com.garnevex.driver.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.LiveDataAllTypeBean;
import com.garnevex.driver.bean.NoticeGoodsBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.AppConfigManger;
import com.garnevex.driver.databinding.ActivityVoicBroadCastSettingBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.subscribe.SubscribeRouteSupplysGoodsActivity;
import com.garnevex.driver.view.LoadingUtils;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.dialog.GoodsTypeSelectBottomDialog;
import com.garnevex.driver.view.dialog.time.FilterTimePopupWindow;
import com.garnevex.driver.voice.bean.SetingNoticeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播报设置页面
 */
public class VoiceBroadCastSettingActivity extends BaseNoModelActivity<ActivityVoicBroadCastSettingBinding> {


    /**
     * Local state of the main listen switch. It is read from the stored
     * VolumeCheckUtil.LISTEN_ORDER flag in initView, defaulting to true when nothing is stored.
     */
    public boolean isOpen = true;
    /**
     * Picker values in "HH:mm" form. They are replaced by the server hours in setData and by the
     * user's choice in the time picker, and are passed back to showBottom so the picker opens on
     * the current range.
     */
    private String startTime = "07:00", endTime = "23:00";
    private FilterTimePopupWindow mFilterTimePopupWindow;//时间设置
    /**
     * Server-confirmed switch values, where 1 means on and any other value is treated as off. They
     * are set in setData and setStatus only, so a click handler compares against the last state
     * the server accepted.
     */
    private int mNear_supply;
    private int mOrder_supply;
    private int mSocial_media;
    private int mIs_voice;
    private GoodsTypeSelectBottomDialog mGoodsTypeSelectBottomDialog;//货物类型
    /**
     * Goods type tree from small_type with the chosen children already marked. It stays empty
     * until that request succeeds, which keeps the type picker closed.
     */
    List<AllTypeBean.DataDTO> mchildsData = new ArrayList<>();
    /**
     * Goods the server reports as already chosen, filled in setData. getSmartRecognition uses it
     * to mark which children start selected.
     */
    private List<NoticeGoodsBean> mNotice_goods=new ArrayList<>();


    /**
     * Sizes the status bar spacer from the stored "statusbarhight" value, in pixels as layout
     * params use, or 75 if nothing is stored. It also titles the toolbar and shows its exit
     * button.
     */
    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        //设置状态栏高度
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarTitle.setText("播报设置");
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView() {
        isOpen = SpUtil.getInstance().getBoolean(VolumeCheckUtil.LISTEN_ORDER, true);
        // Only the off state needs an icon change here; when the stored flag is true the switch
        // image is left as it is.
        if (!isOpen) {
            binding.mainSwitchImg.setImageResource(R.mipmap.controls_switches_light_off);
        }
    }

    @Override
    protected void initData() {
        // Starts the chained loads: getNotice, then on success setData and getSmartRecognition.
        // The picker and the observer below are set up while that request is in flight.
        getNotice(this);
        mFilterTimePopupWindow = new FilterTimePopupWindow(this);//初始化时间Popupwindow
        // Receives the goods list chosen in the picker and posts it. Because the observer is bound
        // to this activity's lifecycle, it only delivers while the screen is active.
        LiveDataBus.get().with("goodsNotice", LiveDataAllTypeBean.class).observe(this, new Observer<LiveDataAllTypeBean>() {
            @Override
            public void onChanged(LiveDataAllTypeBean liveDataAllTypeBean) {
                List<NoticeGoodsBean> noticeGoodsBeans = liveDataAllTypeBean.getNoticeGoodsBeans();
                StringBuilder mtype = new StringBuilder();
                // The list is expected to be non-empty, since entry 0 gives the first type prefix.
                mtype.append(noticeGoodsBeans.get(0).getGoods_type_name() + "-");
                String type =noticeGoodsBeans.get(0).getGoods_type_name();
                // A type name is written only when it differs from the previous entry, so grouping
                // relies on the list being ordered by type. For example, [A/x, A/y, B/z] gives
                // "A-x、y、B-z、", while [A/x, B/z, A/y] gives "A-x、B-z、A-y、".
                for (NoticeGoodsBean goods : noticeGoodsBeans) {
                    if (!type.equals(goods.getGoods_type_name())){
                        type=goods.getGoods_type_name();
                        mtype.append(type + "-");
                    }
                    mtype.append(goods.getGoods_name_name() + "、");

                }
                // Drops the single trailing "、" character, turning "A-x、y、B-z、" into "A-x、y、B-z".
                String goodsText = mtype.toString().substring(0, mtype.toString().length() - 1);
                binding.tvSelectGoodstype.setText(goodsText);

                // The label is updated before the server answers; setNoticegood only reports a
                // failure and does not roll the label back.
                setNoticegood("notice_goods",noticeGoodsBeans);
            }
        });

    }

    @Override
    protected void initlister() {
        //返回
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.mainSwitchImg.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The main switch only starts or stops listening locally and sends nothing to the
                // server. isOpen starts from the stored LISTEN_ORDER on each launch.
                if (isOpen) {
                    isOpen = false;
                    binding.mainSwitchImg.setImageResource(R.mipmap.controls_switches_light_off);
                    VolumeCheckUtil.closeListenOrder();
                } else {
                    isOpen = true;
                    binding.mainSwitchImg.setImageResource(R.mipmap.controls_switches_light_on);
                    VolumeCheckUtil.openListenOrder(VoiceBroadCastSettingActivity.this);
                }

            }
        });
        binding.rlSelectTime.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //  时间设置
                mFilterTimePopupWindow.showBottom(startTime, endTime);
            }
        });
        // The picker hands back "HH:mm" strings. They are stored right away, so the next
        // showBottom reopens on this choice even if the request below fails.
        mFilterTimePopupWindow.setItemOnClickListener(new FilterTimePopupWindow.OnItemClickListener() {
            @Override
            public void itemClick(String mstartTime, String mendTime) {
                startTime = mstartTime;
                endTime = mendTime;
                // Only the hour is kept and minutes are dropped: "08:30" becomes 8. A string
                // without a numeric hour before ":" would throw NumberFormatException here.
                int startHour = Integer.parseInt(startTime.split(":")[0]);
                int endHour = Integer.parseInt(endTime.split(":")[0]);
                setTime(startHour,endHour);
            }
        });
        binding.ivNearSupply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a reminder off asks for confirmation first and turning it on sends at
                // once. Cancel does nothing, so the state stays unchanged.
                if (mNear_supply==1){
                    // 关闭
                    DialogUtils.showCommonTwoTipsDialog(VoiceBroadCastSettingActivity.this, "温馨提示",
                            "关闭后可能会错过\n附近货源的消息提醒", "取消", "确定", new DialogUtils.OnDialogClick() {
                                @Override
                                public void dialogInnerSure() {
                                    setNotice("near_supply",0);
                                }

                                @Override
                                public void dialogInnerBack() {

                                }
                            });
                }else {
                    setNotice("near_supply",1);
                }
            }
        });
        binding.ivOrderSupply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the nearby-supply switch, applied to the order_supply key.
                if (mOrder_supply==1){
                    DialogUtils.showCommonTwoTipsDialog(VoiceBroadCastSettingActivity.this, "温馨提示",
                            "关闭后可能会错过\n订阅货源的消息提醒", "取消", "确定", new DialogUtils.OnDialogClick() {
                                @Override
                                public void dialogInnerSure() {
                                    setNotice("order_supply",0);
                                }

                                @Override
                                public void dialogInnerBack() {

                                }
                            });
                }else {
                    setNotice("order_supply",1);
                }
            }
        });
        binding.ivSocialMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm-before-off pattern, applied to the social_media key.
                if (mSocial_media==1){
                    // 关闭
                    DialogUtils.showCommonTwoTipsDialog(VoiceBroadCastSettingActivity.this, "温馨提示",
                            "关闭后可能会错过\n营销消息的消息提醒", "取消", "确定", new DialogUtils.OnDialogClick() {
                                @Override
                                public void dialogInnerSure() {
                                    setNotice("social_media",0);
                                }

                                @Override
                                public void dialogInnerBack() {

                                }
                            });
                }else {
                    //开启
                    setNotice("social_media",1);
                }

            }
        });
        binding.ivIsVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute mode toggles with no confirmation. 1 means muted, so a click always sends
                // the opposite of the last confirmed value.
                if (mIs_voice==1){
                    setNotice("is_voice",0);
                }else {
                    setNotice("is_voice",1);
                }
            }
        });
        binding.rlSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tree is filled only after both get_notice and small_type succeed; until then
                // the user gets a toast instead of the picker.
                if (mchildsData!=null&& mchildsData.size()>0){
                    // The same dialog instance is reused across opens. getSmartRecognition
                    // normally builds it with the loaded tree; this branch only builds one if none
                    // exists yet.
                    if (mGoodsTypeSelectBottomDialog==null){
                        mGoodsTypeSelectBottomDialog= new GoodsTypeSelectBottomDialog(VoiceBroadCastSettingActivity.this, new ArrayList<>());
                    }
                    new XPopup.Builder(VoiceBroadCastSettingActivity.this)
                            .enableDrag(true)
                            .asCustom(mGoodsTypeSelectBottomDialog)
                            .show();
                }else {
                    ToastUtils.showShort("请先添加货物类型");
                }

            }
        });
        // The banner shown when notifications are off leads to the system notification settings.
        binding.llNotifiTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAttentionSetting();
            }
        });

        binding.subscriptionSourceStatusListLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceBroadCastSettingActivity.this,SubscribeRouteSupplysGoodsActivity.class));
            }
        });

        //返回
        binding.tvSave.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Every setting is already sent to the server as it changes, so save only closes
                // the screen.
                finish();
            }
        });

    }
    /**
     * 获取播报设置
     */
    public void getNotice(Context context) {
        // No query parameters are sent; the server returns the settings of the signed-in user.
        HashMap<String, Object> parameters = new HashMap<>();
        OkGoUtils.httpGetRequest(context, "supply/get_notice", true, parameters, new GsonResponseHandler<SetingNoticeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SetingNoticeBean response) {
                // A code of 0 means success; any other code shows the server message and leaves
                // all fields at their defaults.
                if (response.getCode() == 0) {
                    SetingNoticeBean.DataDTO data = response.getData();
                    setData(data);
                    // Called only after setData has filled mNotice_goods, so the selected marks
                    // can be applied to the tree. If this request fails, small_type is never
                    // requested.
                    getSmartRecognition(VoiceBroadCastSettingActivity.this);

                } else {
                    Utils.showCenterToast(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the system settings page hides the banner
        // as soon as notifications are enabled.
        if (Utils.isNotifyEnabled(this)) {
            Logger.e("TAG测试开启");
            binding.llNotifiTop.setVisibility(View.GONE);

        } else {
            Logger.e("TAG测试关闭");
            binding.llNotifiTop.setVisibility(View.VISIBLE);
            // The reminder dialog appears at most when Utils.isTodayFirstStartApp() reports true;
            // otherwise only the banner shows.
            if (Utils.isTodayFirstStartApp()) {
                DialogUtils.showNoticeDialog(this, new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        skipAttentionSetting();
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });

            }

        }
    }

    /**
     * Copies the server settings into the fields and the views. It also pushes the mute flag to
     * AppConfigManger so other code sees the server value.
     */
    private void setData(SetingNoticeBean.DataDTO data) {
        mNear_supply = data.getNear_supply();
        mOrder_supply=data.getOrder_supply();
        mSocial_media=data.getSocial_media();
        mIs_voice=data.getIs_voice();
        AppConfigManger.setIsVoice(mIs_voice);
        //  播报开始时间 hour
        int start_hour = data.getStart_hour();
        // Pads the hour for the picker: 7 becomes "07:00". The label below uses the bare numbers,
        // as in "7点-23点自动开启".
        startTime= String.format("%02d:00", start_hour) ;
        Logger.e("time1"+startTime);
        //  播报结束时间 hour
        int end_hour = data.getEnd_hour();
        endTime=String.format("%02d:00", end_hour) ;
        if (binding.tvSelectTime != null) {
            binding.tvSelectTime.setText(start_hour + "点-" + end_hour + "点自动开启");
        }
        Logger.e("time2"+endTime);
        //  提醒 附近货源开关0 关闭 1开启
        if (data.getNear_supply() == 1) {
            binding.ivNearSupply.setImageResource(R.mipmap.broadcast_set_light_on);
        } else {
            binding.ivNearSupply.setImageResource(R.mipmap.broadcast_set_light_off);
        }
        //  提醒 订阅线路货源开关 0 关闭 1开启
        if (data.getOrder_supply() == 1) {
            binding.ivOrderSupply.setImageResource(R.mipmap.broadcast_set_light_on);

        } else {
            binding.ivOrderSupply.setImageResource(R.mipmap.broadcast_set_light_off);
        }
        //  提醒 营销信息开关 0 关闭 1开启
        if (data.getSocial_media() == 1) {
            binding.ivSocialMedia.setImageResource(R.mipmap.broadcast_set_light_on);

        } else {
            binding.ivSocialMedia.setImageResource(R.mipmap.broadcast_set_light_off);
        }
        //  是否静音模式 0不静音 1静音
        if (data.getIs_voice() == 1) {
            binding.ivIsVoice.setImageResource(R.mipmap.controls_switches_light_on);

        } else {
            binding.ivIsVoice.setImageResource(R.mipmap.controls_switches_light_off);
        }
        //   已选择的货物类型，用于回显分类选择
        List<NoticeGoodsBean> notice_goods = data.getNotice_goods();
        // An empty or missing list leaves both mNotice_goods and the label unchanged.
        if (notice_goods!=null&&notice_goods.size()>0){
            mNotice_goods.clear();
            mNotice_goods.addAll(notice_goods);
            StringBuilder mtype = new StringBuilder();
            mtype.append(notice_goods.get(0).getGoods_type_name() + "-");
            String type = notice_goods.get(0).getGoods_type_name();
            for (NoticeGoodsBean goods : notice_goods) {
                // TextUtils.equals compares two null type names as equal without throwing, unlike
                // the equals call in the LiveData observer.
                if (!TextUtils.equals(type, goods.getGoods_type_name())){
                    type=goods.getGoods_type_name();
                    mtype.append(type + "-");
                }
                mtype.append(goods.getGoods_name_name() + "、");
            }
            // Removes the trailing "、", the same as in the observer.
            String goodsText = mtype.toString().substring(0, mtype.toString().length() - 1);
            binding.tvSelectGoodstype.setText(goodsText);
        }


    }

    /**
     * 播报设置指定key
     */

    public void setNotice(String key,int value) {
        // The body holds a single key, for example {"near_supply":0}. The server is sent only the
        // attribute that changed.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(key, value);
        // The loading view is dismissed in both callbacks, so it does not stay on screen after a
        // failure.
        LoadingUtils.show(this,"");
        OkGoUtils.httpPostUpString(this, "supply/set_notice_attr", true, new Gson().toJson(parameters), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadingUtils.dismiss();
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                LoadingUtils.dismiss();
                if (response.getCode() == 0) {
                    // The field and icon change only after code 0, so a failed request leaves the
                    // switch showing its previous state.
                    setStatus(key,value);
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 根据key设置状态
     */

    public void setStatus(String key,       int value){
        // An unknown key matches no case and changes nothing.
        switch (key){
            case "is_voice":
                mIs_voice=value;
                // Keeps the app-wide mute flag in line with the value the server confirmed.
                AppConfigManger.setIsVoice(mIs_voice);
                if (mIs_voice==1){
                    binding.ivIsVoice.setImageResource(R.mipmap.controls_switches_light_on);
                    Utils.showCenterToast("已开启静音模式，来货时不播报声音");
                }else {
                    binding.ivIsVoice.setImageResource(R.mipmap.controls_switches_light_off);
                }
                break;
            case "near_supply":
                mNear_supply=value;
                if (mNear_supply==1){
                    Utils.showCenterToast("已开启 附近货源播报");
                    binding.ivNearSupply.setImageResource(R.mipmap.broadcast_set_light_on);
                }else {
                    Utils.showCenterToast("已关闭 附近货源播报");
                    binding.ivNearSupply.setImageResource(R.mipmap.broadcast_set_light_off);

                }
                break;
            case "order_supply":
                mOrder_supply=value;
                if (mOrder_supply==1){
                    Utils.showCenterToast("已开启 订阅货源播报");
                    binding.ivOrderSupply.setImageResource(R.mipmap.broadcast_set_light_on);
                }else {
                    Utils.showCenterToast("已关闭 订阅货源播报");
                    binding.ivOrderSupply.setImageResource(R.mipmap.broadcast_set_light_off);

                }
                break;
            case "social_media":
                mSocial_media=value;
                if (mSocial_media==1){
                    Utils.showCenterToast("已开启 营销消息播报");
                    binding.ivSocialMedia.setImageResource(R.mipmap.broadcast_set_light_on);
                }else {
                    Utils.showCenterToast("已关闭 营销消息播报");
                    binding.ivSocialMedia.setImageResource(R.mipmap.broadcast_set_light_off);
                }
                break;
        }
    }

    /**
     * Posts the hour range to the same set_notice_attr endpoint. The label is changed only once
     * the server accepts it.
     */
    public void setTime(int startHour,int endHour) {
        // Both hours go in one request as {"start_hour":startHour,"end_hour":endHour}.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("start_hour", startHour);
        parameters.put("end_hour",endHour );
        // Dismissed in both callbacks below.
        LoadingUtils.show(this,"");
        OkGoUtils.httpPostUpString(this, "supply/set_notice_attr", true, new Gson().toJson(parameters), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadingUtils.dismiss();
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                LoadingUtils.dismiss();
                if (response.getCode() == 0) {
                    // Shows the hours without padding, so 8 and 22 display as "8点-22点自动开启".
                    binding.tvSelectTime.setText(startHour + "点-" + endHour + "点自动开启");
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * 获取货物类型    GoodsType
     */
    public void getSmartRecognition(Context context) {
        // Requested with no parameters; the response is the full type tree, each type carrying its
        // child goods.
        HashMap<String, Object> parameters = new HashMap<>();
        OkGoUtils.httpGetRequest(context, "smart_recognition/small_type", true, parameters, new GsonResponseHandler<AllTypeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AllTypeBean response) {
                if (response.getCode() == 0) {
                    List<AllTypeBean.DataDTO> data = response.getData();
                    // Marks a child selected when its type value equals the chosen goods_type and
                    // its own value equals goods_name. For example, a chosen {goods_type 3,
                    // goods_name 12} marks child 12 under type 3. Choices with no match are
                    // ignored.
                    for (NoticeGoodsBean mNotice_good : mNotice_goods) {
                        int goods_type = mNotice_good.getGoods_type();
                        for (AllTypeBean.DataDTO dataDTO : data) {
                            if (goods_type==dataDTO.getValue()){
                                List<ChieldDTO> childs = dataDTO.getChilds();
                                for (ChieldDTO child : childs) {
                                    if (child.getValue()==mNotice_good.getGoods_name()){
                                        child.setSelect(true);
                                    }
                                }
                            }
                        }

                    }
                    // The list is replaced in place, so the field keeps pointing at the same list
                    // object.
                    mchildsData.clear();
                    mchildsData.addAll(data);
                    // A new dialog is built from the marked tree, replacing any earlier instance,
                    // so the picker opens with the saved choices selected.
                    mGoodsTypeSelectBottomDialog= new GoodsTypeSelectBottomDialog(VoiceBroadCastSettingActivity.this, mchildsData);

                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 提交选择的货物类型
     */

    public void setNoticegood(String key,List<NoticeGoodsBean> noticeGoods) {
        // The key passed is "notice_goods", so the body looks like {"notice_goods":[...]} with the
        // beans serialized by Gson.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(key, noticeGoods);
        LoadingUtils.show(this,"");
        OkGoUtils.httpPostUpString(this, "supply/set_notice_attr", true, new Gson().toJson(parameters), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadingUtils.dismiss();
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                LoadingUtils.dismiss();
                // Nothing is done on success, because the label was already set by the observer.
                if (response.getCode() != 0) {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * 跳转系统应用设置
     */

    private void skipAttentionSetting() {
        // Both branches open the app's notification settings page; they differ only in the extras
        // that name this app.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // On Android 8.0 and later the page reads the package from the EXTRA_APP_PACKAGE key.
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else {
            // android 8.0以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // Older versions read "app_package" and "app_uid" instead, so both are supplied.
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        // NEW_TASK lets the settings page start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches every "goodsNotice" observer owned by this activity as it is destroyed.
        LiveDataBus.get().with("goodsNotice").removeObservers(this);
    }
}
