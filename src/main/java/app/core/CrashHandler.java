/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it toasts the crash
 * log directory, gathers the app version and Build fields into a shared map, writes them with the
 * stack trace to a timestamped text file, then kills the process. init must be called with a
 * Context before any crash, because the toast, the package lookup and the log directory all use
 * the stored context. The previous default handler is invoked only when handleException returns
 * false, which happens only for a null throwable.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler INSTANCE = new CrashHandler();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;
    public Map<String, String> deviceInfo = new HashMap<>();
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is captured before being replaced, so that it can still be
        // delegated to.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // The three-second pause gives the toast thread time to show before the process is
                // killed; an interruption only cuts the wait short.
                Thread.sleep(3000);
            } catch (InterruptedException i) {

            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    public final boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        // Toast needs a Looper, so a fresh thread prepares its own Looper and loops to display the
        // message instead of relying on the crashing thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, StorageUtil.getCrashLogDir(context).getAbsolutePath(), Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        collectDeviceInfo(context);
        saveCrashLog(e);
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            
        }
        // Each declared field of Build is read as a static value. A field that fails, for instance
        // one whose value is null so that toString throws, is skipped without trace.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                
            }
        }
    }

    public final String saveCrashLog(Throwable e) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        // Each further cause is printed in turn until getCause returns null.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        sb.append(writer.toString());

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "translens-" + time + "-" + timestamp + ".txt";
            // The file is written only when external storage is mounted, yet the name is returned
            // either way. The name is translens-, the formatted time, a dash, the millisecond
            // timestamp and .txt. Any exception while writing makes the method return null
            // instead.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File copy = new File(StorageUtil.getCrashLogDir(context), fileName);
                FileOutputStream fos = new FileOutputStream(copy);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }

            return fileName;
        } catch (Exception ex) {
            
        }
        return null;
    }
}
