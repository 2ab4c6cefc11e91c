/*
 * Loads an existing supply listing passed in as a SupplyBatchBean.DataDTO and lets the user edit
 * and resubmit it. The form covers loading and unloading addresses, freight method and price, size
 * unit and amount, cargo type, transport requirements and contact phones. onCreate reads the
 * listing from the intent, initView builds the destination and contact lists, initData fills the
 * form from the listing and wires every click handler, and getData registers observers for the
 * view model's distance and cargo-dictionary results and for the GoodsBigType and
 * GoodsBigChildSelectType bus channels. All handlers and observers write into the shared
 * mPublishGoodsBean, which the confirm button validates and hands to viewModel.supplyAdd.
 */
package com.garnevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.ContactPersonBean;
import com.garnevex.driver.bean.DictionaryBean;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.bean.LiveDataBean;
import com.garnevex.driver.bean.PublishGoodsBean;
import com.garnevex.driver.bean.SupplyBatchBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.cartime.CarTimeUtils;
import com.garnevex.driver.common.cartime.SupplyGoodsTimeBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AndroidBug5497Workaround;
import com.garnevex.driver.constant.Constants;
import com.garnevex.driver.databinding.ActivityPublishBatchEditBinding;
import com.garnevex.driver.ui.fragment.publishgoods.adapter.CarAddPhoneAdepater;
import com.garnevex.driver.ui.fragment.publishgoods.adapter.PublishGoodsEditAddressAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.PublishOrdinaryGoodsViewModel;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.OnAddressSelectItemClickListener;
import com.garnevex.driver.view.adresss.bean.AddressNewBean;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;
import com.garnevex.driver.view.dialog.CommonTypeDownDialog;
import com.garnevex.driver.view.dialog.GoodsBigChildTypeDictionaryDialog;
import com.garnevex.driver.view.dialog.GoodsBigTypeDictionaryDialog;
import com.garnevex.driver.view.itemdecoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishBatchEditActivity extends BaseActivity<PublishOrdinaryGoodsViewModel, ActivityPublishBatchEditBinding> {
    private AddressSelectView mAddressSelectView;
    private PublishGoodsEditAddressAdapter mPublishGoodsEditAddressAdapter;
    private CarAddPhoneAdepater mContactPersonAdepater;
    /**
     * Backing list for the contact adapter; initView puts exactly one row in it, prefilled with
     * the listing's phone when there is one.
     */
    private ArrayList<ContactPersonBean> mContactPersonBeanData = new ArrayList<>();
    /**
     * Requirement groups of the currently chosen cargo type; cleared and refilled whenever the
     * type changes, and the requirement dialog only opens while it is non-empty.
     */
    private List<DictionaryTypeBean.DataDTO.ChildsDTO> mchildsData = new ArrayList<>();
    /**
     * Replaced with the picker's selection data each time a new loading address is chosen.
     */
    private List<AddressNewSelectBean> mStartAddressSelectBeanList = new ArrayList<>();
    /**
     * Every value stored here is the string form of a dictionary value, e.g. a size type of 2 is
     * stored as "2".
     */
    private PublishGoodsBean mPublishGoodsBean = new PublishGoodsBean();//发布参数
    private CommonTypeDownDialog mSizeTypeDialog;
    private List<DictionaryBean> mSizeTypeList;
    private GoodsBigChildTypeDictionaryDialog mGoodsBigChildTypeDictionaryDialog;
    private GoodsBigTypeDictionaryDialog mCommonBottomNearbySupplyDialog;
    /**
     * Loading address id, used as the from end of every distance request.
     */
    private String mSendId;//发货地
    private String dist;
    private CommonTypeDownDialog goodsTypeDialog;
    /**
     * Freight-method list chosen in initData from whichever constant list holds the listing's
     * money type; it becomes the source of goodsTypeDialog.
     */
    private List<DictionaryBean> mMoneyTypeList;
    /**
     * Destination id whose distance was last requested; compared against the remaining row after a
     * delete.
     */
    private String endId;
    /**
     * Intent extra key shared by actionstartActivity and onCreate.
     */
    private static final String SUPPLYLISTBEAN_DATADTO = "SupplyListBeanDataDTO";
    private SupplyBatchBean.DataDTO mDataDTO;
    /**
     * The listing travels as a Serializable extra, which onCreate reads back under the same key.
     */
    public static void actionstartActivity(Context context, SupplyBatchBean.DataDTO dataDTO) {
        Intent intent = new Intent(context, PublishBatchEditActivity.class);
        intent.putExtra(SUPPLYLISTBEAN_DATADTO, dataDTO);
         context.startActivity(intent);
    }
    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {

        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // Sizes the status-bar spacer from the stored "statusbarhight" preference, using 75 when
        // nothing is stored; LayoutParams height is in pixels.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("编辑货源");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        // initView and initData call mDataDTO's getters without a null check, so the activity has
        // to be started with this extra, as actionstartActivity does.
        if (getIntent()!=null){
           mDataDTO = (SupplyBatchBean.DataDTO) getIntent().getSerializableExtra(SUPPLYLISTBEAN_DATADTO);
        }

    }

    @Override
    protected void initView() {
        //多地址添加
        mAddressSelectView = new AddressSelectView(this);
        // Destination rows; initData supplies the first row from the listing and the add handler
        // appends blank ones.
        mPublishGoodsEditAddressAdapter = new PublishGoodsEditAddressAdapter(this);
        binding.rlAddressEnd.setAdapter(mPublishGoodsEditAddressAdapter);
        binding.rlAddressEnd.setLayoutManager(new LinearLayoutManager(this));
        //多收货人
        mContactPersonAdepater = new CarAddPhoneAdepater();
        binding.rvContacts.setLayoutManager(new LinearLayoutManager(this));
        // Divider 2 units thick between contact rows, with no line after the last row.
        LinearItemDecoration decoration = new LinearItemDecoration.Builder(this).setSpan(2f).setColorResource(R.color.color_E7E7E7).setShowLastLine(false).build();
        binding.rvContacts.addItemDecoration(  decoration);
        binding.rvContacts.setAdapter(mContactPersonAdepater);
        // A contact row is always added; it is prefilled only when the listing's phone is
        // non-empty, otherwise it starts blank.
        ContactPersonBean contactPersonBean = new ContactPersonBean();
        if (!TextUtils.isEmpty(mDataDTO.getPhone())) {
            contactPersonBean.setPhone(mDataDTO.getPhone());
            List<String> phoneList = new ArrayList<>();
            phoneList.add(mDataDTO.getPhone());
            contactPersonBean.setPhone(mDataDTO.getPhone() );
            // Presets the phone list to the listing's single phone; the confirm handler rebuilds
            // it from the contact rows before sending.
            mPublishGoodsBean.setPhone(phoneList);

        }

        mContactPersonBeanData.add(contactPersonBean);
        // setList receives the same ArrayList, so the adapter's later addData and removeAt calls
        // act on these rows.
        mContactPersonAdepater.setList(mContactPersonBeanData);
        //注册数据观察
        getData();

    }

    @Override
    protected void initData() {
        // Money type 0 clears and disables the price field; any other type shows the stored price,
        // e.g. type 1 with money 300 shows "300". The freight dialog handler applies the same
        // value-0 rule.
        if (mDataDTO.getMoney_type()==0){
            binding. edtMoney.setText("");
            binding. edtMoney.setEnabled(false);
        }else {
            binding. edtMoney.setText(""+mDataDTO.getMoney());
            binding. edtMoney.setEnabled(true);
        }
        // Finds the listing's money type in the money list; a match stores the value as a string,
        // shows its name, flags it selected and makes this list the freight dialog's source.
        List<DictionaryBean> moneyTypeList = Constants.getMoneyTypeList();
        for (DictionaryBean  typeBean:moneyTypeList) {
            if (mDataDTO.getMoney_type()==typeBean.getValue()){
                mPublishGoodsBean.setMoney_type(""+typeBean.getValue());
                binding.tvMoneyType.setText(typeBean.getName());
                typeBean.setSelect(true);
                mMoneyTypeList=moneyTypeList;
            }
        }
        // Second pass over the normal list; because it runs after the first, a value found in both
        // lists ends with this list's name and this list as mMoneyTypeList. If neither list holds
        // the value, the label and mMoneyTypeList are left as they were.
        List<DictionaryBean> normalType = Constants.getNormalType();
        for (DictionaryBean  typeBean:normalType) {
            if (mDataDTO.getMoney_type()==typeBean.getValue()){
                mPublishGoodsBean.setMoney_type(""+typeBean.getValue());
                binding.tvMoneyType.setText(typeBean.getName());
                typeBean.setSelect(true);
                mMoneyTypeList=normalType;
            }
        }
        // The same models list is later handed to mSizeTypeDialog, so the select flag set here is
        // what that dialog starts with.
        List<DictionaryBean> models = Constants.getModels();
        for (DictionaryBean  typeBean:models) {
            if (mDataDTO.getSize_type()==typeBean.getValue()){
                mPublishGoodsBean.setSize_type(""+typeBean.getValue());
                binding.tvSizeType.setText(typeBean.getName());
                typeBean.setSelect(true);
            }
        }
        // The listing's single destination becomes the first row, with its label from getTo and
        // its id from getTo_address.
        AddressNewSelectBean addressNewSelectBean = new AddressNewSelectBean();
        addressNewSelectBean.setStrs(mDataDTO.getTo());
        addressNewSelectBean.setIds(mDataDTO.getTo_address());
        mPublishGoodsEditAddressAdapter.addData(addressNewSelectBean);
        mSendId = mDataDTO.getFrom_address();
         binding.tvItemAddressZh.setText(mDataDTO.getFrom());
         // from_address is preset so a submit without a new loading pick still carries the
         // original one.
         mPublishGoodsBean.setFrom_address(mSendId);
        // Requests the distance only when both ids are present; setting endId here lets a later
        // loading-address change re-request for this destination. The result arrives in the
        // getSupplyDistance observer registered in getData.
        if (!TextUtils.isEmpty(mDataDTO.getTo_address())&&!TextUtils.isEmpty(mDataDTO.getFrom_address())){
            endId =mDataDTO.getTo_address();
            mSendId=mDataDTO.getFrom_address();
            viewModel.getSupplyDistance(this,mSendId ,endId );
        }
        // Fetches the cargo-type dictionary; the getSmartReconBean observer matches it against the
        // listing and rebuilds the cargo-type dialog.
        viewModel.getSmartReconGnition(this);
        binding.llItemAddressZh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mAddressSelectView.showLocation(mSendId, "", 1, true, false);
            }
        });
        binding.llGoodsType.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Created empty only when the dictionary observer has not built it yet; that
                // observer replaces it with one holding the full dictionary.
                if (mCommonBottomNearbySupplyDialog == null) {
                    mCommonBottomNearbySupplyDialog = new GoodsBigTypeDictionaryDialog(PublishBatchEditActivity.this, new ArrayList<>());
                }
                new XPopup.Builder(PublishBatchEditActivity.this).asCustom(mCommonBottomNearbySupplyDialog).show();
            }
        });
        mAddressSelectView.setOnAddressSelectItemClickListener(new OnAddressSelectItemClickListener() {
            @Override
            public void itemClick(Context context, String currentSelectId, String StrName, int type, List<AddressNewSelectBean> data) {
                // Only type 0 is handled here; it makes the picked id the new loading id.
                if (type == 0) {
                    mSendId = currentSelectId;
                    mStartAddressSelectBeanList.clear();
                    // The first selection item is read before the copy, so the picker must pass a
                    // non-empty list; get(0) on an empty list throws.
                    AddressNewSelectBean mAddressNewSelectBean = data.get(0);
                    mStartAddressSelectBeanList.addAll(data);
                    // Label choice: flag "1" shows province-city, any other non-empty flag shows
                    // province-city-area, and no flag uses StrName. An empty StrName leaves the
                    // old label.
                    if (!TextUtils.isEmpty(StrName)) {
                        if (!TextUtils.isEmpty(mAddressNewSelectBean.getFlag())) {
                            if (mAddressNewSelectBean.getFlag().equals("1")) {
                                binding.tvItemAddressZh.setText(mAddressNewSelectBean.getProvinceLabel() + "-" + mAddressNewSelectBean.getCityLabel());
                            } else {
                                binding.tvItemAddressZh.setText(mAddressNewSelectBean.getProvinceLabel() + "-" + mAddressNewSelectBean.getCityLabel() + "-" + mAddressNewSelectBean.getAreaLabel());
                            }
                        } else {
                            binding.tvItemAddressZh.setText(StrName);
                        }

                    }
                    mPublishGoodsBean.setFrom_address(mSendId);
                    // With two or more destination rows the note shows the multiple-destinations
                    // text, so a distance is fetched only for zero or one row and a known endId.
                    if (!TextUtils.isEmpty(endId)
                            && mPublishGoodsEditAddressAdapter.getData().size() < 2) {
                        viewModel.getSupplyDistance(PublishBatchEditActivity.this, mSendId, endId);
                    }
                }
            }
        });

        //添加卸货地
        mPublishGoodsEditAddressAdapter.setOnAddClickListener(new PublishGoodsEditAddressAdapter.OnitemAddListtener() {
            @Override
            public void onitemClick(int position) {

                // Appends a blank row with no ids to the adapter's own list; blank rows are
                // skipped when the confirm handler collects destinations.
                List<AddressNewSelectBean> mdata = mPublishGoodsEditAddressAdapter.getData();
                mdata.add(new AddressNewSelectBean());
                mPublishGoodsEditAddressAdapter.setList(mdata);
                mPublishGoodsEditAddressAdapter.notifyDataSetChanged();
                // E.g. one existing row plus the new blank one gives 2, which shows the
                // multiple-destinations note.
                if (mPublishGoodsEditAddressAdapter.getData().size() > 1) {
                    binding.tvDescr.setText("多个可能卸货地");
                } else {
                    binding.tvDescr.setText("");
                }
            }
        });
        mPublishGoodsEditAddressAdapter.setOneClickListener(position -> {
                // Tapping a row makes it endId and requests its distance even when several rows
                // exist; the distance observer then replaces the multiple-destinations note.
                endId = mPublishGoodsEditAddressAdapter.getItem(position).getIds();
                viewModel.getSupplyDistance(PublishBatchEditActivity.this, mSendId, endId);
        });

        // After a delete that leaves one row, the cached dist is shown if it is that row's, and
        // otherwise that row becomes endId and its distance is requested. A row without an id
        // clears the note.
        mPublishGoodsEditAddressAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only the delete icon removes a row; any other child click still falls through and
            // refreshes the note.
            if (view1.getId()== R.id.iv_delete){
                adapter.removeAt(position);
            }
            if (mPublishGoodsEditAddressAdapter.getData().size() > 1) {
                binding.tvDescr.setText("多个可能卸货地");
            } else {
                if (!TextUtils.isEmpty(mSendId)) {
                   AddressNewSelectBean item = mPublishGoodsEditAddressAdapter.getItem(0);

                    if (!TextUtils.isEmpty(item.getIds())) {


                        // Worked case: dist is "120" from destination A. If the remaining row is A
                        // the cached "120km" is shown with no request; if it is B, endId becomes B
                        // and a new request is made.
                        if (TextUtils.isEmpty(dist) || !item.getIds().equals(endId)) {
                            endId = item.getIds();
                            viewModel.getSupplyDistance(PublishBatchEditActivity.this, mSendId, endId);
                        } else {
                            binding.tvDescr.setText("装卸里程约：" + dist + "km");
                        }

                    } else {
                        binding.tvDescr.setText("");
                    }
                } else {
                    binding.tvDescr.setText("");
                }
            }

        });
        //多个收货人
        mContactPersonAdepater.setOnAddClickListener(position -> {
            // New contact rows start blank; blank phones are dropped on submit.
            ContactPersonBean mContactPersonBean = new ContactPersonBean();
            mContactPersonAdepater.addData(mContactPersonBean);
        });

        mContactPersonAdepater.setOnItemChildClickListener((adapter, view1, position) -> {
            // Every contact row can be deleted; submit then stops at the phone check.
            if (view1.getId() == R.id.iv_delete) {
                adapter.removeAt(position);
            }

        });
        //运费方式
        goodsTypeDialog = new CommonTypeDownDialog(this, mMoneyTypeList);
        // The freight dialog drops down anchored at ivSelect without shadows.
        binding.rrSelect.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                new XPopup.Builder(PublishBatchEditActivity.this).atView(binding.ivSelect)
                        .hasStatusBarShadow(false)
                        .hasShadowBg(false).asCustom(goodsTypeDialog).show();
            }
        });
        //选择运费方式
        goodsTypeDialog.setOnClick(mDictionaryBean -> {
            binding.tvMoneyType.setText(mDictionaryBean.getName());
            mPublishGoodsBean.setMoney_type("" + mDictionaryBean.getValue());
            // Value 0 clears and disables the price and forces money to "0"; other values
            // re-enable the field and leave the price to be read on submit.
            if (mDictionaryBean.getValue() == 0) {
                binding. edtMoney.setEnabled(false);
                binding. edtMoney.setText("");
                binding. edtMoney.setHint("");
                mPublishGoodsBean.setMoney("0");
            } else {
                binding. edtMoney.setEnabled(true);
                binding. edtMoney.setHint("请输入价格");
            }
            // Logs the chosen entry at error level through Logger.
            Logger.e("onSingleClick" + mDictionaryBean.toString());
        });
        //重量/体积 字典表
        mSizeTypeDialog = new CommonTypeDownDialog(this, models);
        // The size dialog drops down anchored at ivSizeType, the same way as the freight dialog.
        binding.rrSize.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                new XPopup.Builder(PublishBatchEditActivity.this).atView(binding.ivSizeType)
                        .hasStatusBarShadow(false)
                        .hasShadowBg(false).asCustom(mSizeTypeDialog).show();
            }
        });
        mSizeTypeDialog.setOnClick(dictionaryBean -> {
            binding.tvSizeType.setText(dictionaryBean.getName());
            // Stored as the string form of the picked value, matching the other dictionary fields.
            mPublishGoodsBean.setSize_type("" + dictionaryBean.getValue());
        });
        //运输需求
        binding.llNeed.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The requirement dialog needs the groups of a chosen cargo type; without them
                // only a toast is shown.
                if (mchildsData != null && mchildsData.size() > 0) {
                    // Fallback empty dialog; the cargo-type and dictionary observers normally
                    // replace it with one built from mchildsData.
                    if (mGoodsBigChildTypeDictionaryDialog == null) {
                        mGoodsBigChildTypeDictionaryDialog = new GoodsBigChildTypeDictionaryDialog(PublishBatchEditActivity.this, new ArrayList<>());
                    }
                    new XPopup.Builder(PublishBatchEditActivity.this).enableDrag(false).asCustom(mGoodsBigChildTypeDictionaryDialog).show();
                }else {
                    ToastUtils.showShort("请先添加货物类型");
                }
            }
        });
        //确认发布
        binding.tvConfirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Checks run in form order, and each failure shows a toast and returns, so only
                // the first missing field is reported and nothing is sent.
                if (TextUtils.isEmpty(binding.tvGoodsType.getText().toString().trim())) {
                    ToastUtils.showShort("请选择货物类型");
                    return;
                }
                //装货地
                if (TextUtils.isEmpty(binding.tvItemAddressZh.getText().toString().trim())) {
                    ToastUtils.showShort("请选择装货地 ");
                    return;
                }
                //卸货地
                List<String> mEndID = new ArrayList<>();
                mEndID.clear();
                // Collects only rows with an id, e.g. rows A, blank, B give [A, B]; the result
                // replaces to_address.
                for (AddressNewSelectBean bean : mPublishGoodsEditAddressAdapter.getData()) {
                    String ids = bean.getIds();
                    if (!TextUtils.isEmpty(ids)) {
                        mEndID.add(ids);
                    }
                }
                if (mEndID.size() == 0) {
                    ToastUtils.showShort("请选择卸货地 ");
                    return;
                }
                mPublishGoodsBean.setTo_address(mEndID);
                // Only the displayed requirement text is checked, not the individual requirement
                // fields in mPublishGoodsBean.
                if (TextUtils.isEmpty(binding.tvNeed.getText().toString().trim())) {
                    ToastUtils.showShort("请输入发货需求");
                    return;
                }

                String trim = binding.tvMoneyType.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("请选择运费方式");
                    return;
                }

                // The check compares the displayed label, not the stored value. For the "电议" label
                // no price is read and money stays as set earlier; any other label requires a
                // trimmed price.
                if (!trim.equals("电议")) {
                    String Money = binding.edtMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(Money)) {
                        ToastUtils.showShort("请输入价格");
                        return;
                    }
                    mPublishGoodsBean.setMoney(Money);
                }
                //重量/体积

                if (TextUtils.isEmpty(binding.tvSizeType.getText().toString())) {
                    ToastUtils.showShort("请选择重量与体积单位");
                    return;
                }
                //重量/体积

                String size = binding.edtSize.getText().toString();
                if (TextUtils.isEmpty(size)) {
                    ToastUtils.showShort("请输入重量与体积");
                    return;
                }
                mPublishGoodsBean.setSize(size);
                //联系人
                List<ContactPersonBean> data = mContactPersonAdepater.getData();
                List<String> mPhones = new ArrayList<>();
                mPhones.clear();
                // Keeps only non-empty phones in row order; this list replaces the one preset in
                // initView.
                for (int i = 0; i < data.size(); i++) {
                    ContactPersonBean contactPersonBean = data.get(i);
                    if (!TextUtils.isEmpty(contactPersonBean.getPhone())) {
                        mPhones.add(contactPersonBean.getPhone());
                    }

                }
                if (mPhones.size() == 0) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                mPublishGoodsBean.setPhone(mPhones);
                //发布点击事件
                viewModel.supplyAdd(PublishBatchEditActivity.this, mPublishGoodsBean);
            }
        });

    }

    @Override
    protected void initlister() {
        // The toolbar back button only finishes the activity, discarding unsent edits.
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();

            }
        });
    }
    /**
     * All four observers are tied to this activity's lifecycle and write into mPublishGoodsBean
     * and the form.
     */
    public void getData() {


        // dist keeps the last distance received, which is endId's. The delete handler reuses it
        // when the remaining row is endId.
        viewModel.getSupplyDistance().observe(this, s -> {
            dist = s;
            // Shown whatever the number of destination rows, so any returned distance replaces the
            // multiple-destinations note.
            binding.tvDescr.setText("装卸里程约：" + dist + "km");
        });
        // A picked cargo type shows its name, stores its value, swaps in its requirement groups
        // and builds a fresh requirement dialog from them.
        LiveDataBus.get().with("GoodsBigType", DictionaryTypeBean.DataDTO.class)
                .observe(this, new Observer<DictionaryTypeBean.DataDTO>() {
                    @Override
                    public void onChanged(DictionaryTypeBean.DataDTO dataDTO) {
                        binding.tvGoodsType.setText(dataDTO.getName());
                        mPublishGoodsBean.setGoods_type("" + dataDTO.getValue());
                        List<DictionaryTypeBean.DataDTO.ChildsDTO> childs = dataDTO.getChilds();
                        //表示选择的货物类型
                        mchildsData.clear();
                        mchildsData.addAll(childs);
                        mGoodsBigChildTypeDictionaryDialog = new GoodsBigChildTypeDictionaryDialog(PublishBatchEditActivity.this, mchildsData);

                    }
                });
        // Matches the listing's goods type against each dictionary entry. On a match it flags the
        // stored choices as selected, fills mPublishGoodsBean from them and builds the requirement
        // text. The cargo-type dialog is rebuilt afterward either way.
        viewModel.getSmartReconBean().observe(this, dictionaryTypeBeans -> {
            if (mDataDTO!=null){
                int goods_type = mDataDTO.getGoods_type();
                // One builder is shared by all groups; every matched name is followed by a comma.
                StringBuilder builder = new StringBuilder();
                for (DictionaryTypeBean.DataDTO dataDTO : dictionaryTypeBeans) {

                    if (dataDTO.getValue()==goods_type){

                        mPublishGoodsBean.setGoods_type("" + dataDTO.getValue());
                        binding.tvGoodsType.setText(dataDTO.getName());
                        dataDTO.setSelect(true);
                        // Cleared before the matched type's groups are added back after the group
                        // loop.
                        mchildsData.clear();
                        List<DictionaryTypeBean.DataDTO.ChildsDTO> childsDTOList = dataDTO.getChilds();
                        for (DictionaryTypeBean.DataDTO.ChildsDTO childsDTO:childsDTOList) {


                            // Groups are recognised by code; a group with any other code adds no
                            // text but is still passed on to the requirement dialog.
                            if (childsDTO.getCode().equals("goods_name")) {
                                int goods_name = mDataDTO.getGoods_name();
                                for (ChieldDTO chieldDTO:childsDTO.getChilds()) {

                                    // Single-choice groups: the child whose value equals the
                                    // stored int is flagged, its name appended and its value
                                    // stored as a string.
                                    if (chieldDTO.getValue()==goods_name){
                                        chieldDTO.setSelect(true);
                                        builder .append(chieldDTO.getName()).append(",");
                                        mPublishGoodsBean.setGoods_name(""+ chieldDTO.getValue());
                                    }

                                }
                            }else  if (childsDTO.getCode().equals("car_type")) {
                                int car_type = mDataDTO.getCar_type();
                                for (ChieldDTO chieldDTO:childsDTO.getChilds()) {

                                    if (chieldDTO.getValue()==car_type){
                                        chieldDTO.setSelect(true);
                                        builder .append(chieldDTO.getName()).append(",");
                                        mPublishGoodsBean.setCar_type(""+ chieldDTO.getValue());
                                    }

                                }
                            }else    if (childsDTO.getCode().equals("car_num")) {
                                int car_num = mDataDTO.getCar_num();
                                for (ChieldDTO chieldDTO:childsDTO.getChilds()) {

                                    if (chieldDTO.getValue()==car_num){
                                        chieldDTO.setSelect(true);
                                        builder .append(chieldDTO.getName()).append(",");
                                        mPublishGoodsBean.setCar_num(""+ chieldDTO.getValue());
                                    }

                                }
                            }

                            else  if (childsDTO.getCode().equals("do_time")) {
                                 // The do_time group has no choice list. Its time bean and the
                                 // publish bean are filled from the stored date and hour instead,
                                 // and the timestamp is derived from do_date.
                                 SupplyGoodsTimeBean timeBean = childsDTO.getTimeBean();
                                timeBean.setHourTimeName(mDataDTO.getDo_time());
                                timeBean.setTimeName(mDataDTO.getDo_date());
                                timeBean.setTime(CarTimeUtils.gettimestamp(mDataDTO.getDo_date()));
                                mPublishGoodsBean.setDo_time(mDataDTO.getDo_time());
                                mPublishGoodsBean.setDo_date(mDataDTO.getDo_date());


                            }
                            else   if (childsDTO.getCode().equals("payment_methods")) {
                                int payment_methods = mDataDTO.getPayment_methods();
                                for (ChieldDTO chieldDTO:childsDTO.getChilds()) {

                                    if (chieldDTO.getValue()==payment_methods){
                                        chieldDTO.setSelect(true);
                                        builder .append(chieldDTO.getName()).append(",");
                                        mPublishGoodsBean.setPayment_methods(""+ chieldDTO.getValue());
                                    }

                                }
                            }
                            else  if (childsDTO.getCode().equals("ask")) {
                                // Multi-choice group: the whole stored list is copied to the bean,
                                // then each stored int is matched against every child, e.g. ask
                                // [1, 4] flags children 1 and 4 and appends their names in ask
                                // order.
                                List<Integer> ask = mDataDTO.getAsk();
                                 List<ChieldDTO> askList = childsDTO.getChilds();
                                mPublishGoodsBean.setAsk(ask);
                                for (int j:ask) {
                                    for (ChieldDTO chilOld : askList) {

                                        if (j == chilOld.getValue()) {
                                            builder .append(chilOld.getName()).append(",");
                                            chilOld.setSelect(true);
                                        }
                                    }
                                }


                            }
                            // Runs after each group, so the text is rewritten every pass and the
                            // last pass holds all names; the trailing comma is cut, e.g. "A,B,"
                            // becomes "A,B", and an empty builder gives "".
                            binding.tvNeed.setText(builder.length() > 0 ? builder.toString().substring(0,builder.length()-1) : "");
                        }

                        // The matched type's groups become mchildsData, which the requirement
                        // dialog below is built from.
                        mchildsData.addAll(dataDTO.getChilds());


                        mGoodsBigChildTypeDictionaryDialog= new GoodsBigChildTypeDictionaryDialog(this,mchildsData );


                    }


                }
            }

            // Rebuilt with the full dictionary, replacing any empty dialog made lazily by the
            // cargo-type click; the matched entry carries its select flag.
            mCommonBottomNearbySupplyDialog = new GoodsBigTypeDictionaryDialog(this, dictionaryTypeBeans );
        });
        // The requirement result has two parts: getData drives the displayed text and getParms
        // drives the bean fields.
        LiveDataBus.get().with("GoodsBigChildSelectType", LiveDataBean.class).observe(this, new Observer<LiveDataBean>() {
            @Override
            public void onChanged(LiveDataBean liveDataBean) {
                StringBuilder builder = new StringBuilder();
                if (liveDataBean.getData()!=null){
                    for (DictionaryTypeBean.DataDTO.ChildsDTO childsDTO:liveDataBean.getData()) {
                        // do_time shows as date-hour from its time bean, and other groups list
                        // their selected children. These entries are joined with 、, whereas the
                        // initial fill uses commas.
                        if (childsDTO. getCode().equals("do_time")) {
                             SupplyGoodsTimeBean timeBean = childsDTO.getTimeBean();
                            builder.append(timeBean. getTimeName()+"-"+timeBean. getHourTimeName()). append("、");
                        }else {

                            for (ChieldDTO chieldDTO : childsDTO.getChilds()) {
                                if (chieldDTO.isSelect()) {

                                    builder .append(chieldDTO.getName()). append("、");
                                }

                            }
                        }
                    }

                    // Same trailing-separator trim; when getData is null the displayed text is
                    // left unchanged.
                    binding.tvNeed.setText(builder.length() > 0 ? builder.toString().substring(0,builder.length()-1) : "");
                }


                // Each known key is copied into the bean, stored as a string except ask, which is
                // cast to List<Integer>; unknown keys are ignored.
                for (Map.Entry<String, Object> entry : liveDataBean.getParms().entrySet()) {
                    if (entry.getKey().equals("car_num")) {
                        mPublishGoodsBean.setCar_num(""+entry.getValue());
                    } else if (entry.getKey().equals("car_type")) {
                        mPublishGoodsBean.setCar_type(""+entry.getValue());
                    } else if (entry.getKey().equals("ask")) {
                        List<Integer> mValue = ( List<Integer>)entry.getValue();
                        mPublishGoodsBean.setAsk(mValue);
                    } else if (entry.getKey().equals("payment_methods")) {
                        mPublishGoodsBean.setPayment_methods(""+entry.getValue());
                    }else if (entry.getKey().equals("do_time")){
                        mPublishGoodsBean.setDo_time(""+entry.getValue());
                    }else if (entry.getKey().equals("goods_name")){
                        mPublishGoodsBean.setGoods_name(""+entry.getValue());
                    }else if (entry.getKey().equals("do_date")){
                        mPublishGoodsBean.setDo_date(""+entry.getValue());
                    }

                }
            }
        });
    }

    /**
     * Walks the application's region tree, province then city then area, and appends the value
     * path of every node whose value equals ids. E.g. a city value C under province P gives "P,C".
     * An empty tree gives "".
     */
    private String getIncomingDataDisplay(String ids) {
        List<AddressNewBean> mRegionBeanList = IApp.getInstance().getmRegionBeanList();
        StringBuilder builder = new StringBuilder();

        //省
        for (int p = 0; p < mRegionBeanList.size(); p++) {


            // A province match skips that province's cities; several matches across the tree are
            // concatenated with no separator.
            if (ids.equals(mRegionBeanList.get(p).getValue())) {
                builder.append(mRegionBeanList.get(p).getValue());
                continue;
            }
            //市
            List<AddressNewBean> citys = mRegionBeanList.get(p).getChildren();
            for (int i = 0; i < citys.size(); i++) {
                if (ids.equals(citys.get(i).getValue())) {
                    builder.append(mRegionBeanList.get(p).getValue()).append(",").append(citys.get(i).getValue());
                    // A city match skips that city's areas and moves on to the next city.
                    continue;
                }
                //县区
                List<AddressNewBean> areas = citys.get(i).getChildren();
                for (int j = 0; j < areas.size(); j++) {
                    if (areas.get(j).getValue().equals(ids)) {
                        builder.append(mRegionBeanList.get(p).getValue()).append(",")
                                .append(citys.get(i).getValue()).append(",").append(areas.get(j).getValue());
                    }
                }

            }
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's observers from both bus channels after the base teardown.
        LiveDataBus.get().with("GoodsBigChildSelectType").removeObservers(this);
        LiveDataBus.get().with("GoodsBigType").removeObservers(this);
    }
}
