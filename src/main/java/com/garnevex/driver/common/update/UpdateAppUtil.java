/*
 * Checks the server for a newer app version and takes the user from a prompt to installation.
 * getUpdate sends the installed version code to setting/version. A higher version_code in the
 * reply opens a dialog, and its confirm button downloads the package into the app cache behind a
 * progress dialog, then starts the system installer. Along the way it updates the shared flags
 * IApp.mIsRerequestUpdate and IApp.mIsInstallApk.
 */
package com.garnevex.driver.common.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ShowDownloadDialogBinding;
import com.garnevex.driver.http.JsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.view.dialog.DialogUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * 版本更新: 查询服务端最新版本 (setting/version), 有新版本时提示, 确认后下载安装包并打开安装
 */
public class UpdateAppUtil {

    /**
     * Every download uses this one file name in the cache directory.
     */
    private static final String APK_NAME = "driver_update.apk";
    private static UpdateAppUtil instance;

    /**
     * Holds no state, so all callers can share the one instance.
     */
    public static UpdateAppUtil getInstance() {
        if (instance == null) {
            instance = new UpdateAppUtil();
        }
        return instance;
    }

    /**
     * @param showToast 已是最新版本时是否提示
     */
    public void getUpdate(boolean showToast, Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        // The installed version code is sent as version_code.
        map.put("version_code", Utils.getVersionCode(activity));
        OkGoUtils.httpGetRequest(activity, "setting/version", true, map, new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // With showToast false, a network failure stays silent.
                if (showToast) {
                    Utils.showToast(error_msg);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // 本次启动已检查过, 不再重复检查
                IApp.mIsRerequestUpdate = false;
                // The flag above is cleared on every reply that reaches onSuccess, even one with
                // an error code; a missing code reads as -1 and fails like any non-zero code.
                if (response.optInt("code", -1) != 0) {
                    if (showToast) {
                        Utils.showToast(response.optString("msg"));
                    }
                    return;
                }
                JSONObject data = response.optJSONObject("data");
                // Updates only when the server version is strictly greater, so server 12 against
                // installed 12 reports the latest version; missing data, or version_code read as
                // 0, never triggers an update.
                if (data != null && data.optInt("version_code") > Utils.getVersionCode(activity)) {
                    showUpdateDialog(activity, data);
                } else if (showToast) {
                    Utils.showToast("已是最新版本");
                }
            }
        });
    }

    private void showUpdateDialog(Activity activity, JSONObject data) {
        // optString returns an empty string for missing fields, so an absent version_name shows
        // just V.
        DialogUtils.showCommonTitleDialog(activity, true, "发现新版本 V" + data.optString("version_name"),
                data.optString("desc"), "以后再说", "立即更新", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        // An empty url is passed through unchanged; the other button does nothing.
                        download(activity, data.optString("url"));
                    }

                    @Override
                    public void dialogInnerBack() {
                    }
                });
    }

    /**
     * 下载时显示进度, 完成后打开安装
     */
    private void download(Activity activity, String url) {
        // The dialog cannot be cancelled, so it closes only when the download succeeds or fails.
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        ShowDownloadDialogBinding downloadBinding = ShowDownloadDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(downloadBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        // The app-private cache directory needs no storage permission.
        String dir = activity.getCacheDir().getPath();
        OkGoUtils.httpDownloadFileRequest(activity, dir, APK_NAME, url, new OkGoUtils.OnDownloadRequestExecute() {
            @Override
            public void onStart() {
                // Sets only the text label; the progress bar is first set in downloadProgress.
                downloadBinding.progressProgress.setText("0%");
            }

            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                // The body is the downloaded file, which goes straight to the installer.
                installApk(activity, response.body());
            }

            @Override
            public void onError(Response<File> response) {
                dialog.dismiss();
                Utils.showToast("下载失败，请稍后重试");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0.0 to 1.0, so 0.456 becomes 45 after truncation.
                int percent = (int) (progress.fraction * 100);
                downloadBinding.progress.setProgress(percent);
                downloadBinding.progressProgress.setText(percent + "%");
            }
        });
    }

    private void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with a read grant is used; the authority must match a provider declared as the package
        // name plus .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file URI.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before startActivity, so the flag is already true when this activity is paused.
        IApp.mIsInstallApk = true;
        activity.startActivity(intent);
    }
}
