/*
 * Collects a car wash merchant's store application and sends it through CarShaoInfoPresenter.
 * initData requests both the service scope list and any existing store record. Because those two
 * answers can arrive in either order, mSelectedScope carries the saved selection between them.
 * Phone verification, GPS location, photo picking and ID card capture each fill a form field or
 * mRequestBean through presenter callbacks. submit checks all of them before handing over the
 * photos and the request bean, and a successful submission opens the review status page and closes
 * this one.
 */
package com.garnevex.driver.carwash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.garnevex.driver.R;
import com.garnevex.driver.base.mvp.BaseMvpActivity;
import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.PhotoBean;
import com.garnevex.driver.carwash.bean.UploadCardPersonBean;
import com.garnevex.driver.carwash.bean.WashScopeBean;
import com.garnevex.driver.carwash.mvp.CarShaoInfoPresenter;
import com.garnevex.driver.carwash.mvp.view.CarShaoInfoView;
import com.garnevex.driver.common.Location.ICallback;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.Location.LocationGpsUtils;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.common.utils.CheckUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityCarWashMerchantsBinding;
import com.garnevex.driver.ui.adapter.SelectCommonItemAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗车商家入驻: 门店名称、验证过的手机号、定位地址、服务项目、三张门店照片和身份证正反面,
 * 提交后进入审核状态页. 已有门店时带出原资料修改
 */
public class CarWashMerchantsActivity extends BaseMvpActivity<CarShaoInfoPresenter, ActivityCarWashMerchantsBinding> implements CarShaoInfoView {
    /**
     * Request codes for the three store photo pickers. onActivityResult maps them back to slots 0,
     * 1 and 2 of mPhotoMap.
     */
    private static final int REQUEST_DOOR = 1001;
    private static final int REQUEST_ENV1 = 1002;
    private static final int REQUEST_ENV2 = 1003;
    /**
     * ID card camera result code
     */
    private static final int RESULT_ID_CARD = 17;

