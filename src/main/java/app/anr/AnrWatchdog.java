/*
 * Detects a stalled main thread from a background thread: each round posts ResetTask to the main
 * looper, sleeps timeoutMillis, and treats an elapsedTicks still non-zero on waking as a stall.
 * ResetTask clears elapsedTicks and reported on the main thread, changing the counter under the
 * same resetTask monitor that the loop uses. A stall gives one listener call, and later rounds
 * stay quiet until the main thread runs the reset. Interrupting the thread ends the loop.
 */
package app.anr;

import app.gif.PermissionResultHandler;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.utils.exception.ErrorMessage;

public final class AnrWatchdog extends Thread {

    /** 监听接口 */
    public interface AnrListener {
        void onAnr(@NonNull ErrorMessage error);
    }

    /**
     * The default listener rethrows the report on the watchdog thread, which ends run() and all
     * further checks.
     */
    public static final AnrListener defaultListener = error -> {
        throw error;
    };
    public static final class DefaultContextGuard {} public static final DefaultContextGuard defaultContextGuard = new DefaultContextGuard();
    public static final class DefaultInterruptGuard {} public static final DefaultInterruptGuard defaultInterruptGuard = new DefaultInterruptGuard();

    public       AnrListener           listener       = defaultListener;
    public       DefaultContextGuard   contextGuard   = defaultContextGuard;
    public       DefaultInterruptGuard interruptGuard = defaultInterruptGuard;
    public final Handler               mainHandler    = new Handler(Looper.getMainLooper());

    public String tag           = "";
    /**
     * Set to 3500 ms; it is both the sleep length and the amount added to elapsedTicks each round.
     */
    public final int timeoutMillis;

    // 看门狗线程与主线程共同读写
    public volatile long    elapsedTicks = 0;
    public volatile boolean reported     = false;

    public final ResetTask resetTask = new ResetTask();

    public AnrWatchdog() {
        this.timeoutMillis = 3500;
    }

    @Override
    public void run() {
        setName("|CHECK_WRONGING|");
        long sleepMs = timeoutMillis;
        while (!isInterrupted()) {
            boolean mainAlive;
            // With 3500 ms: a zero counter means the last reset ran, so a new one is posted and
            // the counter becomes 3500. If it is still 3500 after the sleep, no further reset is
            // posted while that one waits.
            synchronized (resetTask) {
                mainAlive = (elapsedTicks == 0);
                elapsedTicks += sleepMs;
            }

            if (mainAlive) {
                mainHandler.post(resetTask);
            }

            try {
                Thread.sleep(sleepMs);
            } catch (InterruptedException e) {
                // 由 interrupt() 触发——正常停止信号
                interruptGuard.getClass();
                Log.w("ANRWatchdog", "Interrupted: " + e.getMessage());
                return;
            }

            // 醒来后若主线程仍未重置计数，视为卡顿
            if (elapsedTicks != 0 && !reported) {
                // With a debugger attached the stall is only marked reported, so stopping at
                // breakpoints raises no report.
                if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                    contextGuard.getClass();
                    ErrorMessage msg = tag != null
                            ? ErrorMessage.New(elapsedTicks, tag, false)
                            : ErrorMessage.NewMainOnly(elapsedTicks);
                    listener.onAnr(msg);
                    sleepMs = timeoutMillis;
                    reported = true;
                    continue;
                }
                reported = true;
            }
        }
    }

    @NonNull
    public AnrWatchdog withDefaultListener() {
        listener = PermissionResultHandler.INSTANCE_B;
        return this;
    }

    @NonNull
    public AnrWatchdog clearTag() {
        tag = null;
        return this;
    }

    // 在主线程执行：主线程仍在响应，重置计数
    private final class ResetTask implements Runnable {
        @Override
        public void run() {
            // Same monitor as the loop, since this object is resetTask.
            synchronized (this) {
                elapsedTicks = 0;
                reported = false;
            }
        }
    }
}
