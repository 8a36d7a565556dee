/*
 * Stand-in for the device's media store (authority "media"), test side: answers image queries
 * from the picture files found in one folder of this machine, so the image picker's
 * ImageDataSource reads real files. Register with Robolectric.setupContentProvider(
 * MediaStoreStandIn.class, "media") after pointing it at a folder with setFolder.
 */
package stubs.hosts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private static File folder;

    public static void setFolder(File dir) {
        folder = dir;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Image rows of the folder's files (walked recursively); a "like ?" selection on DATA filters by path prefix; newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        collect(folder, files);
        if (selection != null && selection.contains("like") && selectionArgs != null) {
            String prefix = selectionArgs[0].replace("%", "");
            files.removeIf(f -> !f.getAbsolutePath().startsWith(prefix));
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media.DISPLAY_NAME: row[i] = f.getName(); break;
                    case MediaStore.Images.Media.DATA: row[i] = f.getAbsolutePath(); break;
                    case MediaStore.Images.Media.SIZE: row[i] = f.length(); break;
                    case MediaStore.Images.Media.DATE_ADDED: row[i] = f.lastModified() / 1000; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else if (f.getName().matches("(?i).*\\.(jpg|jpeg|png|gif|bmp)")) out.add(f);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
