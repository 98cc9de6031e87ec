/*
 * Handles the result of a ring download for the screen-call preview. On success it moves the
 * downloaded file to a named .mp4 in the target folder and hands that file to the activity's
 * player. On failure it hides the loading bar and shows a toast.
 */
package screencall.preview;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.screenCallPage.preView.ScreenCallContentActivity;

import java.io.File;

import app.misc.util.RingDownloader;
import app.misc.util.ToastHelper;

public final class VideoSaveCallback implements RingDownloader.DownloadCallback {
    public final ScreenCallContentActivity activity;
    public final File file;
    public final String fileName;
    public final SurfaceHolder holder;

    public VideoSaveCallback(ScreenCallContentActivity activity, File file, String fileName, SurfaceHolder holder) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
        this.holder = holder;
    }

    @Override
    public final void onFailure2(Exception e) {
        // The loading bar and toast are touched only through runOnUiThread, so this method can be
        // called from any thread.
        activity.runOnUiThread(() -> {
            activity.loadingPB.setVisibility(View.INVISIBLE);
            ToastHelper.showCustomToast(activity, "Download failed", false);
        });
        e.printStackTrace();
    }

    @Override
    public final void onProgress(int pro) {
        Log.d("devtag", "" + pro);
    }

    @Override
    public final void onSuccess(File downloadFile) {
        // For folder /a/b and fileName ring, the target is /a/b/ring.mp4, and the activity records
        // and plays that path rather than the download's own path.
        File targetFile = new File(file.getAbsoluteFile() + "/" + fileName + ".mp4");
        downloadFile.renameTo(targetFile);
        activity.videoPath = targetFile.getPath();
        activity.preparePlayer(holder, targetFile);
    }
}
