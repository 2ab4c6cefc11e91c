/*
 * Collects and submits a less-than-truckload shipment request. The user picks a loading address in
 * an AddressSelectView sheet, fills one or more unloading rows in PublishGoodsAddressAdapter,
 * picks a cargo category and requirement options from dialogs that report back through
 * LiveDataBus, and sets the freight mode, price, size and contact phones. Each choice is written
 * into the shared mPublishGoodsBean. The confirm button checks the fields in a fixed order, then
 * passes the bean to viewModel.supplyAdd. mSendId and endId drive the distance query, and
 * mGoodtype decides which freight list is offered and whether size is required. initListener uses
 * the adapters and the address view built in initView, so it must run after initView.
 */
package com.garnevex.driver.ui.fragment.publishgoods;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.ContactPersonBean;
import com.garnevex.driver.bean.DictionaryBean;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.bean.LiveDataBean;
import com.garnevex.driver.bean.PublishGoodsBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.cartime.SupplyGoodsTimeBean;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.constant.Constants;
import com.garnevex.driver.databinding.FragmnetPublishOrdinaryGoodsBinding;
import com.garnevex.driver.ui.fragment.publishgoods.adapter.CarAddPhoneAdepater;
import com.garnevex.driver.ui.fragment.publishgoods.adapter.PublishGoodsAddressAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.PublishOrdinaryGoodsViewModel;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.OnAddressSelectItemClickListener;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;
import com.garnevex.driver.view.dialog.CommonTypeDownDialog;
import com.garnevex.driver.view.dialog.GoodsBigChildTypeDictionaryDialog;
import com.garnevex.driver.view.dialog.GoodsBigTypeDictionaryDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发货 普通零担发货
 */
public class PublishOrdinaryGoodsFragment extends BaseLazyFragment<PublishOrdinaryGoodsViewModel, FragmnetPublishOrdinaryGoodsBinding> {
    /**
     * Bottom sheet for choosing the loading address; its selection callback is attached in
     * initListener.
     */
    private AddressSelectView mAddressSelectView;
    /**
     * Rows of unloading addresses; on submit only rows with non-empty getIds are sent.
     */
    private PublishGoodsAddressAdapter mPublishGoodsAddressAdapter;//收货地址
    private CommonTypeDownDialog goodsTypeDialog;//货物类型
    private CommonTypeDownDialog mSizeTypeDialog;//物资规格
    /**
     * Starts with one entry holding the stored login phone, so a contact row is shown before the
     * user adds any.
     */
    private ArrayList<ContactPersonBean> mContactPersonBeanData = new ArrayList<>();
    private CarAddPhoneAdepater mContactPersonAdepater;//联系人
    private GoodsBigTypeDictionaryDialog mCommonBottomNearbySupplyDialog;//选择货物大类型
    /**
     * Child options of the chosen cargo category, refilled each time a category arrives on the
     * "GoodsBigType" bus; the requirements button refuses to open while it is empty.
     */
    private List<DictionaryTypeBean.DataDTO.ChildsDTO> mchildsData = new ArrayList<>();
    private GoodsBigChildTypeDictionaryDialog mGoodsBigChildTypeDictionaryDialog;//子类型
    /**
     * Last distance string received from the view model, shown in tvDescr.
     */
    private String dist;

    /**
     * Entries from the last loading-address selection, handed back to showBottom each time the
     * sheet is opened.
     */
    private List<AddressNewSelectBean> mStartAddressSelectBeanList = new ArrayList<>();
    /**
     * 装货地id
     */
    private String mSendId;
    /**
     * Ids of the unloading row clicked most recently; together with mSendId it triggers a distance
     * query.
     */
    private String endId;
    /**
     * Request body built up piece by piece by the listeners and completed in the confirm handler.
     */
    private PublishGoodsBean mPublishGoodsBean = new PublishGoodsBean();
    /**
     * Value of the chosen cargo category, default 1; with 1 the freight dialog uses
     * getMoneyTypeList and the size fields are neither shown nor required.
     */
    private int mGoodtype = 1;

    @Override
    protected void initView(View view) {
        mAddressSelectView = new AddressSelectView(requireActivity());
        mPublishGoodsAddressAdapter = new PublishGoodsAddressAdapter(requireActivity());
        binding.rlAddressEnd.setAdapter(mPublishGoodsAddressAdapter);
        binding.rlAddressEnd.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Seeds one blank row so there is always an unloading address to fill on first display.
        mPublishGoodsAddressAdapter.addData(new AddressNewSelectBean());//默认一个
        mContactPersonAdepater = new CarAddPhoneAdepater();
        binding.rvContacts.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rvContacts.setAdapter(mContactPersonAdepater);
        //默认登录联系人
        String phone_origin = SpUtil.getInstance().getString("phone_origin");
        ContactPersonBean contactPersonBean = new ContactPersonBean();
        contactPersonBean.setPhone(phone_origin);
        mContactPersonBeanData.add(contactPersonBean);
        mContactPersonAdepater.setList(mContactPersonBeanData);
    }

