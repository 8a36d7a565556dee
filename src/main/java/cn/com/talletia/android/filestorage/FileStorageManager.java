/*
 * Wraps a Storage backend for callers, choosing external storage when it is writable and internal
 * storage otherwise, with a SimpleStorage instance linked to that backend. When encryption is
 * enabled, configCrypto builds a configuration from the shared IV and the instance key and
 * installs it on simpleStorage, which is why each constructor runs initMStorage first. Nearly
 * every instance method forwards to mStorage, so its behaviour depends on the backend picked at
 * construction. String encryption helpers go through the static Encrypt class instead, and static
 * helpers write a log file or clear a database folder directly on disk.
 */
package cn.com.talletia.android.filestorage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import cn.com.talletia.android.filestorage.cpp.CryptoUtil;
import cn.com.talletia.android.filestorage.helpers.OrderType;
import cn.com.talletia.android.filestorage.helpers.SizeUnit;
import cn.com.talletia.crypto.encdec.Encrypt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.List;

/**
 * 文件存储管理类
 */
public class FileStorageManager {
    private SimpleStorage simpleStorage;
    private Storage mStorage;
    private Context mContext;
    /**
     * Read once from CryptoUtil when the class loads and shared by all instances; DEF_SEC_KEY is
     * the key used by the (Context, boolean) constructor.
     */
    private static final String IVX = CryptoUtil.getIVX();
    private static final String DEF_SEC_KEY = CryptoUtil.getDefSecKey();
    private String secretKey = null;
    /**
     * Read only by configCrypto, so both fields must be set before it is called.
     */
    private boolean cryptoFlag = false;
    /**
     * Stays null unless encryption was enabled; testEncryptContent puts it back after swapping in
     * its own test configuration.
     */
    private SimpleStorageConfiguration configuration;

    /**
     * Encryption stays off here: cryptoFlag keeps its false default and configCrypto is never
     * called.
     */
    public FileStorageManager(Context context) {
        mContext = context;
        initMStorage(context);
        mStorage.setSimpleStorage(simpleStorage);
    }

    public FileStorageManager(Context context, boolean cryptoFlag) {
        this(context, DEF_SEC_KEY, cryptoFlag);
    }

    public FileStorageManager(Context context, String secretKey) {
        this(context, secretKey, true);
    }

    public FileStorageManager(Context context, Storage iStorage, String secretKey) {
        this(context, iStorage, secretKey, true);
    }

    /**
     * FileStorageManager构造器
     *
     * @param context   android上下文
     * @param secretKey 用户自定义key
     * @param flag      是否启用加密
     */
    public FileStorageManager(Context context, String secretKey, boolean flag) {
        // initMStorage must run before configCrypto, which updates the simpleStorage that
        // initMStorage creates.
        this.cryptoFlag = flag;
        this.secretKey = secretKey;
        initMStorage(context);
        configCrypto();
    }

    /**
     * FileStorageManager构造器
     *
     * @param context   android上下文
     * @param secretKey 用户自定义key
     * @param flag      是否启用加密
     */
    public FileStorageManager(Context context, Storage mStorage, String secretKey, boolean flag) {
        this.cryptoFlag = flag;
        // The caller's backend is kept instead of being picked from storage state, and
        // initMStorage links a new SimpleStorage to it.
        this.mStorage = mStorage;
        this.secretKey = secretKey;
        initMStorage(context, mStorage);
        configCrypto();
    }

    private void configCrypto() {
        /**
         * set the config, for example, to enable save file encryption
         * you also define an initialization vector to be more secure(this is optional)
         */
        if (cryptoFlag) {
            // Combines the class-wide IV with this instance's key, so two managers built with
            // different keys share the same IV.
            configuration = new SimpleStorageConfiguration.Builder()
                    .setEncryptContent(IVX, secretKey)
                    .build();
            simpleStorage.updateConfiguration(configuration);
        }

    }

    private void initMStorage(Context context, Storage iStorage) {
        simpleStorage = new SimpleStorage();
        iStorage.setSimpleStorage(simpleStorage);
    }

    private void initMStorage(Context context) {
        simpleStorage = new SimpleStorage();
        //首先判断是否有外置存储
        if (simpleStorage.isExternalStorageWritable()) {
            mStorage = simpleStorage.getExternalStorage();
        } else {
            mStorage = simpleStorage.getInternalStorage(context);
        }
        mStorage.setSimpleStorage(simpleStorage);
    }

