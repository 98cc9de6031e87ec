/*
 * Shows or hides a call overlay in response to phone-state and outgoing-call broadcasts. onReceive
 * filters by action and API level and reads the current call state from TelephonyManager. For
 * outgoing calls it replaces that state with the custom value 1000, then passes it to handleCall,
 * which chooses the overlay action for each state. On ringing it delegates to CallOverlayHelper,
 * on idle it hides any view CallOverlayManager holds, and on outgoing it plays a stored video only
 * if the file still exists.
 */
package com.mx.evnelia.pro.view.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;

import app.config.PrefsManager;

import call.overlay.CallOverlayHelper;
import call.overlay.CallOverlayManager;
import call.overlay.CallOverlayView;

public class CallReceiver extends BroadcastReceiver {

    /**
     * The state is either a TelephonyManager CALL_STATE constant or the custom 1000; any other
     * value matches no case and does nothing. The number comes from an intent extra and may be
     * null.
     */
    public final void handleCall(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // 来电响铃时显示悬浮窗
                CallOverlayHelper.getInstance().showOverlayIfVideoSet(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 通话中
                CallOverlayHelper.getInstance();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // 通话结束：移除悬浮窗
                CallOverlayHelper.getInstance();
                // A null overlay means nothing is currently shown, so the hide step is skipped.
                CallOverlayView overlayView = CallOverlayManager.getInstance().overlay;
                if (overlayView != null) {
                    overlayView.hideOverlay();
                }
                break;
            case 1000:
                //呼出电话
                // 检测屏幕拨打视频悬浮
                CallOverlayHelper.getInstance();
                // The null default plus the isEmpty check skip the overlay when no path was saved;
                // the exists check skips it when the saved file has since been removed.
                String screenDialVideoPath = PrefsManager.getInstance().getString("screen_call_video_path", null);
                if (!TextUtils.isEmpty(screenDialVideoPath)) {
                    boolean exists = new File(screenDialVideoPath).exists();
                    if (exists){
                        CallOverlayManager.getInstance().showOverlay(incomingNumber,false,screenDialVideoPath);
                    }
                }
                break;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) return;
        // Below API 30 the receiver returns at once, so no overlay is ever shown on those devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }

        String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action) || "android.intent.action.PHONE_STATE".equals(action)) {

            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The state is queried from TelephonyManager rather than taken from the intent;
                // for an outgoing-call broadcast it is overwritten just below.
                int state = tm.getCallState();
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

                // 呼出电话使用自定义状态 1000
                if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
                    state = 1000;
                }
                // Any exception from the telephony lookup or from handleCall is swallowed by the
                // empty catch, so a failure here just means no overlay change.
                handleCall(state, incomingNumber);
            } catch (Exception ignored) {
            }
        }
    }
}
