/*
 * Runs the requests behind the car wash store sign-up form and passes parsed replies to the
 * attached CarShaoInfoView. Most methods send one request. Their callbacks treat reply code 0 as
 * success and hand data or the server message to the view only when getView() is not null.
 * uplaodInfo is the multi-step path: it shows a loading dialog, then compresses and uploads photos
 * on a pool thread and writes the returned paths into the CarWashRequestBean. It then posts
 * createWashStore to the UI thread, and that method's callbacks dismiss the dialog. The
 * uploadFailed flag is shared by uplaodInfo and uploadImag's callbacks so that a failed upload can
 * end that path early.
 */
package com.garnevex.driver.carwash.mvp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.wildma.idcardcamera.utils.FileUtils;
import com.garnevex.driver.base.mvp.BasePresenter;
import com.garnevex.driver.bean.CommonUploadImageBean;
import com.garnevex.driver.bean.ResponseBean;
import com.garnevex.driver.bean.SendSmsBean;
import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.CarWashStoreInfo;
import com.garnevex.driver.carwash.bean.PhotoBean;
import com.garnevex.driver.carwash.bean.RegionDataBean;
import com.garnevex.driver.carwash.bean.UploadCardPersonBean;
import com.garnevex.driver.carwash.bean.WashScopeBean;
import com.garnevex.driver.carwash.mvp.view.CarShaoInfoView;
import com.garnevex.driver.common.ThreadPool;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.view.LoadingUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class CarShaoInfoPresenter extends BasePresenter<CarShaoInfoView> {
    /**
     * Cleared at the start of each uplaodInfo call and then refilled from its list argument, so it
     * holds only the latest call's entries.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Typed as Activity so that the background task and the upload callbacks can reach the UI
     * thread through runOnUiThread.
     */
    private Activity context;
    /** Set by a failed photo upload, so that uplaodInfo stops before the store is created. */
    private boolean uploadFailed;


    public CarShaoInfoPresenter(Context context) {
        super(context);
        // The cast means the presenter must be built with an Activity; any other Context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }

    /**
     * Sends the request with the context argument rather than the context field, so a caller can
     * pass a different Context.
     */
    public void getWashScope(Context context) {

        HashMap<String, Object> params = new HashMap<>();
        OkGoUtils.httpGetRequest(context, "car_wash/wash_scope", true, params, new GsonResponseHandler<WashScopeBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A transport failure both toasts the message and reports it to the view, while a
                // nonzero reply code below only reports it.
                Utils.showToast(errorMessage);
                if (getView() != null) {
                    getView().showError(errorMessage);
                }
            }

            @Override
            public void onSuccess(int code, WashScopeBean responseBean) {
                // A reply that arrives with a nonzero code counts as failure, and its msg goes to
                // showError without a toast.
                if (responseBean.getCode() == 0) {
                    List<WashScopeBean.DataDTO> washData = responseBean.getData();
                    if (getView() != null) {
                        getView().washScope(washData);
                    }
                } else if (getView() != null) {
                    getView().showError(responseBean.getMsg());
                }
            }
        });

    }

    /**
     * Follows the same pattern as getWashScope, but hands the reply's data to showWashContent and
     * uses the Activity field as the request context.
     */
    public void getWashStoreInfo() {
        HashMap<String, Object> params = new HashMap<>();
        OkGoUtils.httpGetRequest(context, "car_wash/wash_store", true, params, new GsonResponseHandler<CarWashStoreInfo>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Utils.showToast(errorMessage);
                if (getView() != null) {
                    getView().showError(errorMessage);
                }
            }

            @Override
            public void onSuccess(int code, CarWashStoreInfo responseBean) {
                if (responseBean.getCode() == 0) {
                    if (getView() != null) {
                        getView().showWashContent(responseBean.getData());
                    }
                } else if (getView() != null) {
                    getView().showError(responseBean.getMsg());
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then works on a pool thread. There it compresses and uploads each
     * photo that has a path and fills the three image fields before creating the store. A failed
     * upload or compression ends it there, without the store. The dialog is dismissed by those
     * failures or by the callbacks of createWashStore.
     */
    public void uplaodInfo(Map<Integer, PhotoBean> imagedata, List<String> list, CarWashRequestBean washRequestBean) {
        LoadingUtils.show(context, "");
        // The flag and the list are reset on each call, so a failure left by an earlier attempt
        // cannot stop this one.
        image.clear();
        uploadFailed = false;
        if (!list.isEmpty()) {
            image.addAll(list);
        }
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each entry is handled by one of two routes. For example, with three entries
                    // where only the first has a path, the first is compressed and uploaded and
                    // its returned path goes into wash_img1, while the other two copy their
                    // getLocaPath values into wash_img2 and wash_img3.
                    for (Map.Entry<Integer, PhotoBean> entry : imagedata.entrySet()) {
                        PhotoBean photoBean = entry.getValue();
                        if (!TextUtils.isEmpty(photoBean.getPath())) {
                            String path = photoBean.getPath();
                            // Luban's get() compresses synchronously and can throw IOException,
                            // which is why the loop runs on a pool thread inside this try. Files
                            // under the 100 KB threshold are not compressed, and the output goes
                            // to the directory from Utils.getPath().
                            List<File> files = Luban.with(mContext)
                                    .load(path)
                                    .ignoreBy(100)
                                    .setTargetDir(Utils.getPath())
                                    .get();
                            // uploadImag takes an ArrayList, so the List returned by Luban is cast
                            // to that type.
                            ArrayList<File> fileList = (ArrayList<File>) files;
                            uploadImag(fileList, photoBean, washRequestBean);
                            // uploadFailed is read right after each upload call. Once an upload
                            // callback has set it, the task returns, and createWashStore is never
                            // posted for this attempt.
                            if (uploadFailed) {
                                return;
                            }
                        } else {
                            // The photo's name alone picks the target field. A name that matches
                            // none of the three leaves every image field unchanged for that entry.
                            if (photoBean.getName().equals("门头照片")) {
                                washRequestBean.setWash_img1(photoBean.getLocaPath());
                            } else if (photoBean.getName().equals("环境照片1")) {
                                washRequestBean.setWash_img2(photoBean.getLocaPath());
                            } else if (photoBean.getName().equals("环境照片2")) {
                                washRequestBean.setWash_img3(photoBean.getLocaPath());
                            }
                        }
                    }
                    // This is reached only when the loop ends without an early return or an
                    // exception. The request is then sent from the UI thread with the bean as the
                    // loop left it.
                    context.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            createWashStore(washRequestBean);
                        }
                    });

                } catch (IOException e) {
                    // createWashStore is not called; the dialog goes and the user is told.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtils.dismiss();
                            Toast.makeText(context, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });


    }

    /**
     * Uploads the file list under the "image" part name. On code 0 it writes the returned path
     * into the field that the photo's name selects, using the same three names as uplaodInfo. Both
     * failure routes set uploadFailed, dismiss the loading dialog on the UI thread and show a
     * fixed message instead of the server's.
     */
    public void uploadImag(ArrayList<File> fileList, PhotoBean photoBean, CarWashRequestBean washRequestBean) {
        OkGoUtils.httpUploadExecuteRequest(context, "setting/upload_image", true, new HashMap<>(), "image", fileList, new GsonResponseHandler<CommonUploadImageBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                uploadFailed = true;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.dismiss();
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onSuccess(int code, CommonUploadImageBean responseBean) {
                if (responseBean.getCode() == 0) {
                    String path = responseBean.getData();
                    // If the name matches none of these, the uploaded path is dropped and no field
                    // changes.
                    if (photoBean.getName().equals("门头照片")) {
                        washRequestBean.setWash_img1(path);
                    } else if (photoBean.getName().equals("环境照片1")) {
                        washRequestBean.setWash_img2(path);
                    } else if (photoBean.getName().equals("环境照片2")) {
                        washRequestBean.setWash_img3(path);
                    }
                } else {
                    uploadFailed = true;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtils.dismiss();
                            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });
    }

    /**
     * Serializes the whole bean with Gson and posts it as a JSON string body. Both callbacks
     * dismiss the loading dialog that uplaodInfo opened.
     */
    public void createWashStore(CarWashRequestBean bean) {
        Gson gson = new Gson();
        OkGoUtils.httpPostUpString(context, "car_wash/create_wash_store", true, gson.toJson(bean),
                new GsonResponseHandler<ResponseBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // A transport failure only closes the dialog, with no toast and no view
                        // call, so the form simply stays in place.
                        LoadingUtils.dismiss();
                    }

                    @Override
                    public void onSuccess(int code, ResponseBean responseBean) {
                        LoadingUtils.dismiss();
                        if (responseBean.getCode() == 0) {
                            if (getView() != null) {
                                // The server message is passed to washNext only on code 0. Any
                                // other code is shown as a toast instead.
                                getView().washNext(responseBean.getMsg());
                            }
                        } else {
                            Utils.showToast(responseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Uploads one image file for the card's front side and shows its own loading dialog. The data
     * returned on code 0 goes to cardFaceInfo. The server message is toasted whatever the code.
     */
    public void uploadCardFace(String imagePath) {
        LoadingUtils.show(mContext, "");
        final File file = new File(imagePath);
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        HashMap<String, Object> params = new HashMap<>();
        OkGoUtils.httpUploadRequest(mContext, "car_wash/wash_store_card_face", true, params, "image", files, new GsonResponseHandler<UploadCardPersonBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoadingUtils.dismiss();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(int code, UploadCardPersonBean responseBean) {
                LoadingUtils.dismiss();
                if (responseBean.getCode() == 0) {

                    if (getView() != null) {
                        getView().cardFaceInfo(responseBean.getData());

                    }
                    Utils.showToast(responseBean.getMsg());
                } else {
                    Utils.showToast(responseBean.getMsg());
                }
                // The cache is cleared after any reply, including a nonzero code, but onFailure
                // returns without clearing it.
                FileUtils.clearCache(mContext);
            }
        });
    }

    /**
     * Does the same as uploadCardFace for the card's back side, with a different endpoint and a
     * different view callback.
     */
    public void uploadCardVerso(String imagePath) {
        LoadingUtils.show(mContext, "");
        final File file = new File(imagePath);
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        HashMap<String, Object> params = new HashMap<>();
        OkGoUtils.httpUploadRequest(mContext, "car_wash/wash_store_card_verso", true, params, "image", files, new GsonResponseHandler<UploadCardPersonBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoadingUtils.dismiss();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(int code, UploadCardPersonBean responseBean) {
                LoadingUtils.dismiss();
                if (responseBean.getCode() == 0) {

                    if (getView() != null) {
                        getView().cardVersoInfo(responseBean.getData());
                    }
                    Utils.showToast(responseBean.getMsg());
                } else {
                    Utils.showToast(responseBean.getMsg());
                }
                FileUtils.clearCache(mContext);
            }
        });
    }

    //发送验证码
    public void sendEms(String phone) {
        // The number goes in the query as "phone". The server's answer decides whether
        // phoneCodeSucess or phoneCodeError is called.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        OkGoUtils.httpGetRequest(mContext, "car_wash/phone_code", true, params, new GsonResponseHandler<SendSmsBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Utils.showToast(errorMessage);
                if (getView() != null) {
                    getView().phoneCodeError(errorMessage);
                }

            }

            @Override
            public void onSuccess(int code, SendSmsBean responseBean) {
                if (responseBean.getCode() == 0) {

                    Utils.showToast("验证码发送成功！请注意查收！");
                    if (getView() != null) {
                        getView().phoneCodeSucess();
                    }
                } else {
                    // A nonzero code is handled like a transport failure: the message is toasted
                    // and passed to phoneCodeError.
                    Utils.showToast(responseBean.getMsg());
                    if (getView() != null) {
                        getView().phoneCodeError(responseBean.getMsg());
                    }
                }
            }
        });

    }

    // 校验验证码
    public void verifyPhoneCode(String msCode) {
        // Builds a one-key JSON body. For example, msCode "1234" is sent as {"code":"1234"}.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", msCode);
        OkGoUtils.httpPostUpString(mContext, "car_wash/verify_phone", true, new Gson().toJson(hashMap),
                new GsonResponseHandler<SendSmsBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // On a transport failure only a toast appears, and the view is not told.
                        Utils.showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(int code, SendSmsBean responseBean) {
                        // Only code 0 calls verify_phone. Any other code just toasts the server
                        // message.
                        if (responseBean.getCode() == 0) {
                            Utils.showToast(responseBean.getMsg());
                            if (getView() != null) {
                                getView().verify_phone();
                            }
                        } else {
                            Utils.showToast(responseBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Asks the server to turn coordinates into an address string while showing a loading dialog.
     * Both callbacks dismiss the dialog first.
     */
    public void getRegionData(double lon, double lat) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        LoadingUtils.show(mContext, "正在定位...");
        OkGoUtils.httpGetRequest(mContext, "car_wash/get_region", true, params, new GsonResponseHandler<RegionDataBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoadingUtils.dismiss();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(int code, RegionDataBean responseBean) {
                LoadingUtils.dismiss();
                // A nonzero code dismisses the dialog and does nothing else, with no toast and no
                // view call.
                if (responseBean.getCode() == 0) {
                    RegionDataBean.DataDTO dto = responseBean.getData();
                    if (getView() != null) {
                        // 名称
                        List<String> nameDto = dto.getName();
                        // The name parts and the formatted address are joined with no separators.
                        // For example, names ["A", "B"] and address "C" give "ABC". A null address
                        // leaves just "AB".
                        StringBuilder builder = new StringBuilder();
                        for (String name : nameDto) {
                            builder.append(name);
                        }
                        // 地址 (none when the reply lacks it)
                        if (dto.getFormatted_address() != null) {
                            builder.append(dto.getFormatted_address());
                        }
                        getView().setAdress(builder.toString());
                    }
                }
            }
        });
    }
}
