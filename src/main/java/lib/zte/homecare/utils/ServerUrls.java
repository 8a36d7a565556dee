/*
 * Mutable holder for three server base URLs, set together by the constructor or one at a time
 * through the setters.
 */
package lib.zte.homecare.utils;

public class ServerUrls {
    private String ossxUrl;
    private String messageUrl;
    private String cloudUrl;

    /**
     * Arguments are stored as given, with no null or format check, so the getters may return null.
     */
    public ServerUrls(String ossxUrl, String messageUrl, String cloudUrl) {
        this.ossxUrl = ossxUrl;
        this.messageUrl = messageUrl;
        this.cloudUrl = cloudUrl;
    }

    public String getCloudUrl() {
        return this.cloudUrl;
    }

    public String getMessageUrl() {
        return this.messageUrl;
    }

    public String getOssxUrl() {
        return this.ossxUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public void setOssxUrl(String ossxUrl) {
        this.ossxUrl = ossxUrl;
    }
}
