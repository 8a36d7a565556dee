/*
 * Implements every Storage operation on java.io.File paths that the subclass resolves through the
 * two buildPath overloads, so storages differ only in their root. The encryption switch, key and
 * IV come from the owning SimpleStorage's configuration, which is read afresh on each call, so a
 * configuration change applies to the next write or read. Whole-file writes and reads, encryptFile
 * and decryptFile all pass through one AES/CBC/PKCS5Padding helper. Folder walks share one
 * recursive collector, used both for nested listings and for folder sizes.
 */
package cn.com.talletia.android.filestorage;

import android.graphics.Bitmap;

import cn.com.talletia.android.filestorage.helpers.OrderType;
import cn.com.talletia.android.filestorage.helpers.SizeUnit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The file operations of a disk storage; subclasses say where its root is. While the
 * configuration asks for it, whole-file writes are encrypted and reads decrypted; appends are
 * written as given.
 */
public abstract class AbstractDiskStorage implements Storage {
    /**
     * Null until setSimpleStorage is called; until then configuration() falls back to a plain
     * configuration.
     */
    private SimpleStorage simpleStorage;

    public abstract String buildPath(String path);

    public abstract String buildPath(String folderName, String fileName);

    @Override
    public void setSimpleStorage(SimpleStorage simpleStorage) {
        this.simpleStorage = simpleStorage;
    }

    /**
     * A storage with no SimpleStorage gets a new default configuration on every call, and the
     * builder's default has encryption off.
     */
    private SimpleStorageConfiguration configuration() {
        return simpleStorage == null ? new SimpleStorageConfiguration.Builder().build() : simpleStorage.getConfiguration();
    }

