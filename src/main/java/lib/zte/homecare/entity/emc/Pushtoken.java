package lib.zte.homecare.entity.emc;

import java.io.Serializable;

/**
 * Pushtoken
 * 
 * 
 */
public final class Pushtoken implements Serializable {
    /**
     * Both fields stay null after the no-argument constructor until they are set.
     */
    private String osname;
    private String token;
	
    /**
     * default constructor.
     */
    public Pushtoken() {
    }
	
    /**
     * @param osname
     *            osname
     * @param token
     *            token
     */
    public Pushtoken(String osname, String token) {
        super();
        // Values are stored exactly as passed, with no null or empty check.
        this.osname = osname;
        this.token = token;
    }
	
    /**
     * @return the osname
     */
    public String getOsname() {
        return osname;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param osname
     *            the osname to set
     */
    public void setOsname(String osname) {
        this.osname = osname;
    }

    /**
     * @param token
     *            the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }
	
}
