package lib.zte.homecare.entity.cloud;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;

/**
 * CloudAnswerArrayAsync
 * 
 * 
 */
public class CloudAnswerArrayAsync {
    /**
     * Only the array payload is held, with no success flag or error. It stays null after the
     * no-argument constructor until it is set.
     */
    private JsonArray content;

    /**
     * default constructor.
     */
    public CloudAnswerArrayAsync() {}

    /**
     * @param content content
     */
    public CloudAnswerArrayAsync(JsonArray content) {
        super();
        this.content = content;
    }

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
     * set content
     *
     * @param content json array
     */
    public void setContent(@Nullable JsonArray content) {
        this.content = content;
    }
    
}
