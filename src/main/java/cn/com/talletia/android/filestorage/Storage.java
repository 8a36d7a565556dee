/*
 * The contract shared by internal and external storage. A SimpleStorage links itself in through
 * setSimpleStorage, and callers then address content by a folder name and a file name relative to
 * the root. getFile exposes the underlying File for the list, size, rename and crypt operations
 * that take File arguments.
 */
package cn.com.talletia.android.filestorage;

import android.graphics.Bitmap;

import cn.com.talletia.android.filestorage.helpers.OrderType;
import cn.com.talletia.android.filestorage.helpers.SizeUnit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Folder and file operations on one storage; folder names are relative to its root.
 */
public interface Storage {
    /**
     * Links the storage to the holder whose configuration it reads.
     */
    void setSimpleStorage(SimpleStorage simpleStorage);

    /**
     * Tells internal and external storage apart for callers holding only this interface.
     */
    SimpleStorage.StorageType getStorageType();

    boolean createDirectory(String folderName);

    boolean createDirectory(String folderName, boolean keepHierarchy);

    boolean deleteDirectory(String folderName);

    boolean isDirectoryExists(String folderName);

    boolean createFile(String folderName, String fileName, String content);

    boolean createFile(String folderName, String fileName, byte[] content);

    boolean createFile(String folderName, String fileName, Storable storable);

    boolean createFile(String folderName, String fileName, Bitmap bitmap);

    void appendFile(String folderName, String fileName, String content);

    void appendFile(String folderName, String fileName, byte[] bytes);

    /**
     * Declares FileNotFoundException for a missing file; other failures are left to the
     * implementation.
     */
    byte[] readFile(String folderName, String fileName) throws FileNotFoundException;

    String readTextFile(String folderName, String fileName) throws FileNotFoundException;

    boolean deleteFile(String folderName, String fileName);

    boolean isFileExist(String folderName, String fileName);

    File getFile(String folderName);

    File getFile(String folderName, String fileName);

    List<File> getFiles(String folderName, String matchRegex);

    List<File> getFiles(String folderName, OrderType orderType);

    List<File> getNestedFiles(String folderName);

    /**
     * Returns the size as a fraction of the unit, not rounded.
     */
    double getSize(File file, SizeUnit unit);

    void rename(File file, String newName);

    /**
     * Works on File objects rather than folder and file names, so the paths may lie outside this
     * storage's root.
     */
    boolean encryptFile(File inFile, File outFile);

    boolean decryptFile(File inFile, File outFile);
}
