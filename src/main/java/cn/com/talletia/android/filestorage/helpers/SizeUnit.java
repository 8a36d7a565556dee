/*
 * Binary units for getSize, each 1024 times the last: MB is 1 << 20 = 1048576 bytes.
 */
package cn.com.talletia.android.filestorage.helpers;

public enum SizeUnit {
    B(1L), KB(1L << 10), MB(1L << 20), GB(1L << 30), TB(1L << 40);

    private final long inBytes;

    SizeUnit(long inBytes) {
        this.inBytes = inBytes;
    }

    public long inBytes() {
        return inBytes;
    }
}
