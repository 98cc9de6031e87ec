/*
 * Receives an input stream, saves it under a temporary file and renames that onto the target path,
 * then hands the target file to LottieAnimationRunnable on the main looper. Renaming only after
 * close means the target is only given a complete copy. Any failure deletes the temporary file,
 * prints the error and skips playback entirely.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.utils.action.MiddleAction1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class StreamToFileAction implements MiddleAction1 {

    public final File tempFile;

    public final File targetFile;

    public final Context context;

    public final LottieAnimationView view;

    @Override
    public final void call(Object obj) {
        File tempFile = this.tempFile;
        File targetFile = this.targetFile;
        Context context = this.context;
        LottieAnimationView view = this.view;
        InputStream inputstream = (InputStream) obj;
        try {
            // Copy into the temporary file, then move it into place and play it on the main thread.
            FileOutputStream fileoutputstream = new FileOutputStream(tempFile);
            try {
                byte[] data = new byte[2048];
                int read;
                // read returns -1 at end of stream; only the bytes read are written, so a last
                // chunk of 100 bytes writes 100, not 2048.
                while ((read = inputstream.read(data)) != -1) {
                    fileoutputstream.write(data, 0, read);
                }
                fileoutputstream.flush();
            } finally {
                // Closing in finally frees the handle even if a write fails, before the catch
                // deletes the partial temporary file.
                fileoutputstream.close();
            }
            tempFile.renameTo(targetFile);
            // Posting through a Handler on the main looper moves the view work onto the main
            // thread whatever thread call runs on; the runnable gets the target path, not the
            // temporary one.
            new Handler(Looper.getMainLooper()).post(new LottieAnimationRunnable(context, view, targetFile));
        } catch (Exception e) {
            // Errors from the copy or close land here; the delete is itself guarded so cleanup
            // cannot throw out of call.
            try {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    public StreamToFileAction(File file, File file2, Context context, LottieAnimationView lottieAnimationView) {
        this.tempFile = file;
        this.targetFile = file2;
        this.context = context;
        this.view = lottieAnimationView;
    }

}
