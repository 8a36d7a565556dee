/*
 * Roots the disk storage at Context.getFilesDir(): folder "logs" with file "a.txt" resolves to
 * filesDir/logs/a.txt.
 */
package cn.com.talletia.android.filestorage;

import android.content.Context;

import java.io.File;

/**
 * Files under the app's private files directory.
 */
public class InternalStorage extends AbstractDiskStorage {
    private final Context context;

    public InternalStorage(Context context) {
        this.context = context;
    }

    @Override
    public String buildPath(String path) {
        return context.getFilesDir().getAbsolutePath() + File.separator + path;
    }

    @Override
    public String buildPath(String folderName, String fileName) {
        return buildPath(folderName) + File.separator + fileName;
    }

    @Override
    public SimpleStorage.StorageType getStorageType() {
        return SimpleStorage.StorageType.INTERNAL;
    }
}
