package lib.zte.homecare.utils;

/**
 * Facts of the AES cipher used for encrypted media.
 */
public class AESUtils {

    public static int getBlockSize() {
        return 16;
    }
}
