/*
 * Holds the external storage read and write permission names in one array.
 */
package app.permission.storage;

public final class StoragePermissions {
    public static String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