    @Override
    public boolean createDirectory(String folderName) {
        File dir = new File(buildPath(folderName));
        // True when the folder already exists as a directory; mkdirs also creates any missing
        // parents. It is false if a plain file stands at that path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Without keepHierarchy an existing folder is emptied first. */
    @Override
    public boolean createDirectory(String folderName, boolean keepHierarchy) {
        // With keepHierarchy true, an existing folder and its contents are left as they are.
        if (!keepHierarchy && isDirectoryExists(folderName)) {
            deleteDirectory(folderName);
        }
        return createDirectory(folderName);
    }

    @Override
    public boolean deleteDirectory(String folderName) {
        return deleteTree(new File(buildPath(folderName)));
    }

    /**
     * Depth first: children go before their parent, because File.delete fails on a non-empty
     * directory. Only the root's delete decides the result, so a child that cannot be removed
     * keeps the root and makes the result false.
     */
    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    @Override
    public boolean isDirectoryExists(String folderName) {
        return new File(buildPath(folderName)).isDirectory();
    }

    @Override
    public boolean createFile(String folderName, String fileName, String content) {
        return createFile(folderName, fileName, content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean createFile(String folderName, String fileName, byte[] content) {
        try {
            createDirectory(folderName);
            // Chosen per call from the current configuration, so a later read needs the same
            // setting and key to get these bytes back.
            byte[] data = configuration().isEncrypted() ? crypt(Cipher.ENCRYPT_MODE, content) : content;
            // Files.write truncates an existing file, so the whole content is replaced.
            Files.write(new File(buildPath(folderName, fileName)).toPath(), data);
            return true;
        } catch (IOException | GeneralSecurityException e) {
            // Both I/O and cipher errors end as false; nothing is thrown.
            return false;
        }
    }

    @Override
    public boolean createFile(String folderName, String fileName, Storable storable) {
        return createFile(folderName, fileName, storable.getBytes());
    }

    @Override
    public boolean createFile(String folderName, String fileName, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. A failed compress short-circuits,
        // and no file is written.
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) && createFile(folderName, fileName, out.toByteArray());
    }

    @Override
    public void appendFile(String folderName, String fileName, String content) {
        appendFile(folderName, fileName, content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void appendFile(String folderName, String fileName, byte[] bytes) {
        createDirectory(folderName);
        // The true flag opens the file for appending; a missing file is created.
        try (FileOutputStream out = new FileOutputStream(buildPath(folderName, fileName), true)) {
            out.write(bytes);
        } catch (IOException e) {
            // Unlike createFile, a failure here is thrown as an unchecked exception.
            throw new RuntimeException("Failed to append content to file " + fileName, e);
        }
    }

    @Override
    public byte[] readFile(String folderName, String fileName) throws FileNotFoundException {
        File file = new File(buildPath(folderName, fileName));
        // A missing path and a directory both raise FileNotFoundException before any read.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            // Decrypting a file written with encryption off, or with another key, raises a cipher
            // error, which is wrapped in RuntimeException below.
            return configuration().isEncrypted() ? crypt(Cipher.DECRYPT_MODE, data) : data;
        } catch (IOException | GeneralSecurityException e) {
            throw new RuntimeException("Failed to read file " + fileName, e);
        }
    }

    @Override
    public String readTextFile(String folderName, String fileName) throws FileNotFoundException {
        // Decoded as UTF-8, the same charset the String overloads write with.
        return new String(readFile(folderName, fileName), StandardCharsets.UTF_8);
    }

    @Override
    public boolean deleteFile(String folderName, String fileName) {
        // File.delete removes only a file or an empty directory.
        return new File(buildPath(folderName, fileName)).delete();
    }

    @Override
    public boolean isFileExist(String folderName, String fileName) {
        return new File(buildPath(folderName, fileName)).isFile();
    }

    @Override
    public File getFile(String folderName) {
        return new File(buildPath(folderName));
    }

    @Override
    public File getFile(String folderName, String fileName) {
        return new File(buildPath(folderName, fileName));
    }

    /** The files of the folder whose names match the regular expression. */
    @Override
    public List<File> getFiles(String folderName, String matchRegex) {
        List<File> result = new ArrayList<>();
        File[] files = getFile(folderName).listFiles();
        if (files != null) {
            for (File file : files) {
                // A null regex keeps every entry, directories included. String.matches must match
                // the whole name, so "log" does not match "app.log", but ".*\\.log" does.
                if (matchRegex == null || file.getName().matches(matchRegex)) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    @Override
    public List<File> getFiles(String folderName, OrderType orderType) {
        // The cast selects the regex overload with null, so every entry is sorted.
        List<File> result = getFiles(folderName, (String) null);
        // Sorts the new list in place; for example, SIZE puts a 3 KB file before a 1 KB one.
        Collections.sort(result, orderType.getComparator());
        return result;
    }

    @Override
    public List<File> getNestedFiles(String folderName) {
        List<File> result = new ArrayList<>();
        collect(getFile(folderName), result);
        return result;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one, which ends that branch
        // without error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Directories are walked into but not added, so the list holds files only.
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                out.add(file);
            }
        }
    }

    @Override
    public double getSize(File file, SizeUnit unit) {
        // Sums file lengths over the whole tree for a folder, or takes the file's own length
        // otherwise. For example, 1536 bytes in KB gives 1536 / 1024 = 1.5.
        long bytes = 0;
        if (file.isDirectory()) {
            List<File> files = new ArrayList<>();
            collect(file, files);
            for (File f : files) {
                bytes += f.length();
            }
        } else {
            bytes = file.length();
        }
        return (double) bytes / unit.inBytes();
    }

    @Override
    public void rename(File file, String newName) {
        // The file stays in the same parent folder; the boolean from renameTo is not passed on.
        file.renameTo(new File(file.getParentFile(), newName));
    }

    @Override
    public boolean encryptFile(File inFile, File outFile) {
        return transform(Cipher.ENCRYPT_MODE, inFile, outFile);
    }

    @Override
    public boolean decryptFile(File inFile, File outFile) {
        return transform(Cipher.DECRYPT_MODE, inFile, outFile);
    }

    private boolean transform(int mode, File inFile, File outFile) {
        // Returns false without touching outFile when encryption is off, since the configuration
        // then has no key.
        if (!configuration().isEncrypted()) {
            return false;
        }
        try {
            // Reads the whole input into memory and writes the whole output, replacing any content
            // in outFile.
            Files.write(outFile.toPath(), crypt(mode, Files.readAllBytes(inFile.toPath())));
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
        SimpleStorageConfiguration config = configuration();
        // A new cipher on each call. PKCS5 padding grows the encrypted size to the next multiple
        // of 16 bytes: 20 bytes become 32, and exactly 16 also become 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are the 16-byte arrays the configuration builder derived; every caller
        // checks isEncrypted before reaching here.
        cipher.init(mode, new SecretKeySpec(config.getSecretKey(), "AES"), new IvParameterSpec(config.getIvParameter()));
        return cipher.doFinal(data);
    }
}
