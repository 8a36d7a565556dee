/*
 * Carries a block-puzzle image pair as two Base64 strings plus a timeout. Unlike Challenage and
 * the other login records, it is not Serializable.
 */
package lib.zte.homecare.entity.Login;

public class BlockPuzzle {
    /**拼图大底图字符串*/
    private String originalImageBase64;
    /***
     * 小拼图字符串
     */
    private String jigsawImageBase64;
    /***
     * 超时时间
     */
    private int timeout = 20;

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    /**
     * Returns 20 unless setTimeout was called, because the field's initializer supplies that
     * default.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setJigsawImageBase64(String jigsawImageBase64) {
        this.jigsawImageBase64 = jigsawImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