    /**
     * A four-column grid of service items. Each item's select flag is what submit reads to build
     * the list of scope ids.
     */
    private SelectCommonItemAdapter mScopeAdapter;
    /**
     * 0 门头照片, 1 环境照片1, 2 环境照片2; path 为新选的本地图片, locaPath 为已上传的地址
     */
    private Map<Integer, PhotoBean> mPhotoMap = new HashMap<>();
    /**
     * The form data sent on submit. Coordinates and ID card image URLs are written into it as they
     * arrive, and showWashContent replaces it with the existing store record.
     */
    private CarWashRequestBean mRequestBean = new CarWashRequestBean();
    /**
     * 已有门店的服务项目, 服务项目列表到达后选中
     */
    private List<Integer> mSelectedScope = new ArrayList<>();
    /**
     * 验证码校验通过(或原门店)的手机号
     */
    private String mVerifiedPhone = "";
    /**
     * 1 人像面, 2 国徽面
     */
    private int mCardType = 1;
    /**
     * Cooldown timer for resending the code. onDestroy cancels it so no tick updates the view
     * after the page closes.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(View savedInstanceState, Bundle bundle) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("商家入驻");
    }

    @Override
    protected void initView() {
        // Creates one PhotoBean per slot, keyed 0 to 2, so setPhoto and showWashContent can always
        // get() an existing bean. The name is used in submit's "please upload" toast.
        String[] names = {"门头照片", "环境照片1", "环境照片2"};
        for (int i = 0; i < names.length; i++) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setName(names[i]);
            mPhotoMap.put(i, photoBean);
        }
        mScopeAdapter = new SelectCommonItemAdapter(this, 1);
        binding.rvScope.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvScope.setAdapter(mScopeAdapter);
    }

    @Override
    protected void initData() {
        // Both requests start together. washScope and showWashContent are written to work in
        // either arrival order.
        mPresenter.getWashScope(this);
        mPresenter.getWashStoreInfo();
    }

    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.tvSendCode.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = binding.etPhone.getText().toString().trim();
                if (!CheckUtil.isMobileNO(phone)) {
                    Utils.showToast(getString(R.string.input_right_phone_num));
                    return;
                }
                // Disabled before sending to block a second request. phoneCodeError turns it back
                // on, and after a successful send the countdown's onFinish does.
                binding.tvSendCode.setEnabled(false);
                mPresenter.sendEms(phone);
            }
        });
        binding.tvVerify.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String code = binding.etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Utils.showToast(getString(R.string.input_code));
                    return;
                }
                // Only the code is sent. On success, verify_phone records whatever number is in
                // the phone field at that moment.
                mPresenter.verifyPhoneCode(code);
            }
        });
        binding.tvLocation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checkLocation();
            }
        });
        binding.ivDoor.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectPhoto(REQUEST_DOOR);
            }
        });
        binding.ivEnv1.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectPhoto(REQUEST_ENV1);
            }
        });
        binding.ivEnv2.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectPhoto(REQUEST_ENV2);
            }
        });
        binding.ivCardFront.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                takeCardPhoto(1);
            }
        });
        binding.ivCardVerso.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                takeCardPhoto(2);
            }
        });
        binding.tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected CarShaoInfoPresenter createPresenter() {
        return new CarShaoInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 定位服务开启且有定位权限时取当前位置, 再由接口解析成地址
     */
    private void checkLocation() {
        // If the system location service is off, only a dialog leading to the GPS settings is
        // shown and locating does not start.
        if (!Utils.isLocationEnabled(this)) {
            DialogUtils.showCommPermissionDialog(this, getResources().getString(R.string.location_permission),
                    "取消", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.openGpsSettings(CarWashMerchantsActivity.this);
                        }

                        @Override
                        public void dialogInnerBack() {
                        }
                    });
            return;
        }
        // When both location permissions are already granted, it locates directly without a
        // permission request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
            return;
        }
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Locates only when every requested permission was granted. A partial
                        // grant does nothing.
                        if (all) {
                            locate();
                        }
                    }
                });
    }

    private void locate() {
        LocationGpsUtils.getLocation(new ICallback() {
            @Override
            public void onLocationData(LocationData locationData) {
                // Coordinates are stored as strings before the address lookup. submit treats a
                // non-empty lon as proof that locating succeeded.
                mRequestBean.setLon(String.valueOf(locationData.getLongitude()));
                mRequestBean.setLat(String.valueOf(locationData.getLatitude()));
                // The resolved address comes back through setAdress, which fills the address
                // field.
                mPresenter.getRegionData(locationData.getLongitude(), locationData.getLatitude());
            }

            @Override
            public void onLocationError(String code, String msg) {
                Utils.showToast("定位失败，请重试");
            }
        });
    }

    private void selectPhoto(int requestCode) {
        // Opens a single-select gallery picker without a camera option. The request code tells
        // onActivityResult which slot the image belongs to.
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(this, requestCode);
    }

    private void takeCardPhoto(int cardType) {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The card type is remembered here because the camera result carries
                            // only an image path. onActivityResult uses it to choose the front or
                            // back upload.
                            mCardType = cardType;
                            IDCardCamera.create(CarWashMerchantsActivity.this).openCamera(cardType);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ID card camera results are recognized by result code rather than request code, so this
        // check comes before the RESULT_OK path.
        if (resultCode == RESULT_ID_CARD) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                if (mCardType == 1) {
                    mPresenter.uploadCardFace(imagePath);
                } else {
                    mPresenter.uploadCardVerso(imagePath);
                }
            }
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // select_result holds the picked paths. Only the first is used because the picker is
        // single-select.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_DOOR) {
            setPhoto(0, paths.get(0), binding.ivDoor);
        } else if (requestCode == REQUEST_ENV1) {
            setPhoto(1, paths.get(0), binding.ivEnv1);
        } else if (requestCode == REQUEST_ENV2) {
            setPhoto(2, paths.get(0), binding.ivEnv2);
        }
    }

    private void setPhoto(int index, String path, ImageView imageView) {
        // Only the new local path is set. Any saved URL in locaPath stays, so submit sees the slot
        // as filled either way.
        mPhotoMap.get(index).setPath(path);
        GlideUtils.loadCommonImage(this, path, imageView, 7.0F);
    }

    /**
     * 必填项齐全后上传新照片并提交
     */
    private void submit() {
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String address = binding.etAddress.getText().toString().trim();
        String realname = binding.etRealname.getText().toString().trim();
        String card = binding.etCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入门店名称");
            return;
        }
        if (!CheckUtil.isMobileNO(phone)) {
            Utils.showToast(getString(R.string.input_right_phone_num));
            return;
        }
        // The number in the field must be exactly the one that passed verification. Changing even
        // one digit after verifying stops the submit here.
        if (!phone.equals(mVerifiedPhone)) {
            Utils.showToast("请先验证手机号");
            return;
        }
        // Both a located coordinate and a non-empty address are required, so typing an address
        // without locating is rejected.
        if (TextUtils.isEmpty(mRequestBean.getLon()) || TextUtils.isEmpty(address)) {
            Utils.showToast("请先定位门店地址");
            return;
        }
        // Collects the ids of the selected scope items. For example, selecting items 3 and 7 gives
        // [3, 7].
        List<Integer> scope = new ArrayList<>();
        for (WashScopeBean.DataDTO dto : mScopeAdapter.getData()) {
            if (dto.isSelect()) {
                scope.add(dto.getId());
            }
        }
        if (scope.isEmpty()) {
            Utils.showToast("请选择服务项目");
            return;
        }
        List<String> images = new ArrayList<>();
        // Each slot needs either a newly picked image or an already uploaded one. Only new local
        // paths go into images, so an unchanged existing photo is not added to the upload list.
        for (PhotoBean photoBean : mPhotoMap.values()) {
            if (TextUtils.isEmpty(photoBean.getPath()) && TextUtils.isEmpty(photoBean.getLocaPath())) {
                Utils.showToast("请上传" + photoBean.getName());
                return;
            }
            if (!TextUtils.isEmpty(photoBean.getPath())) {
                images.add(photoBean.getPath());
            }
        }
        // The ID card URLs are set only after an upload succeeds, in cardFaceInfo or
        // cardVersoInfo.
        if (TextUtils.isEmpty(mRequestBean.getCard_front())) {
            Utils.showToast("请拍摄身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(mRequestBean.getCard_verso())) {
            Utils.showToast("请拍摄身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(card)) {
            Utils.showToast("请填写真实姓名和身份证号");
            return;
        }
        // Text fields are copied into the bean only after every check passes.
        mRequestBean.setName(name);
        mRequestBean.setPhone(phone);
        mRequestBean.setAddress(address);
        mRequestBean.setWash_scope(scope);
        mRequestBean.setRealname(realname);
        mRequestBean.setCard(card);
        // Passes the full photo map together with the new local paths, so the presenter has both
        // new and existing images for each slot.
        mPresenter.uplaodInfo(mPhotoMap, images, mRequestBean);
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(msg);
    }

    @Override
    public void washScope(List<WashScopeBean.DataDTO> list) {
        // Marks items that belong to a store record that has already loaded. If the record arrives
        // later, showWashContent marks them instead.
        for (WashScopeBean.DataDTO dto : list) {
            dto.setSelect(mSelectedScope.contains(dto.getId()));
        }
        mScopeAdapter.setList(list);
    }

    /**
     * 已有门店: 带出原资料, 未重新选择的照片沿用原地址
     */
    @Override
    public void showWashContent(CarWashRequestBean data) {
        // The loaded record replaces the request bean. Its coordinates and ID card URLs then count
        // as already filled for submit.
        mRequestBean = data;
        binding.etName.setText(data.getName());
        binding.etPhone.setText(data.getPhone());
        // The stored phone counts as verified, so an unchanged number needs no new code. A null
        // phone becomes empty so the equals check in submit does not see a match.
        mVerifiedPhone = data.getPhone() == null ? "" : data.getPhone();
        binding.etAddress.setText(data.getAddress());
        binding.etRealname.setText(data.getRealname());
        binding.etCard.setText(data.getCard());
        // Saved photo URLs go into locaPath, so submit accepts those slots without a new pick.
        mPhotoMap.get(0).setLocaPath(data.getWash_img1());
        mPhotoMap.get(1).setLocaPath(data.getWash_img2());
        mPhotoMap.get(2).setLocaPath(data.getWash_img3());
        GlideUtils.loadCommonImage(this, data.getWash_img1(), binding.ivDoor, 7.0F);
        GlideUtils.loadCommonImage(this, data.getWash_img2(), binding.ivEnv1, 7.0F);
        GlideUtils.loadCommonImage(this, data.getWash_img3(), binding.ivEnv2, 7.0F);
        if (!TextUtils.isEmpty(data.getCard_front())) {
            GlideUtils.loadCommonImage(this, data.getCard_front(), binding.ivCardFront, 7.0F);
        }
        if (!TextUtils.isEmpty(data.getCard_verso())) {
            GlideUtils.loadCommonImage(this, data.getCard_verso(), binding.ivCardVerso, 7.0F);
        }
        if (data.getWash_scope() != null) {
            // Kept for washScope in case the scope list arrives after this record. Items already
            // in the adapter are marked right away.
            mSelectedScope = data.getWash_scope();
            for (WashScopeBean.DataDTO dto : mScopeAdapter.getData()) {
                dto.setSelect(mSelectedScope.contains(dto.getId()));
            }
            mScopeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void washNext(String msg) {
        Utils.showToast(msg);
        startActivity(new Intent(this, CarWashStoreStausActivity.class));
        finish();
    }

    @Override
    public void cardFaceInfo(UploadCardPersonBean.DataDTO data) {
        // The uploaded image URL is what submit checks for the front side.
        mRequestBean.setCard_front(data.getUrl());
        GlideUtils.loadCommonImage(this, data.getUrl(), binding.ivCardFront, 7.0F);
        // 人像面识别出的姓名和身份证号
        if (!TextUtils.isEmpty(data.getRealname())) {
            binding.etRealname.setText(data.getRealname());
        }
        if (!TextUtils.isEmpty(data.getCard())) {
            binding.etCard.setText(data.getCard());
        }
    }

    @Override
    public void cardVersoInfo(UploadCardPersonBean.DataDTO data) {
        mRequestBean.setCard_verso(data.getUrl());
        GlideUtils.loadCommonImage(this, data.getUrl(), binding.ivCardVerso, 7.0F);
    }

    @Override
    public void phoneCodeError(String msg) {
        // Re-enables the button that was disabled when sending, so the user can retry right away.
        binding.tvSendCode.setEnabled(true);
    }

    /**
     * 发送成功后 60 秒内不能再发
     */
    @Override
    public void phoneCodeSucess() {
        // Ticks every 1000 ms and shows the whole seconds left, for example 59 after the first
        // tick. onFinish restores the label and re-enables the button.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSendCode.setText(getString(R.string.phone_code_button_count_down1, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.tvSendCode.setEnabled(true);
                binding.tvSendCode.setText(getString(R.string.get_code));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void verify_phone() {
        // Stores the number currently in the field as verified, which is the value submit compares
        // against.
        mVerifiedPhone = binding.etPhone.getText().toString().trim();
        binding.tvVerify.setText("已验证");
    }

    @Override
    public void setAdress(String address) {
        // Address resolved from the located coordinates by getRegionData.
        binding.etAddress.setText(address);
    }
}
