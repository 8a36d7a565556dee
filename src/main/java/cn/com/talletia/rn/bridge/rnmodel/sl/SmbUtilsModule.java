/*
 * A React Native native module that gives JavaScript access to files on an SMB2 share through the
 * smbj library. connectSmb opens a connection, authenticates a session and connects a disk share,
 * and keeps all three in fields that the other bridged methods read. Each operation checks the
 * share field first and resolves false when it is unset. Results come back through Promises:
 * listings as arrays of names or JSON strings, and changes as booleans. Transfers copy on a new
 * thread and report progress as "download" or "upload" device events, which sendEvent throttles
 * through lastEmitTime.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.StandardCharsets;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileDirectoryQueryableInformation;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2CreateOptions;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.protocol.commons.EnumWithValue;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.talletia.common.utils.ZLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds at most one SMB connection at a time. The JS bridge thread and the worker
 * threads started for transfers share it.
 */
public class SmbUtilsModule extends ReactContextBaseJavaModule {

    /**
     * Also returned by getName, so JavaScript finds the module under this same string.
     */
    private static final String TAG = "SmbUtilsModule";
    /**
     * connection, session and share form a chain: the share belongs to the session, and the
     * session to the connection. connectSmb fills them in that order and closeConnect releases
     * them in reverse.
     */
    private Connection connection;
    private Session session;
    private DiskShare share;
    /**
     * Used to emit progress events from worker threads, and in uploadFileSmbWithUri to reach the
     * ContentResolver.
     */
    private ReactContext mContext;
    /**
     * Wall-clock milliseconds of the last progress event actually emitted. All transfers share it,
     * so transfers running at the same time throttle one another. It starts at 0, so the first
     * event of a session is emitted.
     */
    private long lastEmitTime;

