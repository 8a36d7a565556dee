package lib.zte.homecare.entity.cloud;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * CloudAnswerAsync
 * 
 * 
 */
public class CloudAnswerAsync {
    
    /**
     * Only the object payload is held, with no success flag or error. It stays null after the
     * no-argument constructor until setContent is called.
     */
    private JsonObject content;
    
    /**
     * default constructor.
     */
    public CloudAnswerAsync() {
    }
    
    /**
     * @param content content
     */
    public CloudAnswerAsync(JsonObject content) {
        super();
        this.content = content;
    }
    
    /**
     * get content
     *
     * @return json object
     */
    @Nullable
    public JsonObject getContent() {
        return content;
    }
    
    /**
     * set content
     *
     * @param content json object
     */
    public void setContent(@Nullable JsonObject content) {
        this.content = content;
    }
    
}
