/*
 * Maps relative paths onto the device's shared external storage root and reports whether that
 * storage is mounted for writing, tagging itself as the EXTERNAL storage type.
 */
package cn.com.talletia.android.filestorage;

import android.os.Environment;

import java.io.File;

public class ExternalStorage extends AbstractDiskStorage {
    @Override
    public String buildPath(String path) {
        // Joins the storage root and the path with the platform separator; if the root were
        // /sdcard, "docs/a.txt" would give "/sdcard/docs/a.txt".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
    }

    public boolean isWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public String buildPath(String folderName, String fileName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folderName + File
                .separator + fileName;
    }

    @Override
    public SimpleStorage.StorageType getStorageType() {
        return SimpleStorage.StorageType.EXTERNAL;
    }
}