    /**
     * Returns the external storage root as a string when its state is MEDIA_MOUNTED.
     */
    public static String getSDCardPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    /**
     * Appends one line to appcenter_log.ini at the external storage root and creates the file on
     * first use.
     */
    public static void writeFileToDisk(String str) {
        try {
            String filePath = getSDCardPath();
            FileWriter fw = null;
            filePath = filePath + "/" + "appcenter_log.ini";
            File fileTxt = new File(filePath);

            if (!fileTxt.exists()) {
                fileTxt.createNewFile();
                fileTxt = new File(filePath);
            }
            //追加写入
            fw = new FileWriter(fileTxt, true);
            try {
                fw.write(str + "\r\n");
            } finally {
                fw.close();
            }
        } catch (Exception e) {
            Log.i("FileStoreManager", "writeFileError...");
            System.out.println(e.getMessage());
        }
    }

    /**
     * @param FolderName 文件夹
     * @param fileName   文件名
     * @param content    文件内容
     */
    public void appendFile(String FolderName, String fileName, String content) {
        // Forwards to the backend chosen in the constructor, like the other instance methods.
        mStorage.appendFile(FolderName, fileName, content);
    }

    public boolean clearLocalDirectoryData(String folderName) {
        // A folder that does not exist counts as already cleared, so the result is true.
        boolean success = true;
        if (mStorage.isDirectoryExists(folderName)) {
            success = mStorage.deleteDirectory(folderName);
        }
        return success;
    }

    public boolean createFile(String FolderName, String fileName, String content) {
        boolean status = false;
        status = mStorage.createFile(FolderName, fileName, content);
        return status;
    }

    /**
     * 创建文件夹
     *
     * @param FolderName
     * @return
     */
    public boolean createDirectory(String FolderName) {
        boolean status = false;
        status = mStorage.createDirectory(FolderName);
        return status;
    }

    /**
     * Decrypts the text through the static Encrypt.Decrypt call; secretKey is not passed, so it
     * does not affect this result.
     */
    public String decryptStringFromFile(String FolderName, String fileName)
            throws FileNotFoundException {
        // A FileNotFoundException from the read reaches the caller.
        return Encrypt.Decrypt(mStorage.readTextFile(FolderName, fileName));
    }

    /**
     * 删除文件夹
     *
     * @param FolderName
     * @return
     */
    public boolean deleteDirectory(String FolderName) {
        boolean status = false;
        status = mStorage.deleteDirectory(FolderName);
        return status;
    }

    public boolean encryptStringToFile(String FolderName, String fileName, String content) {
        // Encrypts with Encrypt.Encrypt before writing, which makes the stored text readable back
        // through decryptStringFromFile.
        String enStr = Encrypt.Encrypt(content);
        return mStorage.createFile(FolderName, fileName, enStr);
    }

    public File getFile(String FolderName) {
        return mStorage.getFile(FolderName);
    }

    /**
     * 获取存储文件夹下的某些文件类型
     *
     * @param FolderName
     * @param types      文件类型
     * @return
     */
    public List<File> getFiles(String FolderName, String types) {
        return mStorage.getFiles(FolderName, types);
    }

