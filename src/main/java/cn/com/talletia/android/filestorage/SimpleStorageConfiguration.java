package cn.com.talletia.android.filestorage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * How files are written: plain, or with their content encrypted by AES/CBC. The AES key is the
 * first 16 bytes of the secret key's SHA-256, the IV the first 16 bytes of the given vector.
 */
public class SimpleStorageConfiguration {
    private final boolean encryptContent;
    private final byte[] ivParameter;
    private final byte[] secretKey;

    private SimpleStorageConfiguration(Builder builder) {
        encryptContent = builder.encryptContent;
        ivParameter = builder.ivParameter;
        secretKey = builder.secretKey;
    }

    public boolean isEncrypted() {
        return encryptContent;
    }

    public byte[] getIvParameter() {
        return ivParameter;
    }

    public byte[] getSecretKey() {
        return secretKey;
    }

    public static class Builder {
        private boolean encryptContent;
        private byte[] ivParameter;
        private byte[] secretKey;

        public Builder setEncryptContent(String ivx, String secretKey) {
            try {
                this.secretKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                        .digest(secretKey.getBytes(StandardCharsets.UTF_8)), 16);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            this.ivParameter = Arrays.copyOf(ivx.getBytes(StandardCharsets.UTF_8), 16);
            this.encryptContent = true;
            return this;
        }

        public SimpleStorageConfiguration build() {
            return new SimpleStorageConfiguration(this);
        }
    }
}
