package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.App;

import java.io.File;

import app.ads.mediation.RingtoneTrackingEvents;

import app.strings2.StringDecoder;

/**
 * 对于某些可以避掉的异常，直接结束进程
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 单例实例
     */
    public static CrashHandler instance;

    /**
     * 系统默认的异常处理类
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Saves the handler installed before this one, so that exceptions not matched below are passed
     * on to it. Each new instance replaces the process-wide default handler.
     */
    public CrashHandler() {
        //获取系统默认的异常处理类
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置当前类为异常处理类
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 处理未捕获的异常
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // The message can be null. Every branch checks for null, so an exception without a message
        // always goes to the saved handler.
        String exceptionStr = e.getMessage();

        if (exceptionStr != null && (exceptionStr.contains(StringDecoder.decode(6201010039033273005L)) || exceptionStr.contains(StringDecoder.decode(6201009880119483053L)))) {
            // The process is ended here, and the saved handler never sees this exception. Exit
            // code 10 is the same in every branch.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } else if (exceptionStr != null && (exceptionStr.contains(StringDecoder.decode(6201009699730856621L)) || exceptionStr.contains(StringDecoder.decode(6201009549407001261L)))) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } else if (exceptionStr != null && (exceptionStr.contains(StringDecoder.decode(6201009373313342125L)))) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } else if (exceptionStr != null && (exceptionStr.contains(StringDecoder.decode(6201009192924715693L)))) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } else if (exceptionStr != null && (exceptionStr.contains(StringDecoder.decode(6201009072665631405L)))) {
            // Before exiting, this branch deletes two files in a private app directory and resets
            // two int preferences to 0 and one string preference. The next launch reads these
            // values.
            Context context = App.helper.getContext();
            File dir = context.getDir(RingtoneTrackingEvents.decode(-3142519733546L), Context.MODE_PRIVATE);
            File firstFile = new File(dir.getAbsolutePath(), RingtoneTrackingEvents.decode(-3163994570026L));
            File secondFile = new File(dir, RingtoneTrackingEvents.decode(-3202649275690L));
            firstFile.delete();
            secondFile.delete();
            PrefsManager.getInstance().putInt(RingtoneTrackingEvents.decode(-3241303981354L), 0);
            PrefsManager.getInstance().putInt(RingtoneTrackingEvents.decode(-3520476855594L), 0);
            PrefsManager.getInstance().putString(RingtoneTrackingEvents.decode(-3799649729834L), RingtoneTrackingEvents.decode(-3941383650602L));
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
