/*
 * Walks a driver through identity checks: upload photos of both sides of an ID card, post the two
 * image URLs to the server, then run face verification with the ZIM face SDK and report its
 * result. initData shows cached profile values and calls getDetailInfo, whose reply sets the
 * authentication and audit state and locks or unlocks the card tiles and the Next button. A card
 * tile sets mCardType and leads through the chooser, permissions, camera or gallery,
 * onActivityResult, Luban compression and the upload. The upload stores the URL for the side that
 * mCardType names. Next starts initRealPersonAuthentication, then the SDK, then
 * getRealPersonAuthenticationResult.
 */
package com.garnevex.driver.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CertifyBean;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.CommonUploadImageBean;
import com.garnevex.driver.bean.DriverUserBean;
import com.garnevex.driver.bean.UserDetailInfoBean;
import com.garnevex.driver.common.Keys;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityIdentificationCardBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.LoadingUtils;
import com.garnevex.driver.view.dialog.CommonDialogCertificationManager;
import com.garnevex.driver.view.dialog.CommonDialogManager;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IdentificationCardActivity extends BaseNoModelActivity<ActivityIdentificationCardBinding> {
    /**
     * Side of the card being captured: 1 for the front, 2 for the back. The tile handlers set it
     * before the chooser opens. takephotoORGallery reads it to pick the camera mode, and
     * uploadFaceData reads it when the upload reply arrives. The value at reply time decides which
     * field and image view get the URL.
     */
    private int mCardType = 0;
    /**
     * Starts from the cached "authentication" value, then getDetailInfo and setAuthentiCation
     * replies overwrite it. getDetailInfo branches on 0, 1 and 2. Any value but 2 makes the
     * toolbar exit and the back key ask for confirmation, and it is half of the gate on the Next
     * button.
     */
    private int is_authentication = 0;
    /**
     * URLs returned by the upload endpoint. Each stays empty until an upload for its side succeeds
     * in this session. The cached id_card_front and id_card_verso URLs only go into the image
     * views, not into these fields, so in state 0 both sides must be uploaded here before
     * setAuthentiCation runs.
     */
    private String card_front = "";
    private String card_verso = "";
    /**
     * Audit state from the cache, then from getDetailInfo. With is_authentication at 2, it chooses
     * which status dialog shows, and a value of 2 reopens the Next button.
     */
    private int is_audit = 0;

    /**
     * Fills the name and ID number from SharedPreferences-style cache so the screen has values at
     * once. The server request in getDetailInfo then refreshes the cache, the state fields and the
     * tile images when it answers.
     */
    @Override
    protected void initData() {
        is_authentication = SpUtil.getInstance().getInt("authentication");
        is_audit = SpUtil.getInstance().getInt("audit");
        binding.driverNameTv.setText(SpUtil.getInstance().getString("real_name")+"");
        binding.driverIdcardTv.setText(SpUtil.getInstance().getString("id_card")+"");
        getDetailInfo();
    }

    @Override
    protected void initlister() {
        // Toolbar exit behaves the same as the back key in onKeyDown. Below state 2 it asks first;
        // in state 2 it closes directly.
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The "退出" button maps to dialogInnerBack and finishes the activity. "继续" maps to
                // dialogInnerSure, whose empty body leaves the activity open.
                if(is_authentication!=2){
                    DialogUtils.showCommonTitleDialog(IdentificationCardActivity.this, false, "温馨提示", "您还未认证成功！确定要退出吗？", "退出","继续" , new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerBack() {
                            finish();
                        }
                        @Override
                        public void dialogInnerSure() {
                        }
                    });
                }else{
                    finish();
                }
            }
        });
        // Front tile. mCardType is set to 1 before the chooser so that the camera mode and the
        // upload target both follow it. The chooser's take-photo option calls dialogInnerUp (type
        // 1, camera) and its album option calls dialogInnerDown (type 2, gallery). getDetailInfo
        // makes this tile unclickable in states 1 and 2.
        binding.idCardRightSideRl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mCardType =1;
                showBottomDialog(new OnBottomDialogClick() {
                    @Override
                    public void dialogInnerUp() {
                        getCameraPremisses(1);
                    }

                    @Override
                    public void dialogInnerDown() {
                        getCameraPremisses(2);
                    }
                });
            }
        });
        // Back tile, the same as the front tile but with mCardType 2. The camera then opens in
        // mode 2, and the uploaded URL lands in card_verso.
        binding.idCardReverseSideRl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mCardType =2;
                showBottomDialog(new OnBottomDialogClick() {
                    @Override
                    public void dialogInnerUp() {
                        getCameraPremisses(1);
                    }

                    @Override
                    public void dialogInnerDown() {
                        getCameraPremisses(2);
                    }
                });
            }
        });
        binding.tvNext.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // State 1 (card images accepted, cards locked) and state 2 with a rejected audit
                // may go on to face verification. Otherwise the toast shows.
                if(is_authentication==1||(is_authentication==2&&is_audit==2)){
                    //调用接口 initRealPersonAuthentication
                    String metaInfo = ZIMFacade.getMetaInfos(IdentificationCardActivity.this);
                    // The SDK's meta info is a JSON string. It is parsed into a map and
                    // re-serialised as the request body for the init call. Gson reads JSON numbers
                    // in an Object-valued map as Double, so integer fields go back out as values
                    // like 1.0.
                    HashMap<String,Object> map= new Gson().fromJson(metaInfo,new TypeToken<HashMap<String,Object>>(){}.getType());
                    initRealPersonAuthentication(map);
                }else{
                    showToast("请完善身份证信息！");
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    /**
     * Sizes the status-bar spacer from the cached "statusbarhight" value, falling back to 75 when
     * it is absent, then shows the exit button and sets the title.
     */
    @Override
    protected void onCreate(View savedInstanceState,Bundle bundle) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("身份证信息");
    }
    /**
     * The back key is always consumed here (true is returned), so the superclass never closes the
     * activity on back. Only the first ACTION_DOWN, with repeat count 0, acts, so holding the key
     * or its ACTION_UP does not open a second dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 表示按返回键 时的操作
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if(is_authentication!=2){
                    DialogUtils.showCommonTitleDialog(IdentificationCardActivity.this, false, "温馨提示", "您还未认证成功！确定要退出吗？", "退出","继续" , new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerBack() {
                            finish();
                        }
                        @Override
                        public void dialogInnerSure() {
                        }
                    });
                }else{
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two sources feed compressImage. A result code of 17 is read through
     * IDCardCamera.getImagePath, whatever the request code. Request code 1000001 matches the
     * ImageSelector start in takephotoORGallery, and only the first selected path is used. Empty
     * paths and empty lists are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 17) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                compressImage(imagePath);
            }
        }
        if (requestCode == 1000001 && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                compressImage(stringArrayListExtra.get(0));
            }
        }
    }
    /**
     * Luban writes its output under Utils.getPath() and hands the resulting file to onSuccess,
     * which starts the upload. Files under the threshold come back as they are, and onStart does
     * nothing.
     */
    public void compressImage(String path){
        // Files under 50 KB are left uncompressed. Empty paths and GIFs are filtered out of
        // compression. A compression error uploads nothing and tells the user.
        Luban.with(IdentificationCardActivity.this)
                .load(path)
                .ignoreBy(50)
                .setTargetDir(Utils.getPath())
                .filter(new CompressionPredicate() {
                    // Returning false for a path keeps Luban from compressing it, so GIFs and
                    // empty paths skip compression rather than failing.
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(File file) {
                        uploadFaceData(file);
                    }
                    @Override
                    public void onError(Throwable e) {
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }
    /**
     * Posts one file under the form field "image" to setting/upload_image, with no other
     * parameters. The loading indicator shown here is dismissed on failure and on both success
     * branches. A non-zero code shows the server message and changes no state.
     */
    private void uploadFaceData(File file) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        LoadingUtils.show(IdentificationCardActivity.this,"");
        OkGoUtils.httpUploadRequest(IdentificationCardActivity.this, "setting/upload_image", true, new HashMap<String, Object>(), "image", files, new GsonResponseHandler<CommonUploadImageBean>() {
            @Override
            public void onFailure(int failureCode, String errorMessage) {
                LoadingUtils.dismiss();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(int successCode, CommonUploadImageBean object) {
                // On code 0, getData() is the stored image URL. Glide shows it in the tile for
                // that side, with the side's default image as placeholder and on error. A value of
                // mCardType other than 1 or 2 leaves both fields unchanged.
                if (object.getCode() == 0) {
                    LoadingUtils.dismiss();
                    String s = object.getData();
                    if (mCardType == 1) {
                        card_front =s;
                        Glide.with(IdentificationCardActivity.this).load(s).apply(new RequestOptions().placeholder(R.mipmap.personal_identity_front).error(R.mipmap.personal_identity_front)).into(binding.idCardRightSideImg);
                    } else if(mCardType == 2){
                        card_verso =s;
                        Glide.with(IdentificationCardActivity.this).load(s).apply(new RequestOptions().placeholder(R.mipmap.personal_identity_reverse).error(R.mipmap.personal_identity_reverse)).into(binding.idCardReverseSideImg);
                    }
                    // Example: the front uploads, so card_front holds a URL and card_verso is
                    // still "", and nothing is posted. When the back upload then succeeds, both
                    // are non-empty and setAuthentiCation runs. Re-uploading either side after
                    // that posts the pair again.
                    if(!TextUtils.isEmpty(card_front)&&!TextUtils.isEmpty(card_verso)){
                        setAuthentiCation();
                    }
                } else {
                    LoadingUtils.dismiss();
                    showToast(object.getMsg());
                }
            }
        });

    }
    /**
     * 拍照还是从相册选择显示
     */
    public interface OnBottomDialogClick {
        /**
         * showBottomDialog calls this for its take-photo option and dialogInnerDown for its album
         * option. The tile handlers map them to types 1 and 2.
         */
        void dialogInnerUp();

        void dialogInnerDown();
    }
    /**
     * If either permission check passes, the explanation dialog is skipped. Otherwise the
     * explanation is shown first, and only its confirm button continues. The runtime request
     * itself happens in takephotoORGallery through XXPermissions, and cancelling the explanation
     * does nothing.
     */
    private void getCameraPremisses(int getType) {
        if (hasCameraPermission()||hasManageExternalStoragePermission()) {
            takephotoORGallery(getType);
        } else {
            DialogUtils.showCommPermissionDialog(IdentificationCardActivity.this, getResources().getString(R.string.permission_write_upload_publish), "", new DialogUtils.OnDialogClick() {

                @Override
                public void dialogInnerSure() {
                    takephotoORGallery(getType);
                }

                @Override
                public void dialogInnerBack() {
                }
            });
        }
    }

    /**
     * Type 1 requests CAMERA and MANAGE_EXTERNAL_STORAGE together. Any other type requests only
     * storage and opens the gallery. In both cases nothing opens unless all requested permissions
     * are granted, so a partial grant silently stops the flow.
     */
    private void takephotoORGallery(int getType) {
        if (getType == 1) {
            XXPermissions.with(IdentificationCardActivity.this).permission(Permission.CAMERA).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The camera mode follows mCardType: 1 opens mode 1, and any other value opens
                    // mode 2. The picture comes back through onActivityResult with result code 17.
                    if (all) {
                        if (mCardType == 1) {
                            IDCardCamera.create(IdentificationCardActivity.this).openCamera(1);
                        } else {
                            IDCardCamera.create(IdentificationCardActivity.this).openCamera(2);
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    OnPermissionCallback.super.onDenied(permissions, never);
                }
            });
        } else {
            XXPermissions.with(IdentificationCardActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // Single selection with the picker's own camera disabled and crop ratio 1.
                        // Request code 1000001 is the one onActivityResult checks to read
                        // "select_result".
                        ImageSelector.builder().useCamera(false).setSingle(true).setCropRatio(1).canPreview(true).start(IdentificationCardActivity.this, 1000001);
                    }
                }
            });
        }
    }

    /**
     * Posts the two URLs as JSON {"card_front","card_verso"} to driver/set_authentication. Tile
     * clickability and Next visibility are not recomputed here; only getDetailInfo sets them. A
     * failed request or a non-zero code only shows a toast, and both fields keep their URLs.
     */
    public void setAuthentiCation() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("card_front", card_front);
        map.put("card_verso", card_verso);
        LoadingUtils.show(IdentificationCardActivity.this,"");
        OkGoUtils.httpPostUpString(context, "driver/set_authentication", true, new Gson().toJson(map), new GsonResponseHandler<DriverUserBean>() {

            @Override
            public void onFailure(int failureCode, String errorMessage) {
                Utils.showToast(errorMessage);
                LoadingUtils.dismiss();
            }

            @Override
            public void onSuccess(int successCode, DriverUserBean driverUserBean) {
                if (driverUserBean.getCode() == 0) {
                    binding.driverNameTv.setText(driverUserBean.getData().getRealname());
                    binding.driverIdcardTv.setText(driverUserBean.getData().getCard());
                    SpUtil.getInstance().putInt("authentication", driverUserBean.getData().getAuthentication());
                    // The two LiveDataBus keys are posted so observers elsewhere in the app reload
                    // user data. These events fire before the local state field is updated.
                    LiveDataBus.get().with("refreshUserInfo").setValue("refreshuserinfo");
                    LiveDataBus.get().with("refresh").setValue("refresh");
                    // The new state goes into the field as well as the cache. If it is 1, the Next
                    // gate opens, and the exit prompt stops asking once it is 2.
                    is_authentication =driverUserBean.getData().getAuthentication();
                    SpUtil.getInstance().putInt("authentication", driverUserBean.getData().getAuthentication());
                    if(is_authentication==1){
                        SpUtil.getInstance().putInt("authentication", driverUserBean.getData().getAuthentication());
                    }
                    Utils.showToast(driverUserBean.getMsg());
                } else {
                    Utils.showToast(driverUserBean.getMsg());
                }
                LoadingUtils.dismiss();
            }
        });
    }
    /**
     * 人脸识别  初始化数据
     */
    private void initRealPersonAuthentication(HashMap<String, Object> map) {
        // Posts the SDK meta info to driver/init_real_authentication. The loading indicator closes
        // before the reply is examined. A non-zero code shows the server message, and its confirm
        // button finishes the activity.
        LoadingUtils.show(IdentificationCardActivity.this,"");
        OkGoUtils.httpPostUpString(IdentificationCardActivity.this, "driver/init_real_authentication", true, new Gson().toJson(map), new GsonResponseHandler<CertifyBean>() {
            @Override
            public void onFailure(int failureCode, String errorMessage) {
                showToast(errorMessage);
                LoadingUtils.dismiss();
            }

            @Override
            public void onSuccess(int successCode, CertifyBean object) {
                LoadingUtils.dismiss();
                if (object.getCode() == 0) {
                    String certifyId = object.getData();
                    final ZIMFacade zimFacade = ZIMFacadeBuilder.create(IdentificationCardActivity.this);
                    // A certify id of "-1" does not reach the SDK. It shows a dialog whose confirm
                    // button finishes the activity. Any other id goes to zimFacade.verify.
                    if(certifyId.equals("-1")){
                        CommonDialogManager dialogManager = new CommonDialogManager(IdentificationCardActivity.this);
                        dialogManager.setMessage("", "   今日认证次数已到上线请24小时后再试", "确定", 1);
                        dialogManager.setOnDialogPositiveClickListener(new CommonDialogManager.onDialogPositiveClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        });
                        dialogManager.show();
                    }else{
                        zimFacade.verify(certifyId, false, null, new ZIMCallback() {
                            public boolean response(ZIMResponse response) {
                                // Every SDK outcome, pass or fail, is forwarded with its numeric
                                // code as a string. The server call then decides which result
                                // dialog appears.
                                getRealPersonAuthenticationResult(certifyId,String.valueOf(response.code));
                                return true;
                            }
                        });
                    }
                } else {
                    CommonDialogManager dialogManager = new CommonDialogManager(IdentificationCardActivity.this);
                    dialogManager.setMessage("", object.getMsg(), "确定", 1);
                    dialogManager.setOnDialogPositiveClickListener(new CommonDialogManager.onDialogPositiveClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                    dialogManager.show();
                }
            }
        });
    }

    /**
     * 实名认证结果
     *     face
     *     code
     *
     */
    private void getRealPersonAuthenticationResult(String certifyId,String code) {
        // Posts {"face": certifyId, "code": SDK result code} to driver/set_real_authentication. On
        // code 0 the success dialog leads to getUserInfo, which closes the activity. Otherwise the
        // failure dialog's button restarts from initRealPersonAuthentication. Retries therefore
        // loop until success, the "-1" limit, or a non-zero init reply.
        LoadingUtils.show(IdentificationCardActivity.this,"");
        HashMap<String, String> map = new HashMap<>();
        map.put("face", certifyId);
        map.put("code", code);
        OkGoUtils.httpPostUpString(IdentificationCardActivity.this, "driver/set_real_authentication", true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int failureCode, String errorMessage) {
                showToast(errorMessage);
                LoadingUtils.dismiss();
            }

            @Override
            public void onSuccess(final int successCode, CommmenBean object) {
                LoadingUtils.dismiss();
                if (object.getCode() == 0) {
                    CommonDialogCertificationManager dialogManager = new CommonDialogCertificationManager(IdentificationCardActivity.this);
                    dialogManager.setMessage("实人认证已通过",object.getMsg(), "确定");
                    dialogManager.show();
                    dialogManager.setOnDialogClickListener(new CommonDialogCertificationManager.onDialogClickListener() {
                        @Override
                        public void onlClick(int which) {
                            getUserInfo(dialogManager);
                            dialogManager.dismiss();
                        }
                    });
                } else {
                    CommonDialogCertificationManager dialogManager = new CommonDialogCertificationManager(IdentificationCardActivity.this);
                    dialogManager.setMessage("实人认证失败","失败原因："+object.getMsg(), "重新认证",2);
                    dialogManager.show();
                    dialogManager.setOnDialogClickListener(new CommonDialogCertificationManager.onDialogClickListener() {
                        @Override
                        public void onlClick(int which) {
                            // Fresh meta info is read for each retry rather than reusing the
                            // earlier map, then the init call runs again.
                            String metaInfo = ZIMFacade.getMetaInfos(IdentificationCardActivity.this);
                            HashMap<String,Object> map= new Gson().fromJson(metaInfo,new TypeToken<HashMap<String,Object>>(){}.getType());
                            initRealPersonAuthentication(map);
                            dialogManager.dismiss();
                        }
                    });
                }
            }
        });
    }
    /**
     * ACTION_CALL places the call directly. Android allows this only when the CALL_PHONE
     * permission is granted.
     */
    private void callingPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Builds a bottom sheet from bottom_identity_dialog, styled with Translucent_NoTitle. The
     * divider's background alpha of 153 gives 153/255, about 60% opacity. The window width is then
     * set to the display width.
     */
    private void showBottomDialog(OnBottomDialogClick onBottomDialogClick) {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        //2、设置布局
        View view = getLayoutInflater().inflate(R.layout.bottom_identity_dialog, null);
        TextView taking_pictures = view.findViewById(R.id.taking_pictures);
        TextView choose_album = view.findViewById(R.id.choose_album);
        TextView cancel = view.findViewById(R.id.cancel);
        final View line = view.findViewById(R.id.line);

        //设置shape
        Drawable drawable = line.getBackground();
        //设置透明度153/255
        drawable.setAlpha(153);
        // Each option dismisses the sheet before calling back, so the permission dialog or camera
        // that follows does not open over it. Cancel only dismisses.
        taking_pictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBottomDialogClick.dialogInnerUp();
            }
        });
        choose_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBottomDialogClick.dialogInnerDown();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //3、设置窗口
        Window window = dialog.getWindow();
        //设置弹出的位置
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        dialog.show();

        //设置宽度全屏，要在setContentView后面
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为全屏
        window.setAttributes(p);     //设置生效
    }

    /**
     *  审核状态提示，可联系客服或退出
     */
    public void showAtuitDialog(String title, String content) {
        // Status dialog used by getDetailInfo in state 2 when audit is 0 or 2. The "which" value
        // reported by the dialog decides the action.
        CommonDialogCertificationManager dialogCertification = new CommonDialogCertificationManager(IdentificationCardActivity.this);
        dialogCertification.setMessage(title, content, "确定", 1);
        dialogCertification.show();
        dialogCertification.setOnDialogClickListener(new CommonDialogCertificationManager.onDialogClickListener() {
            @Override
            public void onlClick(int which) {
                // A value of 2 opens a customer-service dialog whose button calls callingPhone
                // with Keys.CUSTOMER_SERVICE_PHONE and leaves this dialog open. Any other value
                // closes the dialog and finishes the activity.
                if(which ==2){
                    DialogUtils.showCommonOneBtnTitleDialog(IdentificationCardActivity.this, true, "联系客服", "客服热线：" + Keys.CUSTOMER_SERVICE_PHONE+"\n"+"服务时间：早8:30至晚22:00", "拨打", new DialogUtils.OnOneBtnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            callingPhone(Keys.CUSTOMER_SERVICE_PHONE);
                        }
                    });
                }else{
                    dialogCertification.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * Loads driver/current_user after verification passes. On code 0 it rewrites the cached phone,
     * id, authentication, name, card number, avatar and audit. The activity finishes after every
     * reply, success or failure, so this call always ends the screen.
     */
    public void getUserInfo(CommonDialogCertificationManager dialogCertification) {
        LoadingUtils.show(this,"");
        HashMap<String, Object> map = new HashMap<String, Object>();
        OkGoUtils.httpGetRequest(this, "driver/current_user", true, map, new GsonResponseHandler<DriverUserBean>() {
            @Override
            public void onFailure(int failureCode, String errorMessage) {
                LoadingUtils.dismiss();
                finish();
            }

            @Override
            public void onSuccess(int successCode, DriverUserBean object) {
                LoadingUtils.dismiss();
                if (object.getCode() == 0) {
                    SpUtil.getInstance().putString("phone_origin", object.getData().getReal_phone());
                    SpUtil.getInstance().putInt("user_id", object.getData().getId());
                    SpUtil.getInstance().putInt("authentication", object.getData().getAuthentication());
                    SpUtil.getInstance().putString("real_name", object.getData().getRealname()); //真实姓名
                    SpUtil.getInstance().putString("id_card", object.getData().getCard()); //身份证
                    SpUtil.getInstance().putString("avatar", object.getData().getAvatar());
                    SpUtil.getInstance().putInt("audit", object.getData().getAudit());
                }
                finish();
            }
        });
    }
    /**
     * Runs once from initData. A failure is ignored, which leaves the cached name and number on
     * screen and the state fields at their cached values. On code 0 it refreshes the cache, the
     * tile images and the state-driven layout.
     */
    public void getDetailInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        OkGoUtils.httpGetRequest(context, "driver/user_detail", true, map, new GsonResponseHandler<UserDetailInfoBean>() {

            @Override
            public void onFailure(int failureCode, String errorMessage) {
            }

            @Override
            public void onSuccess(int successCode, UserDetailInfoBean driverDetailInfoBean) {
                if (driverDetailInfoBean.getCode() == 0) {
                    UserDetailInfoBean.DataDTO  data = driverDetailInfoBean.getData();
                    UserDetailInfoBean.DataDTO.UserDTO  user =data.getUser();

                    SpUtil.getInstance().putString("phone_origin", user.getReal_phone());
                    SpUtil.getInstance().putString("phone", user.getPhone());
                    SpUtil.getInstance().putInt("user_id", user.getId());
                    SpUtil.getInstance().putInt("authentication", user.getAuthentication());
                    SpUtil.getInstance().putString("real_name", user.getRealname()); //真实姓名
                    SpUtil.getInstance().putString("id_card", user.getCard()); //身份证
                    SpUtil.getInstance().putInt("audit", user.getAudit());

                    UserDetailInfoBean.DataDTO.AuthenticationDTO  authentication =data.getAuthentication();
                    // A missing authentication object clears both cached card URLs. Glide then
                    // gets an empty model, and the tiles keep the default images set as
                    // placeholder and error.
                    if(authentication!=null) {
                        SpUtil.getInstance().putString("id_card_front", authentication.getCard_front());
                        SpUtil.getInstance().putString("id_card_verso", authentication.getCard_verso());
                    }else{
                        SpUtil.getInstance().putString("id_card_front", "");
                        SpUtil.getInstance().putString("id_card_verso", "");
                    }

                    Glide.with(IdentificationCardActivity.this).load(SpUtil.getInstance().getString("id_card_front")).apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false)
                                    .placeholder(R.mipmap.personal_identity_front)
                                    .error(R.mipmap.personal_identity_front)
                    ).into(binding.idCardRightSideImg);
                    Glide.with(IdentificationCardActivity.this).load(SpUtil.getInstance().getString("id_card_verso")).apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .skipMemoryCache(false)
                                    .placeholder(R.mipmap.personal_identity_reverse)
                                    .error(R.mipmap.personal_identity_reverse)
                    ).into(binding.idCardReverseSideImg);

                    // Example: is_authentication 2 with is_audit 2 locks the tiles and shows the
                    // rejection dialog. Next is shown again, and the gate in the Next handler
                    // accepts that pair, so face verification can run once more. With is_audit 1,
                    // the tiles lock and Next stays hidden with no dialog.
                    is_authentication =user.getAuthentication();
                    is_audit =user.getAudit();
                    if(is_authentication==2){
                        binding.idCardRightSideRl.setClickable(false);
                        binding.idCardReverseSideRl.setClickable(false);
                        binding.idCardReverseChangeRl.setVisibility(View.GONE);
                        binding.idCardRightSideChangeRl.setVisibility(View.GONE);
                        binding.tvNext.setVisibility(View.GONE);
                        if(is_audit==0){
                            showAtuitDialog("实人认证以通过","催审核");
                        }else if(is_audit==2){
                            showAtuitDialog("审核不通过","审核不通过");
                            binding.tvNext.setVisibility(View.VISIBLE);
                        }
                    }else if(is_authentication==1){
                        // State 1 keeps the tiles locked but shows Next, which the Next handler
                        // accepts, so only face verification remains.
                        binding.idCardRightSideRl.setClickable(false);
                        binding.idCardReverseSideRl.setClickable(false);
                        binding.idCardReverseChangeRl.setVisibility(View.GONE);
                        binding.idCardRightSideChangeRl.setVisibility(View.GONE);
                        binding.tvNext.setVisibility(View.VISIBLE);
                    }else if(is_authentication==0){
                        binding.idCardRightSideRl.setClickable(true);
                        binding.idCardReverseSideRl.setClickable(true);
                        binding.idCardReverseChangeRl.setVisibility(View.VISIBLE);
                        binding.idCardRightSideChangeRl.setVisibility(View.VISIBLE);
                        binding.tvNext.setVisibility(View.VISIBLE);
                        // State 0 unlocks both tiles and asks for consent to collect the ID data.
                        // "不同意" maps to dialogInnerBack and finishes the activity. " 同意 " maps to
                        // the empty dialogInnerSure and leaves the screen usable. States outside 0
                        // to 2 leave the layout as inflated.
                        DialogUtils.showCommonTitleDialog(IdentificationCardActivity.this, false, "收集使用个人敏感信息", "我们将收集您提交的【身份证】信息，用于个人资料安全合规补全，如果不同意该项授权，我们将不会获取您提交的个人信息，并且当前功能将无法正常使用", "不同意"," 同意 ", new DialogUtils.OnDialogClick() {
                            @Override
                            public void dialogInnerBack() {
                                finish();
                            }

                            @Override
                            public void dialogInnerSure() {
                            }
                        });
                    }
                }
            }
        });
    }
}
