/*
 * Holds the Authorization and Accept-Language values for a request and turns them, plus a fixed
 * JSON Content-Type, into a header map. The constructor creates one map, and each toMap call
 * rewrites its three entries from the current fields, so setter changes show up on the next call.
 */
package lib.zte.homecare.entity.cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * CloudHeader
 * 
 * 
 */
public class CloudHeader {
    
    /**
     * Content-Type
     */
    public static final String Content_Type = "Content-Type";
    
    /**
     * Authorization
     */
    public static final String Authorization = "Authorization";
    
    /**
     * Accept-Language
     */
    public static final String Accept_Language = "Accept-Language";
    
    private String authorization;
    
    private String language;
    
    /**
     * Built once and returned by every toMap call, so all callers share this instance and see
     * later rewrites.
     */
    private Map<String, String> map;
    
    
    /**
     * CloudHeader construct method
     *
     * @param authorization value of the Authorization header
     * @param language value of the Accept-Language header
     */
    public CloudHeader(String authorization, String language) {
        super();
        this.authorization = authorization;
        this.language = language;
        map = new HashMap<>();
    }

    /**
     * just give json format Content-Type
     * 
     * @return Map of "Content-Type"/"Authorization"/"Accept-Language"
     */
    public Map<String, String> toMap() {
        // A null authorization or language is stored as a null value, which HashMap permits.
        map.put(Content_Type, "application/json");
        map.put(Authorization, authorization);
        map.put(Accept_Language, language);
        return map;
    }
    
    public String getAuthorization() {
        return authorization;
    }

    public String getLanguage() {
        return language;
    }
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    
    
}
