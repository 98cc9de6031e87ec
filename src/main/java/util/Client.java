package util;

/**
 * The live-wallpaper result event VideoPreviewActivity subscribes to: code 110 with success marks
 * the video wallpaper as set.
 */
public final class Client {
    public int code;
    public boolean success;
}