    public SmbUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);

        this.mContext = reactContext;
    }

    /**
     * Releases the handles from the innermost outward. A field is set to null only after its close
     * succeeds. On the first IOException the method returns false and leaves that handle and the
     * outer ones set, so a later call can retry from there. With nothing open it returns true.
     */
    private boolean closeConnect() {
        if (null != share) {
            try {
                share.close();
                share = null;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (null != session) {
            try {
                session.close();
                session = null;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (null != connection) {
            try {
                connection.close();
                connection = null;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /*
     * 根据扩展名返回文件类型
     *
     * @param fileName
     *            含有扩展名的文件名
     */
    public String classifyFile(String fileName) {
        // 1、多媒体-音频
        Pattern music = Pattern.compile("\\.(wav|mp3|aif|ac3|aac|wma|amr|flac|ogg|m4a)$", Pattern.CASE_INSENSITIVE);
        // Patterns are tested in order, and the first match decides. Each pattern needs the
        // extension at the very end of the name, in any case. So "Song.MP3" gives "audio",
        // "mp3.txt" gives "document" and "archive.tar.gz" gives "others". found is still false
        // whenever a later test is reached, so each test decides on its own.
        boolean found = music.matcher(fileName).find();
        if (found) {
            return "audio";
        }
        // 2、多媒体-视频
        Pattern movie = Pattern.compile("\\.(rm|avi|mov|mpg)$", Pattern.CASE_INSENSITIVE);
        found = found || movie.matcher(fileName).find();
        if (found) {
            return "video";
        }
        // 3、文件-图片
        Pattern reg = Pattern.compile("\\.(png|jpg|bmp|gif|jpeg|tiff|tif|webp)$", Pattern.CASE_INSENSITIVE);
        found = found || reg.matcher(fileName).find();
        if (found) {
            return "picture";
        }
        // 4,5文件-文档
        reg = Pattern.compile("\\.(doc|txt|rft|pdf|ppt|excel)$", Pattern.CASE_INSENSITIVE);
        // Only the listed extensions count: "report.docx" has "x" after "doc" and so reaches
        // "others".
        found = found || reg.matcher(fileName).find();
        if (found) {
            return "document";
        }
        // 6、文件-压缩文件
        reg = Pattern.compile("\\.(zip|7Z|rar)$", Pattern.CASE_INSENSITIVE);
        // Matching ignores case, so the "7Z" entry also accepts "backup.7z".
        found = found || reg.matcher(fileName).find();
        if (found) {
            return "zipFile";
        }
        // 7、文件-网页文件
        reg = Pattern.compile("\\.(html|htm)$", Pattern.CASE_INSENSITIVE);
        found = found || reg.matcher(fileName).find();
        if (found) {
            return "webpage";
        }
        // 8、文件-系统程序类
        reg = Pattern.compile("\\.(apk|ipa|pxl|deb)$", Pattern.CASE_INSENSITIVE);
        found = found || reg.matcher(fileName).find();
        if (found) {
            return "apkFile";
        }
        // This covers names with no dot and names whose last extension is not listed.
        return "others";
    }

    /**
     * false means a close threw and some handles are still held. Calling again retries from the
     * one that failed.
     */
    @ReactMethod
    public void closeSmb(Promise promise) {
        boolean result = closeConnect();
        ZLog.d(TAG, "closeSmb: " + result);
        promise.resolve(result);
    }

    /**
     * wifiName goes straight to SMBClient.connect as the server host. The promise resolves with
     * the raw names of the entries in the share root. Unlike infoListSmb, no entries are filtered
     * out.
     */
    @ReactMethod
    public void connectSmb(String wifiName, String account, String password, String shareName, Promise promise) {
        // The password is left out of the log line.
        ZLog.d(TAG, "connectSmb: " + wifiName + "; " + account + "; " + shareName);

        try {
            // The fields are assigned one by one. If authentication or the share open fails, the
            // handles already obtained stay in their fields, and closeSmb will release them.
            // Handles from an earlier connectSmb call are released before being replaced.
            closeConnect();
            connection = connectionSmb(wifiName);
            session = getSession(connection, account, password);
            share = getShare(session, shareName);

            List<String> fileList = new ArrayList<>();
            // An empty path lists the root of the share. This first listing also proves the share
            // can be read before success is reported.
            List<FileIdBothDirectoryInformation> fileInfoList = share.list("");
            for (FileIdBothDirectoryInformation file : fileInfoList) {
                // SMB2 sends names as UTF-16, which smbj has already decoded.
                fileList.add(file.getFileName());
            }

            ZLog.d(TAG, "connectSmb: FileName list = " + fileList);
            // makeNativeArray turns the List<String> into a JS array of strings.
            promise.resolve(Arguments.makeNativeArray(fileList));
        } catch (Exception e) {
            // Failures from any stage reject with the exception: connect, authentication, share
            // connect or listing. That includes the RuntimeException that connectionSmb wraps
            // around an IOException.
            ZLog.d(TAG, "connectSmb: Exception = " + e);
            promise.reject(e);
        }
    }

    /**
     * Builds a new SMBClient for each call and keeps only the returned Connection. withTimeout
     * limits how long SMB requests may wait, and withSoTimeout limits blocking reads on the socket
     * underneath. Without a port argument, smbj connects to the standard SMB port 445.
     */
    public Connection connectionSmb(String wifiName) {
        SmbConfig cfg = SmbConfig.builder()
                .withTimeout(120, TimeUnit.SECONDS)
                .withSoTimeout(180, TimeUnit.SECONDS)
                .build();
        SMBClient client = new SMBClient(cfg);
        try {
            return client.connect(wifiName);
        } catch (IOException e) {
            // Wrapping the IOException keeps the signature free of checked exceptions. connectSmb
            // catches Exception, so the failure still rejects its promise.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes fileContent as UTF-8 to filePath, a path relative to the share root, and replaces any
     * earlier content. Failures are logged and resolve false instead of rejecting.
     */
    @ReactMethod
    public void createFileSmb(String filePath, String fileContent, Promise promise) {
        ZLog.d(TAG, "createFileSmb: fileName = " + "; fileContent = " + fileContent + "; " + share);
        if (null == share) {
            promise.resolve(false);
            return;
        }
        // The upload methods use these same access, attribute, share and option sets, so files
        // created here open on the server the same way as uploaded ones.
        Set<AccessMask> accessMasks = new HashSet<>();
        accessMasks.add(AccessMask.FILE_ADD_FILE);
        Set<FileAttributes> fileAttributes = new HashSet<>();
        fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);
        Set<SMB2ShareAccess> shareAccesses = new HashSet<>();
        shareAccesses.add(SMB2ShareAccess.FILE_SHARE_WRITE);
        Set<SMB2CreateOptions> createOptions = new HashSet<>();
        // FILE_RANDOM_ACCESS only hints to the server how the file will be accessed.
        createOptions.add(SMB2CreateOptions.FILE_RANDOM_ACCESS);

        // FILE_OVERWRITE_IF creates the file when it is absent and truncates it when it exists, so
        // old content never survives.
        // The file handle is closed too: while open, it keeps others from reading or deleting it.
        try (com.hierynomus.smbj.share.File file = share.openFile(filePath, accessMasks, fileAttributes, shareAccesses, SMB2CreateDisposition.FILE_OVERWRITE_IF, createOptions);
             OutputStream os = file.getOutputStream()) {
            // An empty fileContent writes zero bytes, which leaves an existing file truncated to
            // empty.
            os.write(fileContent.getBytes(StandardCharsets.UTF_8));
            promise.resolve(true);

        } catch (IOException e) {
            ZLog.d(TAG, "newFile, IOException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            ZLog.d(TAG, "newFile, Exception: " + e);
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * folderPath is relative to the share root. Server errors are logged and resolve false instead
     * of rejecting.
     */
    @ReactMethod
    public void createFolderSmb(String folderPath, Promise promise) {
        ZLog.d(TAG, "createFolderSmb: folderPath = " + folderPath + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }
        try {
            // share.mkdir makes a single directory.
            share.mkdir(folderPath);
            promise.resolve(true);
        } catch (Exception e) {
            ZLog.d(TAG, "createFolderSmb: Exception = " + e);
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * filePath is relative to the share root. share.rm removes a file, and errors resolve false.
     */
    @ReactMethod
    public void deleteFileSmb(String filePath, Promise promise) {
        ZLog.d(TAG, "deleteFileSmb: filePath = " + filePath + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }
        try {
            share.rm(filePath);
            promise.resolve(true);
        } catch (Exception e) {
            ZLog.d(TAG, "deleteFileSmb: Exception = " + e);
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * Removes a folder on the share, with errors resolving false.
     */
    @ReactMethod
    public void deleteFolderSmb(String filePath, Promise promise) {
        ZLog.d(TAG, "deleteFolderSmb: folderPath = " + filePath + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }
        try {
            // Passing true makes rmdir delete recursively, so a folder that still has content is
            // removed along with all of it.
            share.rmdir(filePath, true);
            promise.resolve(true);
        } catch (Exception e) {
            ZLog.d(TAG, "deleteFolderSmb: Exception = " + e);
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * Copies a share file into the public Downloads directory under localFileName. The copy runs
     * on a new thread so the bridge call returns at once, and the worker thread settles the
     * promise. JS watches "download" events, keyed by remoteFilePath, for progress.
     */
    @ReactMethod
    public void downloadFileSmb(String remoteFilePath, String localFileName, Promise promise) {
        ZLog.d(TAG, "downloadFileSmb: remoteFilePath = " + remoteFilePath + "; localFileName = " + localFileName + "; " + share);
        if (null == share) {
            ZLog.d(TAG, "downloadFileSmb: share == null");
            promise.resolve(false);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.d(TAG, "run: downloadFileSmb");
                com.hierynomus.smbj.share.File SMBFile = null;
                BufferedOutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    // Opens for reading only and lets others read at the same time. FILE_OPEN
                    // fails when the remote file is absent. The null attribute and option sets
                    // leave those to smbj.
                    SMBFile = share.openFile(remoteFilePath, EnumSet.of(AccessMask.GENERIC_READ), null, EnumSet.of(SMB2ShareAccess.FILE_SHARE_READ), SMB2CreateDisposition.FILE_OPEN, null);

                    File fileDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // localFileName may hold subfolders, such as "photos/a.jpg", which resolves
                    // under Downloads.
                    File localFile = new File(fileDownload, localFileName);
                    // Canonical-path check: with Downloads at "/storage/emulated/0/Download", the
                    // name "../a.txt" resolves to "/storage/emulated/0/a.txt". That lacks the
                    // prefix, so the download rejects before any local file is created.
                    if (!isInsideDirectory(fileDownload, localFile)) {
                        throw new IOException("Invalid local file name: " + localFileName);
                    }
                    // FileOutputStream creates the local file, or truncates one that already
                    // exists.
                    outputStream = new BufferedOutputStream(new FileOutputStream(localFile));

                    // The remote EndOfFile size, in bytes, is the denominator for every progress
                    // value.
                    long fileSize = SMBFile.getFileInformation().getStandardInformation().getEndOfFile();
                    ZLog.d(TAG, "run: fileSize = " + fileSize + "; " + SMBFile);
                    inputStream = SMBFile.getInputStream();
                    // The share is read in chunks of up to 8 KiB. Each chunk offers one progress
                    // event, but sendEvent lets at most one through per 500 ms.
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    long totalBytesRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;
                        // 发送进度信息
                        double progress = (double) totalBytesRead / fileSize * 100;
                        WritableMap params = Arguments.createMap();
                        params.putInt("progress", (int) progress);
                        params.putInt("totalBytesRead", (int) totalBytesRead);
                        params.putInt("fileSize", (int) fileSize);
                        params.putString("remoteFilePath", remoteFilePath);
                        sendEvent(mContext, "download", params);
                    }

                    // 发送100%进度信息
                    WritableMap params = Arguments.createMap();
                    params.putInt("progress", 100);
                    params.putInt("totalBytesRead", (int) fileSize);
                    params.putInt("fileSize", (int) fileSize);
                    params.putString("remoteFilePath", remoteFilePath);
                    sendEvent(mContext, "download", params);


                } catch (Exception e) {
                    ZLog.e(TAG, "devadd, downloadFileSmb, e:" + e);
                    e.printStackTrace();
                    promise.reject(e);
                } finally {
                    // Cleanup runs in reverse order of opening. The remote input closes first;
                    // then the local output, whose close writes out the last buffered bytes; then
                    // the remote handle.
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != SMBFile) {
                        SMBFile.close();
                    }
                }
                promise.resolve(true);
            }
        }).start();
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing. The separator is
     * added so that a sibling such as "/Download2/x" does not match the prefix "/Download". The
     * base directory itself does not pass, since its path lacks the trailing separator.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Best-effort close on failure paths. Each exception is swallowed, so the caller can still
     * reject with the error that started the cleanup.
     */
    private static void closeRemote(OutputStream outputStream, com.hierynomus.smbj.share.File file) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != file) {
            try {
                file.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Authenticates with the given user and password and no domain. A null pwd throws
     * NullPointerException at toCharArray, and connectSmb catches that and rejects.
     */
    public Session getSession(Connection connection, String userName, String pwd) {
        AuthenticationContext ac = new AuthenticationContext(userName, pwd.toCharArray(), null);
        return connection.authenticate(ac);
    }

    /**
     * Lists one folder, with each entry given as a separate JSON string, not an object. Each
     * string holds type, name, path, size and times. Empty names and the "." and ".." entries are
     * left out. A failed listing rejects.
     */
    @ReactMethod
    public void infoListSmb(String filePath, Promise promise) {
        ZLog.d(TAG, "infoListSmb: " + filePath + "; " + share);
        if (null == share) {
            promise.resolve(false);
            return;
        }
        List<String> fileInformationList = new ArrayList<>();
        List<FileIdBothDirectoryInformation> fileInfoList;
        try {
            fileInfoList = share.list(filePath);
        } catch (Exception e) {
            ZLog.d(TAG, "infoListSmb: Exception = " + e);
            promise.reject(e);
            return;
        }
        for (FileIdBothDirectoryInformation file : fileInfoList) {
            String fileName = file.getFileName();
            // Servers return "." and ".." among the entries, so they are filtered out here.
            if (TextUtils.isEmpty(fileName) || fileName.equals(".") || fileName.equals("..")) {
                continue;
            }
            try {
                JSONObject jsonObject = new JSONObject();

                // Folders get the type "folder". Other entries are typed from their name by
                // classifyFile.
                if (EnumWithValue.EnumUtils.isSet(file.getFileAttributes(), FileAttributes.FILE_ATTRIBUTE_DIRECTORY)) {
                    jsonObject.put("type", "folder");
                } else {
                    jsonObject.put("type", classifyFile(fileName));
                }
                jsonObject.put("name", file.getFileName());
                // On Android File.separator is "/". So filePath "docs" and name "a.pdf" give
                // "docs/a.pdf", while an empty filePath gives "/a.pdf".
                jsonObject.put("path", filePath + File.separator + file.getFileName());
                jsonObject.put("size", file.getEndOfFile());
                // FileTime.toEpochMillis gives milliseconds since the Unix epoch, the unit
                // JavaScript Date expects.
                jsonObject.put("createTime", file.getCreationTime().toEpochMillis());
                jsonObject.put("updateTime", file.getLastWriteTime().toEpochMillis());
                String jsonString = jsonObject.toString();
                ZLog.d(TAG, "jsonString : " + jsonString);
                fileInformationList.add(jsonString);
            } catch (JSONException e) {
                ZLog.d(TAG, "infoListSmb: Exception = " + e);
                e.printStackTrace();
            }
        }
        promise.resolve(Arguments.makeNativeArray(fileInformationList));
    }

    /**
     * Looks only at the connection. The session and share fields are not checked, so true does not
     * mean a share is open. Before any connect, or after closeSmb succeeds, the field is null and
     * the result is false.
     */
    @ReactMethod
    public void isConnectedSmb(Promise promise) {
        boolean isConnected = false;
        if (null != connection) {
            isConnected = connection.isConnected();
        }
        ZLog.d(TAG, "isConnectedSmb: " + isConnected);
        promise.resolve(isConnected);
    }

    /**
     * Walks the tree depth first and appends one JSON object per entry to fileList. Every folder
     * gets a "children" array filled by a recursive call, with one share.list request per folder
     * and no depth limit. SMB errors propagate to the caller.
     */
    public void listAll(DiskShare share, String filePath, JSONArray fileList) throws JSONException {
        List<FileIdBothDirectoryInformation> fileInfoList = share.list(filePath);
        for (FileIdBothDirectoryInformation file : fileInfoList) {
            String fileName = file.getFileName();
            // Without this skip, "." would recurse into the same folder and ".." into its parent,
            // without end.
            if (".".equals(fileName) || "..".equals(fileName)) {
                continue; // Skip directories "." and ".."
            }

            JSONObject fileEntry = new JSONObject();
            fileEntry.put("name", fileName);
            fileEntry.put("path", filePath + File.separator + fileName);
            fileEntry.put("size", file.getEndOfFile());
            fileEntry.put("createTime", file.getCreationTime().toEpochMillis());
            fileEntry.put("updateTime", file.getLastWriteTime().toEpochMillis());
            if (EnumWithValue.EnumUtils.isSet(file.getFileAttributes(), FileAttributes.FILE_ATTRIBUTE_DIRECTORY)) {
                fileEntry.put("type", "folder");
                JSONArray childrenFiles = new JSONArray();
                // The child path is built the same way as "path", so nested entries get paths such
                // as "docs/sub/a.txt".
                listAll(share, filePath + File.separator + fileName, childrenFiles);
                fileEntry.put("children", childrenFiles);
            } else {
                fileEntry.put("type", classifyFile(fileName));
            }
            fileList.put(fileEntry);
        }
    }

    /**
     * Unlike infoListSmb, this resolves with one JSON string that holds the whole tree below path.
     * A JSONException resolves false, and any other error, such as an SMB failure, rejects.
     */
    @ReactMethod
    public void listAllDescendants(String path, Promise promise) {
        ZLog.d(TAG, "listAllDescendants: path = " + path + "; " + share);
        if (null == share) {
            promise.resolve(false);
            return;
        }

        try {
            JSONArray fileList = new JSONArray();
            listAll(share, path, fileList);
            String filesObj = fileList.toString();
            ZLog.d(TAG, "All descendants: " + filesObj);
            promise.resolve(filesObj);
        } catch (JSONException e) {
            ZLog.e(TAG, "Error converting descendants to JSON" + e);
            promise.resolve(false);
        } catch (Exception e) {
            ZLog.e(TAG, "listAllDescendants: Exception = " + e);
            promise.reject(e);
        }
    }

    /**
     * Returns only the entry names of one folder. TextUtils.isEmpty is true for null as well as
     * "", so either value lists the share root.
     */
    @ReactMethod
    public void listSmb(String filePath, Promise promise) {
        ZLog.d(TAG, "listSmb: path = " + filePath + share);
        if (null == share) {
            promise.resolve(false);
            return;
        }

        List<String> fileInformationList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(filePath)) {
                List<FileIdBothDirectoryInformation> fileInfoList = share.list("");
                for (FileIdBothDirectoryInformation file : fileInfoList) {
                    // The widening assignment only reaches getFileName through the
                    // queryable-information interface; the name is the same one the entry itself
                    // reports.
                    FileDirectoryQueryableInformation fileDirectoryQueryableInformation = file;
                    fileInformationList.add(fileDirectoryQueryableInformation.getFileName());
                }
            } else {
                List<FileIdBothDirectoryInformation> fileInfoList = share.list(filePath);
                for (FileIdBothDirectoryInformation file : fileInfoList) {
                    FileDirectoryQueryableInformation fileDirectoryQueryableInformation = file;
                    fileInformationList.add(fileDirectoryQueryableInformation.getFileName());
                }
            }
        } catch (Exception e) {
            ZLog.d(TAG, "listSmb: Exception = " + e);
            promise.reject(e);
            return;
        }

        ZLog.d(TAG, "listSmb: " + fileInformationList);
        promise.resolve(Arguments.makeNativeArray(fileInformationList));
    }

    /**
     * Releases the SMB handles when the React instance is torn down, so the connection does not
     * outlive the JavaScript that owns it. The result of closeConnect is ignored here.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        closeConnect();
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * smbj returns a DiskShare only for disk shares. Connecting a printer or pipe share fails this
     * cast, and connectSmb then rejects.
     */
    public DiskShare getShare(Session session, String shareName) {
        return (DiskShare) session.connectShare(shareName);
    }

    /**
     * Lists a folder through a handle opened on that folder, not through share.list. The promise
     * resolves with entry names only, unfiltered. A missing folder or a failed open rejects.
     */
    @ReactMethod
    public void openDirectoryAndListSmb(String filePath, Promise promise) {
        ZLog.d(TAG, "openDirectoryAndListSmb: path = " + filePath + "; " + share);
        if (null == share) {
            promise.resolve(false);
            return;
        }

        List<String> fileInformationList = new ArrayList<>();
        // FILE_OPEN requires the directory to exist already. ALL share access lets other clients
        // keep reading, writing and deleting while it is open. The handle is closed after the
        // listing, since a folder deleted while it is open stays until the handle goes.
        List<FileIdBothDirectoryInformation> fileInfoList;
        try (com.hierynomus.smbj.share.Directory directory = share.openDirectory(filePath, EnumSet.of(AccessMask.FILE_LIST_DIRECTORY), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null)) {
            fileInfoList = directory.list();
        } catch (Exception e) {
            ZLog.d(TAG, "openDirectoryAndListSmb: Exception = " + e);
            promise.reject(e);
            return;
        }
        for (FileIdBothDirectoryInformation file : fileInfoList) {
            FileDirectoryQueryableInformation fileDirectoryQueryableInformation = file;
            fileInformationList.add(fileDirectoryQueryableInformation.getFileName());
        }

        ZLog.d(TAG, "openDirectoryAndListSmb: " + fileInformationList);
        promise.resolve(Arguments.makeNativeArray(fileInformationList));
    }

    /**
     * bRename selects the kind of entry at fromName: true for a directory, false for a file. A
     * mismatch makes the open fail, which resolves false. toName is a path relative to the share
     * root.
     */
    @ReactMethod
    public void renameSmb(String fromName, String toName, boolean bRename, Promise promise) {
        ZLog.d(TAG, "renameSmb: pathFrom = " + fromName + "; pathTo = " + toName + "; isFolder = " + bRename + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }

        // Allowing shared read, write and delete lets the open succeed even while other clients
        // hold handles on the entry.
        Set<SMB2ShareAccess> shareAccesses = new HashSet<>();
        shareAccesses.add(SMB2ShareAccess.FILE_SHARE_READ);
        shareAccesses.add(SMB2ShareAccess.FILE_SHARE_WRITE);
        shareAccesses.add(SMB2ShareAccess.FILE_SHARE_DELETE);

        Set<AccessMask> accessMasks = new HashSet<>();
        // MAXIMUM_ALLOWED asks for every right the server will grant the session, including the
        // delete right a rename needs when the account has it.
        accessMasks.add(AccessMask.MAXIMUM_ALLOWED);

        Set<FileAttributes> fileAttributes = new HashSet<>();
        fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);

        // FILE_OPEN_IF opens fromName when it exists and creates it when it does not.
        SMB2CreateDisposition disposition = SMB2CreateDisposition.FILE_OPEN_IF;
        Set<SMB2CreateOptions> createOptions = new HashSet<>();

        if (bRename) { // Directory
            createOptions.add(SMB2CreateOptions.FILE_DIRECTORY_FILE);
        } else { // File
            createOptions.add(SMB2CreateOptions.FILE_NON_DIRECTORY_FILE);
        }

        try (com.hierynomus.smbj.share.DiskEntry entry = share.open(fromName, accessMasks, fileAttributes, shareAccesses, disposition, createOptions)) {
            // Passing true replaces an existing entry at toName.
            entry.rename(toName, true);
            promise.resolve(true);
        } catch (SMBApiException e) {
            ZLog.e(TAG, "rename, SMBApiException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            ZLog.e(TAG, "rename, Exception: " + e);
            e.printStackTrace();
        }
        promise.resolve(false);
    }

    /**
     * Emits an event only when progress is 100, or when more than 500 ms have passed since the
     * last emit. Example: after an emit at t, an event at t+200 is dropped and one at t+501 is
     * sent. Each caller sets "progress" first. Exceptions are swallowed so that a failed emit does
     * not stop the transfer.
     */
    public void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        try {
            int progress = params.getInt("progress");
            // Events are dropped while no React instance is active, because nothing on the JS side
            // could receive them.
            if (null != reactContext && reactContext.hasActiveReactInstance()) {
                // lastEmitTime only advances on an actual emit. Skipped events therefore do not push
                // the next allowed time further back.
                if (progress == 100 || System.currentTimeMillis() - lastEmitTime > 500) {
                    ZLog.d(TAG, "sendEvent: " + eventName + "---" + params.toString());
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
                    lastEmitTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads from a path relative to external storage. For example, "Download/a.jpg" is read from
     * "<external storage>/Download/a.jpg". The file is written to uploadFilePath on the share, and
     * progress is reported as "upload" events.
     */
    @ReactMethod
    public void uploadFileSmb(String inputFilePath, String uploadFilePath, Promise promise) {
        ZLog.d(TAG, "uploadFileSmb: inputFilePath = " + inputFilePath + "; uploadFilePath = " + uploadFilePath + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.d(TAG, "devadd, uploadFile, share in!!!");
                OutputStream outputStream = null;
                BufferedInputStream inputStream = null;
                com.hierynomus.smbj.share.File file = null;
                try {
                    Set<AccessMask> accessMasks = new HashSet<>();
                    accessMasks.add(AccessMask.FILE_ADD_FILE);
                    Set<FileAttributes> fileAttributes = new HashSet<>();
                    fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);
                    Set<SMB2ShareAccess> shareAccesses = new HashSet<>();
                    shareAccesses.add(SMB2ShareAccess.FILE_SHARE_WRITE);
                    Set<SMB2CreateOptions> createOptions = new HashSet<>();
                    createOptions.add(SMB2CreateOptions.FILE_RANDOM_ACCESS);

                    // FILE_OVERWRITE_IF creates the remote file, or truncates an existing one,
                    // before any local data is read.
                    file = share.openFile(uploadFilePath, accessMasks, fileAttributes, shareAccesses, SMB2CreateDisposition.FILE_OVERWRITE_IF, createOptions);

                    outputStream = file.getOutputStream();
                    String newFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + inputFilePath;
                    File localFile = new File(newFileName);
                    // FileInputStream throws FileNotFoundException for a missing local file, which
                    // leads to the reject path.
                    inputStream = new BufferedInputStream(new FileInputStream(newFileName));
                    byte[] bytes = new byte[1024];
                    long sendTotal = 0;
                    // length() gives the local size in bytes and serves as the progress
                    // denominator.
                    long fileTotal = localFile.length();
                    int bLen = 0;
                    // The copy uses 1 KiB chunks, and each chunk offers sendEvent a progress
                    // event.
                    while ((bLen = inputStream.read(bytes, 0, 1024)) != -1) {
                        outputStream.write(bytes, 0, bLen);
                        sendTotal += bLen;

                        // 发送进度信息
                        double progress = (double) sendTotal / fileTotal * 100;
                        WritableMap params = Arguments.createMap();
                        params.putInt("progress", (int) progress);
                        params.putInt("totalBytesRead", (int) sendTotal);
                        params.putInt("fileSize", (int) fileTotal);
                        params.putString("uploadFilePath", uploadFilePath);
                        sendEvent(mContext, "upload", params);
                    }
                    // 发送100%进度信息
                    WritableMap params = Arguments.createMap();
                    params.putInt("progress", 100);
                    params.putInt("totalBytesRead", (int) fileTotal); // 实际上这里的sendTotal应该等于fileTotal，因为我们已经读完了整个文件
                    params.putInt("fileSize", (int) fileTotal);
                    params.putString("uploadFilePath", uploadFilePath);
                    sendEvent(mContext, "upload", params);
                    // Flushing before close makes sure the last buffered bytes reach the server
                    // while errors can still reject the promise. The open handle would keep others
                    // from renaming, reading or deleting the file.
                    outputStream.flush();
                    outputStream.close();
                    file.close();
                    ZLog.d(TAG, "devadd, uploadFile, finally ");
                } catch (Exception e) {
                    ZLog.d(TAG, "uploadFileSmb: Exception = " + e);
                    // On success the streams are already closed above, so remote cleanup is needed
                    // only here.
                    closeRemote(outputStream, file);
                    promise.reject(e);
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        ZLog.d(TAG, "uploadFileSmb: finally Exception = " + e);
                    }
                }
                promise.resolve(true);
            }
        }).start();

    }

    @ReactMethod
    public void uploadFileSmbWithFileUri(String uri, String uploadFilePath, int fileSize, Promise promise) {
        ZLog.d(TAG, "uploadFileSmbWithFileUri: inputFilePath = " + uri + "; uploadFilePath = " + uploadFilePath + "; fileSize = " + fileSize + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.d(TAG, "devadd, uploadFile, share in!!!");
                OutputStream outputStream = null;
                BufferedInputStream inputStream = null;
                com.hierynomus.smbj.share.File file = null;
                try {
                    Set<AccessMask> accessMasks = new HashSet<>();
                    accessMasks.add(AccessMask.FILE_ADD_FILE);
                    Set<FileAttributes> fileAttributes = new HashSet<>();
                    fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);
                    Set<SMB2ShareAccess> shareAccesses = new HashSet<>();
                    shareAccesses.add(SMB2ShareAccess.FILE_SHARE_WRITE);
                    Set<SMB2CreateOptions> createOptions = new HashSet<>();
                    createOptions.add(SMB2CreateOptions.FILE_RANDOM_ACCESS);

                    file = share.openFile(uploadFilePath, accessMasks, fileAttributes, shareAccesses, SMB2CreateDisposition.FILE_OVERWRITE_IF, createOptions);
                    outputStream = file.getOutputStream();

                    Uri fileResult = Uri.parse(uri);
                    // getPath returns only the path part of the URI; only the file path it names
                    // is opened below.
                    String filePath = fileResult.getPath(); // 从 Uri 对象获取文件路径
                    File localFile = new File(filePath);
                    inputStream = new BufferedInputStream(new FileInputStream(localFile));
                    byte[] bytes = new byte[1024];
                    long sendTotal = 0;
                    int bLen = 0;
                    while ((bLen = inputStream.read(bytes, 0, 1024)) != -1) {
                        outputStream.write(bytes, 0, bLen);
                        sendTotal += bLen;

                        // 发送进度信息
                        double progress = (double) sendTotal / fileSize * 100;
                        WritableMap params = Arguments.createMap();
                        params.putInt("progress", (int) progress);
                        params.putInt("totalBytesRead", (int) sendTotal);
                        params.putInt("fileSize", fileSize);
                        params.putString("uploadFilePath", uploadFilePath);
                        sendEvent(mContext, "upload", params);
                    }
                    // 发送100%进度信息
                    WritableMap params = Arguments.createMap();
                    params.putInt("progress", 100);
                    params.putInt("totalBytesRead", fileSize);
                    params.putInt("fileSize", fileSize);
                    params.putString("uploadFilePath", uploadFilePath);
                    sendEvent(mContext, "upload", params);
                    outputStream.flush();
                    outputStream.close();
                    file.close();
                    ZLog.d(TAG, "devadd, uploadFile, finally ");
                } catch (Exception e) {
                    ZLog.d(TAG, "uploadFileSmbWithFileUri: Exception = " + e);
                    closeRemote(outputStream, file);
                    promise.reject(e);
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        ZLog.d(TAG, "uploadFileSmbWithFileUri: finally Exception = " + e);
                    }
                }
                promise.resolve(true);
            }
        }).start();

    }

    /**
     * Same upload again, but the source is read through the ContentResolver. Any URI the resolver
     * can open works, content URIs included. The resulting stream gives no size, so the caller
     * passes fileSize for progress.
     */
    @ReactMethod
    public void uploadFileSmbWithUri(String uri, String uploadFilePath, int fileSize, Promise promise) {
        ZLog.d(TAG, "uploadFileSmbWithUri: inputFilePath = " + uri + "; uploadFilePath = " + uploadFilePath + "; fileSize = " + fileSize + "; " + share);
        if (null == share) {
            promise.resolve(false);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ZLog.d(TAG, "devadd, uploadFile, share in!!!");
                OutputStream outputStream = null;
                BufferedInputStream inputStream = null;
                com.hierynomus.smbj.share.File file = null;
                try {
                    Set<AccessMask> accessMasks = new HashSet<>();
                    accessMasks.add(AccessMask.FILE_ADD_FILE);
                    Set<FileAttributes> fileAttributes = new HashSet<>();
                    fileAttributes.add(FileAttributes.FILE_ATTRIBUTE_NORMAL);
                    Set<SMB2ShareAccess> shareAccesses = new HashSet<>();
                    shareAccesses.add(SMB2ShareAccess.FILE_SHARE_WRITE);
                    Set<SMB2CreateOptions> createOptions = new HashSet<>();
                    createOptions.add(SMB2CreateOptions.FILE_RANDOM_ACCESS);

                    file = share.openFile(uploadFilePath, accessMasks, fileAttributes, shareAccesses, SMB2CreateDisposition.FILE_OVERWRITE_IF, createOptions);
                    outputStream = file.getOutputStream();

                    Uri fileResult = Uri.parse(uri);
                    // openInputStream throws FileNotFoundException when the provider cannot open
                    // the URI, and that failure rejects.
                    InputStream localFile = mContext.getContentResolver().openInputStream(fileResult);
                    inputStream = new BufferedInputStream(localFile);

                    byte[] bytes = new byte[1024];
                    long sendTotal = 0;
                    int bLen = 0;
                    while ((bLen = inputStream.read(bytes, 0, 1024)) != -1) {
                        outputStream.write(bytes, 0, bLen);
                        sendTotal += bLen;

                        // 发送进度信息
                        double progress = (double) sendTotal / fileSize * 100;
                        WritableMap params = Arguments.createMap();
                        params.putInt("progress", (int) progress);
                        params.putInt("totalBytesRead", (int) sendTotal);
                        params.putInt("fileSize", fileSize);
                        params.putString("uploadFilePath", uploadFilePath);
                        sendEvent(mContext, "upload", params);
                    }
                    // 发送100%进度信息
                    WritableMap params = Arguments.createMap();
                    params.putInt("progress", 100);
                    params.putInt("totalBytesRead", fileSize);
                    params.putInt("fileSize", fileSize);
                    params.putString("uploadFilePath", uploadFilePath);
                    sendEvent(mContext, "upload", params);
                    outputStream.flush();
                    outputStream.close();
                    file.close();
                    ZLog.d(TAG, "devadd, uploadFile, finally ");
                } catch (Exception e) {
                    ZLog.d(TAG, "uploadFileSmbWithUri: Exception = " + e);
                    closeRemote(outputStream, file);
                    promise.reject(e);
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        ZLog.d(TAG, "uploadFileSmbWithUri: finally Exception = " + e);
                    }
                }
                promise.resolve(true);
            }
        }).start();

    }

}
