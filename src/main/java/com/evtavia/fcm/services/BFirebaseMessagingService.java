/*
 * Receives Firebase Cloud Messaging messages and hands each one that carries custom data to a
 * one-time BWorker job. The message's intent extras, minus the "url" key, are copied value by
 * value into WorkManager Data. BWorker later reads that Data through getInputData. Token refreshes
 * are only logged.
 */
package com.evtavia.fcm.services;

import android.os.Bundle;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.BaseFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BFirebaseMessagingService extends BaseFirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        // Logs a fixed text at error level. The new token is neither logged nor stored here.
        Log.e("BFirebaseMessagingService", "Refreshed token");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // toIntent() wraps a copy of the message extras, so later removals never touch the
        // message itself.
        Bundle bundle = remoteMessage.toIntent().getExtras();
        // getData() holds the String payload less the reserved FCM keys ("google.*", "gcm.*",
        // "from", "message_type", "collapse_key").
        // A message with no custom data queues no work.
        if (remoteMessage.getData().size() > 0) {
            // Removals go to a copy because the loop iterates bundle.keySet(). Removing keys from
            // the same set while iterating it would throw ConcurrentModificationException.
            Bundle inputBundle = new Bundle(bundle);
            for (String key : bundle.keySet()) {
                // Only the exact key "url" is dropped; keys such as "URL" or "picUrl" pass
                // through.
                if ("url".equals(key)) {
                    inputBundle.remove(key);
                }
            }
            // Data accepts only primitives, Strings and arrays of these. The chain below maps each
            // value's runtime class to the matching put method, and values of any other class,
            // such as nested Bundles, are skipped without notice.
            Data.Builder inputData = new Data.Builder();
            try {
                for (String key : inputBundle.keySet()) {
                    // A key mapped to null makes get() return null, so getClass() throws
                    // NullPointerException. The catch below then ends the loop: keys already put
                    // stay in the Data, later keys are lost, and the work is still queued.
                    Class<?> type = inputBundle.get(key).getClass();
                    if (type == Boolean.class) {
                        inputData.putBoolean(key, inputBundle.getBoolean(key));
                    } else if (type == Byte.class) {
                        inputData.putByte(key, inputBundle.getByte(key));
                    } else if (type == Integer.class) {
                        inputData.putInt(key, inputBundle.getInt(key));
                    } else if (type == Long.class) {
                        inputData.putLong(key, inputBundle.getLong(key));
                    } else if (type == Float.class) {
                        inputData.putFloat(key, inputBundle.getFloat(key));
                    } else if (type == Double.class) {
                        inputData.putDouble(key, inputBundle.getDouble(key));
                    } else if (type == String.class) {
                        inputData.putString(key, inputBundle.getString(key));
                    } else if (type == Boolean[].class || type == boolean[].class) {
                        inputData.putBooleanArray(key, inputBundle.getBooleanArray(key));
                    } else if (type == Byte[].class || type == byte[].class) {
                        inputData.putByteArray(key, inputBundle.getByteArray(key));
                    } else if (type == Integer[].class || type == int[].class) {
                        inputData.putIntArray(key, inputBundle.getIntArray(key));
                    } else if (type == Long[].class || type == long[].class) {
                        inputData.putLongArray(key, inputBundle.getLongArray(key));
                    } else if (type == Float[].class || type == float[].class) {
                        inputData.putFloatArray(key, inputBundle.getFloatArray(key));
                    } else if (type == Double[].class || type == double[].class) {
                        inputData.putDoubleArray(key, inputBundle.getDoubleArray(key));
                    } else if (type == String[].class) {
                        inputData.putStringArray(key, inputBundle.getStringArray(key));
                    }
                }
            } catch (Exception e) {
                // The exception is only printed, not rethrown, so a partial Data is still
                // enqueued.
                e.printStackTrace();
            }
            // build() is outside the try. If the serialized Data exceeds WorkManager's 10 KB
            // limit, build() throws IllegalStateException out of onMessageReceived and no work is
            // queued.
            OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(BWorker.class)
                    .setInputData(inputData.build())
                    .build();
            // No unique work name is used, so every data message enqueues its own independent
            // request and duplicates are not merged.
            WorkManager.getInstance(this)
                    .beginWith(uploadWork)
                    .enqueue();
        }
    }
}
