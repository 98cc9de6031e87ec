package com.mx.evnelia.pro.statistics.utils;

import android.util.Log;

import com.mx.evnelia.pro.statistics.api.StatManager;

import app.strings2.StringTable;

public class L {

    /**
     * Logs only in debug builds. The caller's file, line and method are added to each message.
     */
    public static void log(String message) {
        if (StatManager.getInstance().getStatisticsApi().isDebug()) {
            StackTraceElement caller = null;
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            // The fifth stack frame is taken as the caller. Wrapping log in another method shifts
            // which frame is reported. When the stack is shorter, the caller info prints as
            // "null".
            if (sts.length > 4) {
                caller = sts[4];
            }
            String callerInfo = null;
            if (caller != null) {
                callerInfo = String.format(StringTable.lookup(-58016283507582L), caller.getFileName(), caller.getLineNumber(), caller.getMethodName());
            }
            Log.e(StringTable.lookup(-57904614357886L), String.format(StringTable.lookup(-57964743900030L), message, callerInfo));
        }
    }

}
