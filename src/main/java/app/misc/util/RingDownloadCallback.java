/*
 * Both outcomes reach the owner's handler as empty messages, so the downloader's handler sees the
 * result rather than the caller of this callback. Progress reports are ignored.
 */
package app.misc.util;

import com.mx.evnelia.pro.greendao.Ring;

import java.io.File;
import java.io.IOException;

// Download callback: renames the saved file to the ringtone's name and
// notifies the owner's handler of success (104) or failure (105).
public final class RingDownloadCallback implements RingDownloader.DownloadCallback {
    public final RingDownloader owner;
    public final File directory;
    public final Ring ring;

    @Override public final void onFailure2(final Exception exception) {
        owner.handler.sendEmptyMessage(105);
        exception.printStackTrace();
    }

    @Override public final void onSuccess(File file) {
        // 保存成功后修改文件名称
        File target = new File(directory.getAbsoluteFile() + "/" + ring.getRingName() + ".mp3");
        // The rename is skipped when the ring name resolves outside the directory, e.g. a name
        // containing ../. Message 104 is still sent in that case, and the file keeps its download
        // name.
        if (isInsideDirectory(target)) {
            file.renameTo(target);
        }
        owner.handler.sendEmptyMessage(104);
    }

    private boolean isInsideDirectory(File target) {
        try {
            String base = directory.getCanonicalPath();
            // The trailing separator stops a sibling path such as /x/rings2/a.mp3 from matching
            // the base /x/rings.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so no rename happens.
            return false;
        }
    }

    public RingDownloadCallback(RingDownloader owner, File directory, Ring ring) {
        this.owner = owner;
        this.directory = directory;
        this.ring = ring;
    }

    @Override public final void onProgress(int percent) {
    }
}
