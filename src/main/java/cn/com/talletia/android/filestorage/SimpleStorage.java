/*
 * Each get call builds a new storage object and points it back at this instance. All of them
 * therefore read whichever configuration is current, and updateConfiguration or resetConfiguration
 * takes effect on their next operation.
 */
package cn.com.talletia.android.filestorage;

import android.content.Context;

/**
 * Hands out the external or internal storage and holds the configuration both write with.
 */
public class SimpleStorage {
    public enum StorageType {
        INTERNAL, EXTERNAL
    }

    private SimpleStorageConfiguration configuration = new SimpleStorageConfiguration.Builder().build();

    /**
     * Builds a throwaway ExternalStorage only to ask the question; it is not linked to this
     * instance.
     */
    public boolean isExternalStorageWritable() {
        return new ExternalStorage().isWritable();
    }

    public Storage getExternalStorage() {
        ExternalStorage storage = new ExternalStorage();
        storage.setSimpleStorage(this);
        return storage;
    }

    public Storage getInternalStorage(Context context) {
        InternalStorage storage = new InternalStorage(context);
        storage.setSimpleStorage(this);
        return storage;
    }

    public SimpleStorageConfiguration getConfiguration() {
        return configuration;
    }

    public void updateConfiguration(SimpleStorageConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Back to plain files. */
    public void resetConfiguration() {
        configuration = new SimpleStorageConfiguration.Builder().build();
    }
}
