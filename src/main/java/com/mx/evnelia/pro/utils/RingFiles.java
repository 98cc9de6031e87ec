package com.mx.evnelia.pro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folder that downloaded rings are kept in, as "<name>.mp3" (and "<name>.mp3.tmp" while a
 * download runs): the app's own ringtones folder on external storage, else one under its files.
 */
public final class RingFiles {
    public static File getRingDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_RINGTONES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
