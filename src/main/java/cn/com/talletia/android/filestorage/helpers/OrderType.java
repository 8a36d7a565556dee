package cn.com.talletia.android.filestorage.helpers;

import java.io.File;
import java.util.Comparator;

/**
 * Orders for listing files: by name, by last change (newest first), or by size (largest first).
 */
public enum OrderType {
    NAME(Comparator.comparing(File::getName)),
    DATE((a, b) -> Long.compare(b.lastModified(), a.lastModified())),
    SIZE((a, b) -> Long.compare(b.length(), a.length()));

    private final Comparator<File> comparator;

    OrderType(Comparator<File> comparator) {
        this.comparator = comparator;
    }

    public Comparator<File> getComparator() {
        return comparator;
    }
}
