/*
 * Shows supply notifications either as system notifications or as in-app dialogs over the activity
 * held by ForegroundActivityManager. notify posts a system notification that opens
 * SupplysGoodsDetailActivity with the given id. showNotificationDialog shows a top dialog at once
 * when the active flag is set, or queues the title and content in contentMap when it is not.
 * showDialogNeverVisible later shows and removes the queued items. Each dialog shown is kept in
 * dialogList until dismissDialogWithLifecycle closes those still showing and clears the list.
 * Methods that read the current activity need one to have been recorded.
 */
package com.garnevex.driver.mqqt.notifi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.garnevex.driver.R;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationControlManager {
    public static final String channelId = "app";
    public static final String description = "my application";
    /**
     * volatile, together with the second null check inside the lock, keeps two threads from each
     * creating an instance and makes the finished instance visible to other threads.
     */
    private static volatile NotificationControlManager sInstance;
    /**
     * incrementAndGet runs before use, so the first notification id is 1002, the next 1003, and
     * each notify call gets a new id.
     */
    private AtomicInteger autoIncreament = new AtomicInteger(1001);//自增长的ID
    /**
     * Filled from whichever thread calls showNotificationDialog and drained by
     * showDialogNeverVisible. The copy-on-write list gives iterators a snapshot, so adds and
     * removes can happen during a loop.
     */
    private List<NotificationInfo> contentMap = new CopyOnWriteArrayList<>();
    /**
     * A plain ArrayList that only the main-thread paths add to, so dismissDialogWithLifecycle
     * should also run on the main thread.
     */
    private List<NotificationDialog> dialogList = new ArrayList<>();

    public static NotificationControlManager getInstance() {
        if (sInstance == null) {
            synchronized (NotificationControlManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationControlManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 检测应用的通知是否显示
     */
    public boolean isOpenNotification() {
        // Reads the setting through the current activity's context, so a recorded, still-live
        // activity is needed.
        return NotificationManagerCompat.from(ForegroundActivityManager.getInstance().getCurrentActivity()).areNotificationsEnabled();
    }

    /**
     * 打开系统设置
     */
    public void openNotificationInSys() {
        Context context = ForegroundActivityManager.getInstance().getCurrentActivity();
        Intent localIntent = new Intent();
        // The first start opens the app's notification settings page. If that throws, the same
        // intent gets the app-details action and is started again, keeping the extras already
        // added.
        try {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.putExtra("package", context.getPackageName());
            context.startActivity(localIntent);
        }
    }

    /**
     * 发起push通知
     */
    public void notify(String title, String content, String id, Class<?> cls) {
        Context context = ForegroundActivityManager.getInstance().getCurrentActivity();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A tap opens SupplysGoodsDetailActivity in a new, cleared task, with the id under the
        // "id" extra.
        Intent intent = new Intent(context, SupplysGoodsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("id", id);
        PendingIntent contentIntent = null;
        // Each notification gets its own request code (its notification id), so each one opens
        // its own supply. From API 31 mutability must be declared.
        int notifyId = autoIncreament.incrementAndGet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.
                    getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.
                    getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification.Builder builder = null;
        // Registering the channel on every call is harmless once it exists. An app cannot change
        // an existing channel's importance, lights or vibration, so the values here take effect
        // only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            NotificationChannel channel = new NotificationChannel(channelId, description, NotificationManager.IMPORTANCE_HIGH);
            //开启指示灯
            channel.enableLights(true);
            //指示灯颜色
            channel.setLightColor(Color.RED);
            //开启震动
            channel.enableVibration(true);
            // Vibration patterns alternate off and on durations in milliseconds, starting with a
            // delay: wait 100, vibrate 200, wait 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L,
                    200L, 400L});
            // 注册通道
            nm.createNotificationChannel(channel);
            //创建Notification
            builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.yt_logo)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(content);
        } else {
            //低于26,使用Notification
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.yt_logo)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(content);
        }
        // Because each id is new, earlier notifications stay in the shade instead of being
        // replaced by this one.
        nm.notify(notifyId, builder.build());
    }

    /***
     * 显示系统Diaog
     */
    public void showNotificationDialog(String title, String content, List<String> classList,
                                       OnNotificationCallback listener) {
        Log.e("NotificationControlManager", "showNotificationDialog: " + title);
        // The current activity must be present and be an AppCompatActivity. Its simple class name
        // is matched against classList, and a match drops the message entirely without queuing it.
        AppCompatActivity activity = (AppCompatActivity) ForegroundActivityManager.getInstance().getCurrentActivity();
        if (classList != null) {
            for (String str : classList) {
                if (activity.getClass().getSimpleName().equals(str)) {
                    return;
                }
            }
        }
        // The active flag decides between showing now and queuing the message for
        // showDialogNeverVisible.
        if (ForegroundActivityManager.getInstance().getActive()) {
            // Dialogs must be created and shown on the main thread, so calls from other threads are
            // posted to the activity's UI thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                activity.runOnUiThread(() -> {
                    NotificationDialog mNotificationDialog = new NotificationDialog(activity, title, content);
                    dialogList.add(mNotificationDialog);
                    mNotificationDialog.showDialogAutoDismiss();
                    setDialogClick(mNotificationDialog, listener);
                });
            } else {
                NotificationDialog mNotificationDialog = new NotificationDialog(activity, title, content);
                dialogList.add(mNotificationDialog);
                mNotificationDialog.showDialogAutoDismiss();
                setDialogClick(mNotificationDialog, listener);
            }
        } else {
            contentMap.add(new NotificationInfo(title, content));
        }
    }

    /***
     * 显示没有生命周期的系统Diaog
     */
    public void showNotificationDialogWithNotLifecycle(String title, String content, AppCompatActivity activity,
                                                       OnNotificationCallback listener) {
        // Unlike showNotificationDialog, this uses the given activity and shows at once, skipping
        // both the class-name filter and the active-flag queue.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            activity.runOnUiThread(() -> {
                NotificationDialog mNotificationDialog = new NotificationDialog(activity, title, content);
                dialogList.add(mNotificationDialog);
                mNotificationDialog.showDialogAutoDismiss();
                setDialogClick(mNotificationDialog, listener);
            });
        } else {
            NotificationDialog mNotificationDialog = new NotificationDialog(activity, title, content);
            dialogList.add(mNotificationDialog);
            mNotificationDialog.showDialogAutoDismiss();
            setDialogClick(mNotificationDialog, listener);
        }
    }

    private void setDialogClick(NotificationDialog mNotificationDialog, OnNotificationCallback listener) {
        // With a null listener the dialog keeps no click handler, so a tap only dismisses it. The
        // listener is attached right after show in the same main-thread step, so it is set before
        // any touch can be handled.
        if (listener != null) {
            mNotificationDialog.setOnNotificationClickListener(new NotificationDialog.OnNotificationClick() {
                @Override
                public void onClick() {
                    listener.onCallback();
                }
            });
        }
    }

    /**
     * Invoked on the main thread when a shown dialog is tapped rather than swiped.
     */
    public interface OnNotificationCallback {
        void onCallback();
    }

    /***
     * 重新显示dialog
     */
    public void showDialogNeverVisible() {
        Log.d("showDialogNeverVisible", "showDialogNeverVisible");
        if (!contentMap.isEmpty()) {
            // 遍历副本，循环中会从contentMap移除元素
            for (NotificationInfo notificationInfo : new ArrayList<>(contentMap)) {
                // The activity is read again for each item, so queued dialogs go to whatever
                // activity is current at that moment, and several queued items appear one after
                // another at once.
                AppCompatActivity activity = (AppCompatActivity) ForegroundActivityManager.getInstance().getCurrentActivity();
                // Queued items are shown without a click listener, and each one leaves contentMap as
                // its show is started, so a second call does not show it again.
                contentMap.remove(notificationInfo);
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    activity.runOnUiThread(() -> {
                        NotificationDialog mNotificationDialog = new NotificationDialog(activity, notificationInfo.getTitle(), notificationInfo.getContent());
                        dialogList.add(mNotificationDialog);
                        mNotificationDialog.showDialogAutoDismiss();
                        setDialogClick(mNotificationDialog, null);
                    });
                } else {
                    NotificationDialog mNotificationDialog = new NotificationDialog(activity, notificationInfo.getTitle(), notificationInfo.getContent());
                    dialogList.add(mNotificationDialog);
                    mNotificationDialog.showDialogAutoDismiss();
                    setDialogClick(mNotificationDialog, null);
                }
            }
        }
    }

    /**
     * 关闭页面dismiss dialog
     */
    public void dismissDialogWithLifecycle() {
        // Dialogs already closed by their timer or a touch are still in the list; the isShowing
        // check skips them before the whole list is cleared.
        if (!dialogList.isEmpty()) {
            for (NotificationDialog notificationDialog : dialogList) {
                if (notificationDialog != null && notificationDialog.isShowing()) {
                    notificationDialog.dismiss();
                }
            }
            dialogList.clear();
        }
    }
}
