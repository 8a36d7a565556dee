/* Stand-in for Realm Java (io.realm): where a database lives and how it is opened. */
package io.realm;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class RealmConfiguration {
    private final File directory;
    private final String name;
    private final byte[] key;
    private final long schemaVersion;
    private final List<Object> modules;
    private final RealmMigration migration;
    private final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(Builder b) {
        directory = b.directory;
        name = b.name;
        key = b.key;
        schemaVersion = b.schemaVersion;
        modules = b.modules;
        migration = b.migration;
        deleteIfMigrationNeeded = b.deleteIfMigrationNeeded;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public String getRealmFileName() {
        return name;
    }

    public File getRealmDirectory() {
        return directory;
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private File directory;
        private String name = Realm.DEFAULT_REALM_NAME;
        private byte[] key;
        private long schemaVersion;
        private List<Object> modules;
        private RealmMigration migration;
        private boolean deleteIfMigrationNeeded;

        public Builder() {
            directory = Realm.applicationContext().getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder directory(File dir) {
            // A null dir throws NullPointerException here, and a failed mkdirs or an unwritable
            // directory is accepted, whereas Realm Java throws IllegalArgumentException in each of
            // these cases.
            if (dir.isFile()) {
                throw new IllegalArgumentException("'dir' is a file, not a directory: " + dir);
            }
            dir.mkdirs();
            directory = dir;
            return this;
        }

        /** Realm keys are exactly 64 bytes. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != Realm.ENCRYPTION_KEY_LENGTH) {
                throw new IllegalArgumentException("The provided key must be " + Realm.ENCRYPTION_KEY_LENGTH
                        + " bytes. Yours was: " + (key == null ? 0 : key.length));
            }
            this.key = key.clone();
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules = new java.util.ArrayList<>();
            modules.add(baseModule);
            modules.addAll(Arrays.asList(additionalModules));
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
