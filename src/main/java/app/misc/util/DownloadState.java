/*
 * Holds a download's ring id, looping flag, request code and level. The first constructor leaves
 * ringId at -1; the second fixes level -100, requestCode 202 and looping off.
 */
package app.misc.util;

public final class DownloadState {

    public long ringId;
    public boolean looping;
    public int requestCode;
    public int level;

    public DownloadState(int requestCode, boolean looping, int level) {
        this.ringId = -1;
        this.looping = looping;
        this.requestCode = requestCode;
        this.level = level;
    }

    public DownloadState(long ringId) {
        this.level = -100;
        this.looping = false;
        this.requestCode = 202;
        this.ringId = ringId;
    }
}
