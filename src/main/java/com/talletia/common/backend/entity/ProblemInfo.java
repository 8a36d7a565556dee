/*
 * Plain data holder for one help-problem entry: a title, an icon resource or URL, and a problem
 * type that is normally one of the four TYPE strings.
 */
package com.talletia.common.backend.entity;

public class ProblemInfo {
    public static final String TYPE_LOGIN_REGISTER = "login";
    public static final String TYPE_DEVICE_MANAGEMENT = "device";
    public static final String TYPE_MALL = "mall";
    public static final String TYPE_OTHER = "other";
    public String title;
    public String iconUrl;
    public int icon;
    public String problemType;

    public ProblemInfo() {
    }

    /**
     * iconUrl is left null by this constructor.
     */
    public ProblemInfo(int icon, String title, String problemType) {
        this.icon = icon;
        this.title = title;
        this.problemType= problemType;
    }

    /**
     * Only title and iconUrl are printed; icon and problemType are left out.
     */
    @Override
    public String toString() {
        return "ProblemInfo{" +
                "title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
