/*
 * Downloads ring audio over HTTP with OkHttp and hands the results back through callbacks.
 * downloadFile is the shared core: it streams a URL into a ".tmp" file and reports progress,
 * success or failure from OkHttp's callback thread. downloadRing wraps it for one ring: it keeps
 * the final name-plus-.mp3 file in the ring directory, tracks the ring id in activeRingIds and
 * posts results to the main thread through mainHandler. The list constructor walks a list of rings
 * one at a time, driven by messages on its own Handler, and updates a progress bar as each ring
 * ends. getInstance keeps one shared downloader until release clears it.
 */
package app.misc.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;

import com.mx.evnelia.pro.utils.RingFiles;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadFailureRunnable;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadResultTask;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class RingDownloader {
    /**
     * Shared downloader returned by getInstance; release() sets it back to null, so the next
     * getInstance builds a new one.
     */
    public static RingDownloader instance = null;
    /**
     * Bound to the main looper; used to move callbacks from OkHttp and Timer threads onto the main
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ids of rings that downloadRing started and has not yet finished or failed. Synchronized, as
     * network threads change it while the main thread reads it.
     */
    public static Set<Long> activeRingIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Music URLs of the constructor's rings, in the same order as the list, so playIndex indexes
     * both.
     */
    public ArrayList<String> ringUrls;


    /**
     * Index of the ring the list constructor is on; set back to 0 when the batch completes (106)
     * or fails.
     */
    public int playIndex = 0;
    /**
     * Drives the list download; set to null when the batch completes or fails.
     */
    public Handler handler;
    /**
     * Used by downloadFile; release() nulls it, after which downloads running on this object stop
     * reporting to their callbacks.
     */
    public OkHttpClient httpClient;

    /**
     * Starts a sequential batch download. Message 101 downloads rings[playIndex]; 104 or 105 moves
     * to the next ring or, after the last one, queues 106, which reports completion; any other
     * code reports failure. All steps run on the looper of the thread that calls this constructor.
     */
    public RingDownloader(final List<Ring> rings, final File directory, ProgressListener listener) {
        this.ringUrls = new ArrayList<>();
        Iterator<Ring> it = rings.iterator();
        while (it.hasNext()) {
            this.ringUrls.add(it.next().getRingMusicUrl());
        }
        // Last valid index, used as the progress divisor: with 5 rings it is 4.
        final int size = this.ringUrls.size() - 1;
        this.httpClient = new OkHttpClient();
        this.handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case 101: {
                        // The download goes through the shared getInstance() downloader, not this
                        // object's httpClient, and saves as the ring name plus ".mp3" in
                        // directory.
                        Ring ring = rings.get(playIndex);
                        RingDownloader.getInstance().downloadFile(ringUrls.get(playIndex), directory.getPath(), String.format("%s%s", ring.getRingName(), ".mp3"), new RingDownloadCallback(RingDownloader.this, directory, ring));
                        return;
                    }
                    case 102:
                        return;
                    case 104:
                        // no break: 104 continues with the 105 handling
                    case 105: {
                        // Steps on while rings remain; at the last index it queues 106 instead, so
                        // the progress below is still posted before completion is handled.
                        if (playIndex < ringUrls.size() - 1) {
                            playIndex++;
                            handler.sendEmptyMessage(101);
                        } else {
                            sendEmptyMessage(106);
                        }
                        // Progress uses the index after the step. With 5 rings (size 4), finishing
                        // the first moves playIndex to 1 and gives 25; at the last ring playIndex
                        // stays 4 and gives 100. A single ring (size 0) gives 100 directly.
                        int progress = size > 0 ? (playIndex * 100) / size : 100;
                        // listener must be a Type2Page DownloadCallback or the cast throws.
                        com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback downloadListener = (com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback) listener;
                        Activity activity = downloadListener.owner.activity;
                        // The bar is only touched on the activity's UI thread.
                        activity.runOnUiThread(() -> downloadListener.progressBar.setProgress(progress));
                        return;
                    }
                    case 106: {
                        com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback downloadListener = (com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback) listener;
                        Activity activity = downloadListener.owner.activity;
                        // Reports the finished batch on the UI thread, then clears handler and
                        // playIndex.
                        activity.runOnUiThread(new DownloadResultTask(downloadListener, downloadListener.progressBar, downloadListener.statusIcon, downloadListener.ring, 0));
                        handler = null;
                        playIndex = 0;
                        return;
                    }
                    // Any code not handled above, such as 103, ends the batch as a failure.
                    default: {
                        com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback downloadListener = (com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page.DownloadCallback) listener;
                        Activity activity = downloadListener.owner.activity;
                        activity.runOnUiThread(new DownloadFailureRunnable(downloadListener, downloadListener.progressBar, downloadListener.downloadIcon, downloadListener.ring));
                        handler = null;
                        playIndex = 0;
                        return;
                    }
                }
            }
        };
        // Queues the first ring; handleMessage runs once this thread's looper reaches the message,
        // not during the constructor.
        this.handler.sendEmptyMessage(101);
    }


    /**
     * Bare downloader used as the shared instance; ringUrls and handler stay null.
     */
    public RingDownloader() {
        this.httpClient = new OkHttpClient();
    }

    /**
     * Receives downloadFile's results on OkHttp's callback thread: onProgress gets a percentage
     * after each chunk, onSuccess gets the finished .tmp file for the caller to rename, and
     * onFailure2 gets the network, HTTP or I/O exception.
     */
    public interface DownloadCallback {

        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure2(Exception e);
    }

    /**
     * Gets the ring's audio into the ring directory as <ringName>.mp3 and reports its absolute
     * path. If the file already exists, the success callback runs at once on the calling thread.
     * Otherwise the download runs in the background and whichever callback applies is posted to
     * the main thread. Either callback may be null.
     */
    public static void downloadRing(@NonNull Context context, @NonNull Ring ring, @Nullable Action1<String> onSuccessCallback, @Nullable Action1<Exception> onFailureCallback) {
        File destinationDir;
        String ringName = ring.getRingName();
        destinationDir = RingFiles.getRingDir(context);
        File destinationFile = new File(destinationDir, String.format("%s%s", ringName, ".mp3"));

        if (destinationFile.exists()) {
            if (onSuccessCallback != null) {
                onSuccessCallback.call(destinationFile.getAbsolutePath());
            }
        } else {
            // Same name downloadFile writes to (ring name + .mp3 + .tmp in the same directory), so
            // this placeholder is the file the download overwrites and the failure path deletes; a
            // failed create is only logged.
            File tempFile = new File(destinationDir, String.format("%s%s%s", ringName, ".mp3", ".tmp"));
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only rings of type 2 log the download event.
            if (ring.getType() == 2) {
                EventTracker.logEvent("S_RINGTONE_DOWNLOAD");
            }

            Long ringId = ring.getRingId();
            // Marks the ring as in progress until one of the callbacks below removes it.
            activeRingIds.add(ringId);

            RingDownloader.getInstance().downloadFile(ring.getRingMusicUrl(), destinationDir.getAbsolutePath(), String.format("%s%s", ring.getRingName(), ".mp3"), new RingDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(File file) {
                    // Moves the finished .tmp file onto the final name, which is what the
                    // existence check at the top looks for on later calls.
                    file.renameTo(destinationFile);
                    Long ringId = ring.getRingId();
                    if (activeRingIds.contains(ringId)) {
                        activeRingIds.remove(ringId);
                    }

                    // Posted because this callback runs on OkHttp's thread.
                    mainHandler.post(() -> {
                        if (onSuccessCallback != null) {
                            onSuccessCallback.call(destinationFile.getAbsolutePath());
                        }
                    });
                }

                @Override
                public void onFailure2(Exception e) {
                    e.printStackTrace();
                    if (activeRingIds.contains(ring.getRingId())) {
                        activeRingIds.remove(ring.getRingId());
                    }

                    // Drops the partial download, so a later call starts over with a new
                    // placeholder.
                    try {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    mainHandler.post(() -> {
                        if (onFailureCallback != null) {
                            onFailureCallback.call(e);
                        }
                    });
                }


            });
        }
    }

    /**
     * Fetches url str asynchronously and streams the body into str3 + ".tmp" inside directory
     * str2, which is created if absent; for example, "Bell.mp3" becomes "Bell.mp3.tmp". It returns
     * at once, and the callback's methods run on OkHttp's callback thread.
     */
    public void downloadFile(final String str, final String str2, final String str3, final DownloadCallback downloadCallback) {
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        Request request = builder.build();
        Call newCall = this.httpClient.newCall(request);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException httpException) {
                // Connection-level failure; it is reported even after release(), unlike the paths
                // in onResponse.
                downloadCallback.onFailure2(httpException);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                byte[] bArr = new byte[2048];
                File file = new File(str2);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, String.format("%s%s", str3, ".tmp"));
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // A non-2xx status throws an IOException whose message is "HTTP " plus the
                    // code, such as "HTTP 404"; the catch below passes it to onFailure2.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        return;
                    }
                    inputStream = body.byteStream();
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    long contentLength = body.contentLength();
                    fileOutputStream = new FileOutputStream(file2);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    long j = 0L;
                    while (true) {
                        int read = bufferedInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(bArr, 0, read);
                        j += read;
                        // Percent of contentLength written so far: 1024 of 4096 bytes gives 25.
                        int i = (int) (j * 1.0f / contentLength * 100.0f);
                        // release() nulls httpClient; once that has happened, the caller is not
                        // notified and the .tmp file is deleted instead.
                        if (httpClient != null) {
                            downloadCallback.onProgress(i);
                        } else {
                            release();
                            file2.delete();
                        }
                    }
                    // Pushes the buffered bytes into the file before the caller receives it in
                    // onSuccess.
                    bufferedOutputStream.flush();
                    if (httpClient != null) {
                        downloadCallback.onSuccess(file2);
                    } else {
                        release();
                        file2.delete();
                    }
                } catch (Exception e) {
                    // Any exception while reading or writing, including the HTTP status one,
                    // reaches onFailure2 unless this downloader was released.
                    if (httpClient != null) {
                        downloadCallback.onFailure2(e);
                    } else {
                        release();
                        file2.delete();
                    }
                } finally {
                    // Closing here covers the success, failure and early-return paths alike.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            bufferedInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs action on the main thread after delay milliseconds. A one-shot Timer waits on its own
     * thread, cancels itself so that thread ends, then posts the action to mainHandler. activity
     * is only checked for null, and a null action makes the call a no-op after the delay.
     */
    public static void runTaskOnce(@NonNull Activity activity, @Nullable Action0 action, long delay) {
        if (activity == null) {
            return;
        }
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                mainHandler.post(() -> {
                    if (action != null) {
                        action.call();
                    }
                });
            }
        }, delay);
    }

    /**
     * Lazily creates the shared downloader; after release(), the next call returns a fresh one
     * with a new OkHttpClient.
     */
    public static RingDownloader getInstance() {
        if (instance == null) {
            instance = new RingDownloader();
        }
        return instance;
    }

    /**
     * Has no methods; the list constructor casts it to reach the progress bar, icons and activity.
     */
    public interface ProgressListener {
    }

    /**
     * Clears this object's httpClient and the shared instance. Downloads already running on this
     * object then end without notifying their callbacks and delete their .tmp files, because
     * downloadFile checks httpClient before each report.
     */
    public final void release() {
        if (instance != null || this.httpClient != null) {
            try {
                httpClient = null;
                instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