    /**
     * 测试是否启动加密
     */
    public void testEncryptContent() {
        // Replaces the active configuration with the test key and ends with resetConfiguration.
        // Crypto set up by the constructor is restored after this call, and both reads discard
        // their result.
        String initVector = CryptoUtil.getIVX();
        String key = CryptoUtil.getTestSecretKey();
        SimpleStorageConfiguration configuration = new SimpleStorageConfiguration.Builder()
                .setEncryptContent(initVector, key)/* <enable encrypted content> */.build();
        simpleStorage.updateConfiguration(configuration);
        mStorage.createFile("Storage Test", "test_secure.txt", "something very secret");
        try {
            mStorage.readTextFile("Storage Test", "test_secure.txt");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //disable encrypted content
        simpleStorage.resetConfiguration();
        //now file content will remain as a blob
        try {
            mStorage.readTextFile("Storage Test", "test_secure.txt");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (this.configuration != null) {
            simpleStorage.updateConfiguration(this.configuration);
        }
    }

    /**
     * 加密文件测试
     */
    public void testEncryptFile() {
        // Both return values are discarded, and the round trip below uses the encryptStringToFile
        // and decryptStringFromFile path rather than a configuration.
        CryptoUtil.getIVX();
        CryptoUtil.getTestSecretKey();
        this.encryptStringToFile("wez", "ttt.txt", "12121212");
        String decryString = "";
        try {
            // decryString stays "" when the file cannot be found, so the println then prints an
            // empty line.
            decryString = this.decryptStringFromFile("wez", "ttt.txt");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println(decryString);
    }

    public static void main(String[] args) {

    }

    /**
     * Deletes only the direct children, not the directory itself, and stops at the first child
     * that cannot be deleted. A non-directory or an empty directory returns true, since result
     * starts true.
     */
    private static boolean deleteDirectory(File file) {
        boolean result = true;
        if (file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                result = new File(file, files[i]).delete();
                if (!result) {
                    return false;
                }
            }
        }
        return result;
    }

    private boolean deleteAllDatabases(String packageName) {
        // Builds the app's private database folder from the package name; "org.sample" gives
        // "/data/data/org.sample/databases/".
        String path = "/data/data/" + packageName + "/databases/";
        // The static overload deletes the files inside the folder and leaves the folder itself in
        // place.
        return FileStorageManager.deleteDirectory(new File(path));
    }

    /**
     * Public entry point for the private database clean-up.
     */
    public boolean deleteAndroidDatabases(String packageName) {
        return deleteAllDatabases(packageName);
    }

    /**
     * 对文件进行解密
     *
     * @param oldFile     加密文件地址模型
     * @param deOutDir 待保存解密文件的地址对象
     * @return true：解密成功；false：解密失败
     */
    public boolean decryptFile(File oldFile, File deOutDir) {
        // The file is handled by the backend itself, so the configured IV and key are not passed
        // here.
        return mStorage.decryptFile(oldFile, deOutDir);
    }

    /**
     * 删除文件夹下的某个指定文件
     *
     * @param folderName
     * @param fileName
     * @return
     */
    public boolean deleteFile(String folderName, String fileName) {
        boolean status = false;
        // Returns the backend's own result for deleting the named file.
        status = mStorage.deleteFile(folderName, fileName);
        return status;
    }

    /**
     * 对文件进行加密
     *
     * @param mDecodeFile 待加密文件地址对象
     * @param inFile      加密后文件地址对象
     * @return true：加密成功；false：加密失败
     */
    public boolean encryptFile(File mDecodeFile, File inFile) {
        return mStorage.encryptFile(mDecodeFile, inFile);
    }

    /**
     * 获取存储文件夹下的所有文件
     *
     * @param FolderName 文件夹
     * @return 文件集合
     */
    public List<File> getNestedFiles(String FolderName) {
        return mStorage.getNestedFiles(FolderName);
    }

    /**
     * 文件大小
     *
     * @param file
     * @param unit
     * @return
     */
    public double getSize(File file, SizeUnit unit) {
        // The unit chosen here sets the scale of the returned double.
        return mStorage.getSize(file, unit);
    }

    public SimpleStorage.StorageType getStorageType() {
        return mStorage.getStorageType();
    }

    public boolean isDirectoryExists(String folderName) {
        return mStorage.isDirectoryExists(folderName);
    }

    /**
     * @param fileName 文件名称
     * @return
     */
    public boolean isFileExist(String FolderName, String fileName) {
        boolean status = false;
        status = mStorage.isFileExist(FolderName, fileName);
        return status;
    }

    /**
     * Returns raw bytes; a missing file surfaces as FileNotFoundException.
     */
    public byte[] readFile(String FolderName, String fileName) throws FileNotFoundException {
        return mStorage.readFile(FolderName, fileName);
    }

    /**
     * 读取文本文件
     *
     * @param FolderName 文件夹
     * @param fileName   文件名
     * @return 文件内容
     */
    public String readTextFile(String FolderName, String fileName) throws FileNotFoundException {
        // Unlike decryptStringFromFile, this returns the backend's text without calling
        // Encrypt.Decrypt.
        return mStorage.readTextFile(FolderName, fileName);
    }

    /**
     * 文件重命名
     *
     * @param file
     * @param newName
     */
    public void rename(File file, String newName) {
        mStorage.rename(file, newName);
    }

    public void appendFile(String FolderName, String fileName, byte[] contents) {
        mStorage.appendFile(FolderName, fileName, contents);
    }

    public boolean createDirectory(String FolderName, boolean keepHierarchy) {
        // keepHierarchy is passed through unchanged to the backend.
        return mStorage.createDirectory(FolderName, keepHierarchy);
    }

    public boolean createFile(String FolderName, String fileName, Storable storable) {
        // Storable content is written by the backend.
        return mStorage.createFile(FolderName, fileName, storable);
    }

    public File getFile(String FolderName, String fileName) {
        return mStorage.getFile(FolderName, fileName);
    }

    /**
     * 获取存储文件夹下的所有文件
     *
     * @param FolderName 文件夹
     * @param orderType  排序规则
     * @return 文件集合
     */
    public List<File> getFiles(String FolderName, OrderType orderType) {
        // The backend decides the ordering of the list from orderType.
        return mStorage.getFiles(FolderName, orderType);
    }

    public boolean createFile(String FolderName, String fileName, Bitmap bitmap) {
        boolean status = false;
        // Bitmap encoding and the write are left to the backend, which returns the status.
        status = mStorage.createFile(FolderName, fileName, bitmap);
        return status;
    }

    public boolean createFile(String FolderName, String fileName, byte[] contents) {
        boolean status = false;
        // Byte content goes straight to the backend, and its status is returned unchanged.
        status = mStorage.createFile(FolderName, fileName, contents);
        return status;
    }

}
