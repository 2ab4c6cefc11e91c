/*
 * Wraps a TelephonyManager call-state listener. startListening records a phone number and supply
 * id and registers for call-state changes, and stopListening removes the registration. Going
 * off-hook stamps a start time, and a later return to idle measures the time elapsed since that
 * stamp.
 */
package com.garnevex.driver.common.callphone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Date;

public class CallStateListener{

    private Context mContext;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private Date startTime;
    private String mPhone, mSupplyId;

    public CallStateListener(Context context) {
        mContext = context;

        // 获取电话管理器
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // 初始化电话状态监听器
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // 电话空闲状态，通话结束
                        if (startTime != null) {
                            Date endTime = new Date();
                            // For example, going off-hook and returning to idle 90 seconds later
                            // gives 90000.
                            long durationMillis = endTime.getTime() - startTime.getTime();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // 电话被接听，通话开始
                        startTime = new Date();
                        break;
                }
            }

            @Override
            public void onCallDisconnectCauseChanged(int disconnectCause, int preciseDisconnectCause) {
                super.onCallDisconnectCauseChanged(disconnectCause, preciseDisconnectCause);
            }
        };

    }

    public void startListening(String phone, String supplyId) {
        mPhone = phone;
        mSupplyId = supplyId;
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    public void stopListening() {
        // The same listener object is passed to both listen calls, so LISTEN_NONE cancels the
        // registration made in startListening.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}
