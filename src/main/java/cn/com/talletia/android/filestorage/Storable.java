package cn.com.talletia.android.filestorage;

/**
 * Anything that can be written to a file as bytes.
 */
public interface Storable {
    byte[] getBytes();
}
