/*
 * Sets a downloaded ring as a system sound. setRingtone checks the permissions needed at the
 * current platform level and, once they are granted, calls applyRingtone with <ringName>.mp3 in
 * the ring directory. applyRingtone uses that file if it exists, or downloads it first through the
 * shared RingDownloader. copyToMediaStore then inserts a MediaStore audio entry, copies the bytes
 * into it and makes it the default for the given type. The outcome is reported by completing the
 * callback or dismissing its dialog.
 */
package app.misc.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.activity.ActivityUiRunnable;
import androidx.core.app.ActivityCompat;

import app.ads3.AdUtils;
import app.analytics.EventTracker;

import com.mx.evnelia.pro.utils.RingFiles;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class RingtoneApplier {

    /**
     * i is passed through as the RingtoneManager type. If a permission is missing, it is requested
     * and nothing is applied, so the call has to be made again after the user grants it.
     */
    public static void setRingtone(Activity activity, Ring ring, int i, RingtoneCallback callback) {
        File downloadDir;
        // From API 33 only the write-settings permission is checked; below that, storage write
        // permission comes first and is requested with code 202.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!Settings.System.canWrite(activity)) {
                PermissionUtils.requestWriteSettings(activity);
            } else {
                String ringName = ring.getRingName() + ".mp3";
                downloadDir = RingFiles.getRingDir(activity);
                applyRingtone(activity, new File(downloadDir, ringName), ring, i, callback);
            }
        } else {
            if (!PermissionUtils.hasAllPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 202);
                return;
            }

            if (!Settings.System.canWrite(activity)) {
                PermissionUtils.requestWriteSettings(activity);
            } else {
                String ringName = ring.getRingName() + ".mp3";
                downloadDir = RingFiles.getRingDir(activity);
                applyRingtone(activity, new File(downloadDir, ringName), ring, i, callback);
            }
        }
    }


    /**
     * Returns true only after the default ringtone is set. The whole file is read into one array
     * sized to its length and then written to the new entry. If anything fails after the insert,
     * including setActualDefaultRingtoneUri throwing, the inserted row is deleted.
     */
    public static boolean copyToMediaStore(Context context, File sourceFile, int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", sourceFile.getName());
        // The mime type comes from the file extension, such as "mp3" for "Bell.mp3"; if
        // MimeTypeMap has no mapping, it stays null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(sourceFile.getAbsolutePath());
        contentValues.put("mime_type", extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null);
        contentValues.put("is_music", Boolean.FALSE);
        Uri insert = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        try (OutputStream openOutputStream = context.getContentResolver().openOutputStream(insert)) {
            try {
                byte[] bArr = new byte[(int) sourceFile.length()];
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                bufferedInputStream.read(bArr, 0, bArr.length);
                bufferedInputStream.close();
                openOutputStream.write(bArr);
                openOutputStream.close();
                openOutputStream.flush();
                RingtoneManager.setActualDefaultRingtoneUri(context, i, insert);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                context.getContentResolver().delete(insert, null, null);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (insert != null) {
                context.getContentResolver().delete(insert, null, null);
            }
            return false;
        }
    }

    /**
     * callback must be a PermissionBottomDialog.ResultCallback or the casts throw. Failures finish
     * it, except a download failure, which posts to the activity instead.
     */
    public static void applyRingtone(Activity activity, File localFile, Ring ring, int type, RingtoneCallback callback) {
        // With no live activity, the dialog is dismissed and nothing is written.
        if (activity == null || activity.isDestroyed()) {
            ((PermissionBottomDialog.ResultCallback) callback).dialog.dismiss();
            return;
        }
        if (localFile.exists()) {
            if (copyToMediaStore(activity, localFile, type)) {
                // The ad placement name depends on App.isFeatureEnabled; the rating prompt shows
                // only when that placement cannot show an ad or the user is a member.
                String source = "ringtone_set_57";
                if (App.isFeatureEnabled()) {
                    source = "ringtone_full_1";
                }

                if (!AdUtils.canShowAd(activity, source) || App.isMember()) {
                    UiHelper.promptRateIfDue(activity);

                }
                ((PermissionBottomDialog.ResultCallback) callback).onComplete();
                EventTracker.logEvent("S_RINGTONE_APPLY_SUC");
                EventTracker.logEventWithPair(ring.getRingCategory(), "apply", ring.getRingName());
            } else {
                ((PermissionBottomDialog.ResultCallback) callback).dialog.dismiss();
            }
        } else {
            // For a missing file, the download goes into localFile's directory: downloadFile
            // writes <ringName>.mp3.tmp there and onSuccess renames it onto localFile. These
            // callbacks run on OkHttp's thread, so copyToMediaStore and onComplete run there too.
            // Unlike the local-file path, the rating prompt here is not gated on ads and no events
            // are logged.
            RingDownloader.getInstance().downloadFile(ring.getRingMusicUrl(), localFile.getParent(), String.format("%s%s", ring.getRingName(), ".mp3"), new RingDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    file.renameTo(localFile);
                    if (copyToMediaStore(activity, localFile, type)) {
                        UiHelper.promptRateIfDue(activity);
                        ((PermissionBottomDialog.ResultCallback) callback).onComplete();
                    } else {
                        ((PermissionBottomDialog.ResultCallback) callback).dialog.dismiss();
                    }
                }


                @Override
                public void onProgress(int i) {

                }

                @Override
                public void onFailure2(Exception exc) {
                    // Hands the failure to the activity's UI thread with code 2; the stack trace
                    // is only logged.
                    activity.runOnUiThread(new ActivityUiRunnable(activity, 2));
                    exc.printStackTrace();
                }
            });
        }
    }

    public interface RingtoneCallback {
    }
}
