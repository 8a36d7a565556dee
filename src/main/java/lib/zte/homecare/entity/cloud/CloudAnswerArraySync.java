package lib.zte.homecare.entity.cloud;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;

/**
 * CloudAnswerArraySync
 * 
 * 
 */
public class CloudAnswerArraySync {
    /**
     * Defaults to false, so an answer counts as failed until setSucc(true) is called.
     */
    private boolean isSucc;
    private CloudError error;
    private JsonArray content;
    
    /**
     * get content
     *
     * @return json array
     */
    @Nullable
    public JsonArray getContent() {
        return content;
    }
    
    /**
     * get error
     *
     * @return {@link CloudError}
     */
    @Nullable
    public CloudError getError() {
        return error;
    }
    
    /**
     * is succ
     *
     * @return boolean
     */
    public boolean isSucc() {
        return isSucc;
    }
    
    /**
     * @param content {@link JsonArray}
     */
    public void setContent(JsonArray content) {
        this.content = content;
    }
    
    /**
     * @param error {@link CloudError}
     */
    public void setError(CloudError error) {
        this.error = error;
    }
    
    /**
     * @param isSucc Is succ
     */
    public void setSucc(boolean isSucc) {
        this.isSucc = isSucc;
    }
    
    
}