    @Override
    protected void initData() {
        // Every distance result replaces the description, e.g. "12" becomes "装卸里程约：12km",
        // overwriting any multi-address text set earlier.
        viewModel.getSupplyDistance().observe(this, NewDistance -> {
            dist = NewDistance;
            binding.tvDescr.setText("装卸里程约：" + dist + "km");
        });
    }

    @Override
    protected void initListener() {
        //装货地址
        binding.llItemAddressZh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mAddressSelectView.showBottom(0, mStartAddressSelectBeanList, 1);
            }
        });

        //选择货物大类型
        binding.llGoodsType.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Built lazily with an empty list if the category list has not arrived yet; the
                // getSmartReconBean observer later replaces it with the loaded list.
                if (mCommonBottomNearbySupplyDialog == null) {
                    mCommonBottomNearbySupplyDialog = new GoodsBigTypeDictionaryDialog(requireActivity(), new ArrayList<DictionaryTypeBean.DataDTO>());
                }
                new XPopup.Builder(requireActivity())
                        .asCustom(mCommonBottomNearbySupplyDialog)
                        .show();
            }
        });


        //监听装货地
        mAddressSelectView.setOnAddressSelectItemClickListener(new OnAddressSelectItemClickListener() {
            @Override
            public void itemClick(Context mContext, String Id, String content, int type, List<AddressNewSelectBean> mAddressSelectBeanList) {
                // Only type 0 is handled; other types leave the form untouched.
                if (type == 0) {//装货地
                    mSendId = Id;
                    mStartAddressSelectBeanList.clear();
                    // The first entry is read before anything is checked, so the callback expects
                    // a non-empty list.
                    AddressNewSelectBean addressSelectBean = mAddressSelectBeanList.get(0);
                    // The selection is copied rather than referenced, so later changes to the
                    // callback's list do not alter what the sheet reopens with.
                    mStartAddressSelectBeanList.addAll(mAddressSelectBeanList);
                    if (!TextUtils.isEmpty(content)) {
                        // Label rule: flag "1" shows province-city only, any other non-empty flag
                        // adds the area, and no flag falls back to the raw content; empty content
                        // leaves the label as it was.
                        if (!TextUtils.isEmpty(addressSelectBean.getFlag())) {
                            if (addressSelectBean.getFlag().equals("1")) {
                                binding.tvItemAddressZh.setText(addressSelectBean.getProvinceLabel() + "-" + addressSelectBean.getCityLabel());
                            } else {
                                binding.tvItemAddressZh.setText(addressSelectBean.getProvinceLabel() + "-" + addressSelectBean.getCityLabel() + "-" + addressSelectBean.getAreaLabel());

                            }
                        } else {
                            binding.tvItemAddressZh.setText(content);
                        }
                    }
                    // Stored even when content was empty, so the bean tracks the id independently
                    // of the label.
                    mPublishGoodsBean.setFrom_address(mSendId);
                    // Distance is requested only when an unloading id is known and there is a
                    // single unloading row; with two or more rows the "multiple" text stays.
                    if (!TextUtils.isEmpty(endId)) {
                        if (mPublishGoodsAddressAdapter.getData().size() < 2) {
                            viewModel.getSupplyDistance(requireActivity(), mSendId, endId);
                        }
                    }
                }
            }
        });
        //添加地址
        mPublishGoodsAddressAdapter.setOnAddClickListener(new PublishGoodsAddressAdapter.OnitemAddListtener() {
            @Override
            public void onitemClick(int pst) {
                // Adds a blank row to the current data and refreshes the whole list.
                List<AddressNewSelectBean> data = mPublishGoodsAddressAdapter.getData();
                AddressNewSelectBean addressNewSelectBean = new AddressNewSelectBean();
                data.add(addressNewSelectBean);
                mPublishGoodsAddressAdapter.setList(data);
                mPublishGoodsAddressAdapter.notifyDataSetChanged();
                // After adding, the count is usually above one; it is exactly one only when every
                // row had been deleted before, and then the description is cleared.
                if (mPublishGoodsAddressAdapter.getData().size() > 1) {
                    binding.tvDescr.setText("多个可能卸货地");
                } else {
                    binding.tvDescr.setText("");
                }
            }
        });
        //点击事件
        mPublishGoodsAddressAdapter.setOneClickListener(new PublishGoodsAddressAdapter.OnitemOneListtener() {
            @Override
            public void onitemClick(int pst) {

                // Clicking a row records its ids as endId; e.g. with loading id "A" already chosen
                // and row ids "B", the query is made for A→B.
                AddressNewSelectBean item = mPublishGoodsAddressAdapter.getItem(pst);
                endId = item.getIds();//卸货地
                if (!TextUtils.isEmpty(mSendId)) {
                    viewModel.getSupplyDistance(requireActivity(), mSendId, endId);
                }
            }
        });
        //删除
        mPublishGoodsAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the delete icon removes a row, but the description below is recomputed after
            // any child click.
            if (view.getId() == R.id.iv_delete) {
                adapter.removeAt(position);
                adapter.notifyDataSetChanged();
            }
            // With two or more rows left the text reads "多个可能卸货地"; with one row and a loading
            // address chosen, the distance is re-queried from that row's ids if it has any.
            if (mPublishGoodsAddressAdapter.getData().size() > 1) {
                binding.tvDescr.setText("多个可能卸货地");
            } else {
                if (!TextUtils.isEmpty(mSendId)) {
                    // This reads row 0 without checking that a row is left.
                    AddressNewSelectBean addressNewSelectBean = mPublishGoodsAddressAdapter.getItem(0);
                    if (TextUtils.isEmpty(addressNewSelectBean.getIds())) {
                        binding.tvDescr.setText("");
                    } else {
                        binding.tvDescr.setText("");
                        viewModel.getSupplyDistance(requireActivity(), mSendId, addressNewSelectBean.getIds());
                    }
                } else {
                    binding.tvDescr.setText("");
                }

            }


        });
        //添加联系人
        mContactPersonAdepater.setOnAddClickListener(new CarAddPhoneAdepater.OnitemAddListtener() {
            @Override
            public void onitemClick(int pst) {
                // Appends a blank contact row to be filled in the list.
                ContactPersonBean contactPersonBean = new ContactPersonBean();
                mContactPersonAdepater.addData(contactPersonBean);
            }
        });
        //删除
        mContactPersonAdepater.setOnItemChildClickListener((adapter, view, position) -> {
            // Nothing keeps a minimum number of contacts; with none left, submit stops at the
            // phone prompt.
            if (view.getId() == R.id.iv_delete) {
                adapter.removeAt(position);
            }
        });
        //选择运费条件
        binding.rrSelect.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The option list depends on the category: value 1 uses the money-type list, any
                // other value the normal list.
                if (mGoodtype == 1) {
                    goodsTypeDialog = new CommonTypeDownDialog(requireActivity(), Constants.getMoneyTypeList());
                } else {
                    goodsTypeDialog = new CommonTypeDownDialog(requireActivity(), Constants.getNormalType());
                }
                new XPopup.Builder(requireActivity())
                        .isViewMode(true)
                        .atView(binding.ivSelect)
                        .hasStatusBarShadow(false)//不启用状态栏阴影
                        .hasShadowBg(false)
                        .asCustom(goodsTypeDialog)
                        .show();
                // The dialog is created anew on each click, so this listener is attached to the
                // instance just shown.
                goodsTypeDialog.setOnClick(new CommonTypeDownDialog.OnClickListener() {
                    @Override
                    public void onClick(DictionaryBean info) {
                        binding.tvMoneyType.setText(info.getName());
                        mPublishGoodsBean.setMoney_type(info.getValue() + "");
                        // Value 0 locks the price field, clears it and sets money to "0"; any
                        // other value unlocks it and restores the hint.
                        if (info.getValue() == 0) {
                            binding.edtMoney.setEnabled(false);
                            binding.edtMoney.setText("");
                            binding.edtMoney.setHint("");
                            mPublishGoodsBean.setMoney("0");
                        } else {
                            binding.edtMoney.setEnabled(true);
                            binding.edtMoney.setHint("请输入价格");
                        }

                        Log.e("onSingleClick", info.toString());
                    }
                });
            }
        });

        //选择物资规格
        binding.rrSize.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Size units come from Constants.getModels; the chosen value is stored as text in
                // size_type.
                mSizeTypeDialog = new CommonTypeDownDialog(requireActivity(), Constants.getModels());
                new XPopup.Builder(requireActivity())
                        .atView(binding.ivSizeType)
                        .hasStatusBarShadow(false)//不启用状态栏阴影
                        .hasShadowBg(false)
                        .asCustom(mSizeTypeDialog)
                        .show();
                mSizeTypeDialog.setOnClick(new CommonTypeDownDialog.OnClickListener() {
                    @Override
                    public void onClick(DictionaryBean info) {
                        binding.tvSizeType.setText(info.getName());
                        mPublishGoodsBean.setSize_type(info.getValue() + "");
                    }
                });
            }
        });

        //发货需要
        binding.llNeed.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Requirements can be chosen only after a cargo category has filled mchildsData.
                if (mchildsData != null && mchildsData.size() > 0) {
                    if (mGoodsBigChildTypeDictionaryDialog == null) {
                        // Empty fallback; normally the GoodsBigType observer has already built
                        // this dialog with the category's children.
                        mGoodsBigChildTypeDictionaryDialog = new GoodsBigChildTypeDictionaryDialog(requireActivity(), new ArrayList<DictionaryTypeBean.DataDTO.ChildsDTO>());
                    }
                    new XPopup.Builder(requireActivity()).enableDrag(false)
                            .asCustom(mGoodsBigChildTypeDictionaryDialog)
                            .show();
                } else {
                    ToastUtils.showShort("请先添加货物类型");
                }

            }
        });

        //确认发货
        binding.tvConfirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!isAudit()) {
                    return;
                }
                // Checks run in display order and each failure shows a toast and returns, so only
                // the first missing field is reported.
                String goods_type = binding.tvGoodsType.getText().toString().trim();
                if (TextUtils.isEmpty(goods_type)) {
                    ToastUtils.showShort("请选择货物类型");
                    return;
                }
                String zhuang_goods_address = binding.tvItemAddressZh.getText().toString().trim();
                if (TextUtils.isEmpty(zhuang_goods_address)) {
                    ToastUtils.showShort("请选择装货地 ");
                    return;
                }
                // Collects ids of filled rows only, e.g. rows [A, blank, B] send [A, B]; all blank
                // triggers the prompt.
                List<String> receive_goods_addressList = new ArrayList<>();
                receive_goods_addressList.clear();
                List<AddressNewSelectBean> data1 = mPublishGoodsAddressAdapter.getData();
                for (AddressNewSelectBean addressNewSelectBean : data1) {
                    String goods_address = addressNewSelectBean.getIds();
                    if (!TextUtils.isEmpty(goods_address)) {
                        receive_goods_addressList.add(goods_address);
                    }
                }
                if (receive_goods_addressList.size() == 0) {
                    ToastUtils.showShort("请选择卸货地 ");
                    return;
                }
                mPublishGoodsBean.setTo_address(receive_goods_addressList);

                String need = binding.tvNeed.getText().toString().trim();
                if (TextUtils.isEmpty(need)) {
                    ToastUtils.showShort("请输入发货需求");
                    return;
                }
                String moneyType = binding.tvMoneyType.getText().toString();
                if (TextUtils.isEmpty(moneyType)) {
                    ToastUtils.showShort("请选择运费方式");
                    return;
                }

                // A price is required unless the freight label is exactly "电议"; otherwise the
                // typed price overwrites any earlier money value.
                if (!moneyType.equals("电议")) {
                    String money = binding.edtMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.showShort("请输入价格");
                        return;
                    }
                    mPublishGoodsBean.setMoney(money);

                }
                String sizeType = binding.tvSizeType.getText().toString();
                // Size is checked only for categories other than "1", matching the size row being
                // hidden for value 1.
                if (!mPublishGoodsBean.getGoods_type().equals("1")) {
                    if (TextUtils.isEmpty(sizeType)) {
                        ToastUtils.showShort("请选择重量与体积单位");
                        return;
                    }
                    String size = binding.edtSize.getText().toString();
                    if (TextUtils.isEmpty(size)) {
                        ToastUtils.showShort("请输入重量与体积");
                        return;
                    }
                    mPublishGoodsBean.setSize(size);
                }
                List<ContactPersonBean> data = mContactPersonAdepater.getData();
                List<String> phone = new ArrayList<>();
                phone.clear();
                // Non-empty phones are collected in row order, so blank contact rows are dropped.
                for (int i = 0; i < data.size(); i++) {
                    ContactPersonBean contactPersonBean = data.get(i);
                    if (!TextUtils.isEmpty(contactPersonBean.getPhone())) {
                        phone.add(contactPersonBean.getPhone());
                    }
                }
                if (phone.size() == 0) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                mPublishGoodsBean.setPhone(phone);
                // The bean is submitted only after every check above has passed.
                viewModel.supplyAdd(requireActivity(), mPublishGoodsBean);
            }
        });
        // Registers the bus and view-model observers as the last step of listener setup.
        getData();
    }


    public void getData() {

        //货物大类型
        LiveDataBus.get().with("GoodsBigType", DictionaryTypeBean.DataDTO.class).observe(this, new Observer<DictionaryTypeBean.DataDTO>() {
            @Override
            public void onChanged(DictionaryTypeBean.DataDTO info) {
                binding.tvGoodsType.setText(info.getName());
                mGoodtype = info.getValue();
                mPublishGoodsBean.setGoods_type(info.getValue() + "");

                List<DictionaryTypeBean.DataDTO.ChildsDTO> childs = info.getChilds();
                mchildsData.clear();
                mchildsData.addAll(childs);
                mGoodsBigChildTypeDictionaryDialog = new GoodsBigChildTypeDictionaryDialog(requireActivity(), mchildsData);
                binding.llType.setVisibility(View.VISIBLE);

                // Size inputs are hidden for value 1 and shown for any other value, matching the
                // submit check.
                if (info.getValue() == 1) {
                    binding.llSize.setVisibility(View.GONE);
                } else {
                    binding.llSize.setVisibility(View.VISIBLE);
                }
            }
        });

        //货物类型
        viewModel.getSmartReconBean().observe(this, new Observer<List<DictionaryTypeBean.DataDTO>>() {
            @Override
            public void onChanged(List<DictionaryTypeBean.DataDTO> list) {
                mCommonBottomNearbySupplyDialog = new GoodsBigTypeDictionaryDialog(requireActivity(), list);
            }
        });
        viewModel.getSmartReconBean().observe(this, new Observer<List<DictionaryTypeBean.DataDTO>>() {
            @Override
            public void onChanged(List<DictionaryTypeBean.DataDTO> list) {
                mCommonBottomNearbySupplyDialog = new GoodsBigTypeDictionaryDialog(requireActivity(), list);
            }
        });

        // Builds the requirements summary and copies the chosen parameters into the bean.
        LiveDataBus.get().with("GoodsBigChildSelectType", LiveDataBean.class).observe(this, new Observer<LiveDataBean>() {
            @Override
            public void onChanged(LiveDataBean mLiveDataBean) {
                // Each item gets a trailing "、", which is cut off at the end, e.g. "冷藏、整车、"
                // becomes "冷藏、整车".
                StringBuilder builder = new StringBuilder();
                if (mLiveDataBean.getData() != null) {
                    for (DictionaryTypeBean.DataDTO.ChildsDTO info : mLiveDataBean.getData()) {
                        // Time entries show timeName-hourTimeName instead of their child options.
                        if (info.getCode().equals("do_time")) {//时间
                            SupplyGoodsTimeBean timeBean = info.getTimeBean();
                            builder.append(timeBean.getTimeName() + "-" + timeBean.getHourTimeName()).append("、");
                            continue;
                        }
                        for (ChieldDTO chieldDTO : info.getChilds()) {
                            if (chieldDTO.isSelect()) {
                                builder.append(chieldDTO.getName()).append("、");
                            }
                        }

                    }
                    //去掉末尾的分隔符
                    binding.tvNeed.setText(builder.length() > 0 ? builder.toString().substring(0, builder.length() - 1) : "");
                }
                // Parameters are copied by key and unknown keys are ignored; values become text by
                // string concatenation, except "ask", which is cast to a list of strings.
                for (Map.Entry<String, Object> entry : mLiveDataBean.getParms().entrySet()) {
                    if (entry.getKey().equals("car_num")) {//车长
                        mPublishGoodsBean.setCar_num(entry.getValue() + "");

                    } else if (entry.getKey().equals("car_type")) {//车型
                        mPublishGoodsBean.setCar_type(entry.getValue() + "");

                    } else if (entry.getKey().equals("ask")) {//ask
                        List<String> ask = (List<String>) entry.getValue();
                        mPublishGoodsBean.setAsk(ask);

                    } else if (entry.getKey().equals("payment_methods")) {//付款
                        mPublishGoodsBean.setPayment_methods(entry.getValue() + "");

                    } else if (entry.getKey().equals("do_time")) {//时间
                        mPublishGoodsBean.setDo_time(entry.getValue() + "");
                    } else if (entry.getKey().equals("goods_name")) {//货物名
                        mPublishGoodsBean.setGoods_name(entry.getValue() + "");
                    } else if (entry.getKey().equals("do_date")) {//日期
                        mPublishGoodsBean.setDo_date(entry.getValue() + "");
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Requests the category list on first visible load and hides the size row until a category
        // other than 1 is chosen.
        viewModel.getSmartReconGnition(requireActivity());
        binding.llSize.setVisibility(View.GONE);

    }

}
