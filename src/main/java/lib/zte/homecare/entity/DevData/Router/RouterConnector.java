package lib.zte.homecare.entity.DevData.Router;

import java.io.Serializable;

/**
 * How the cloud reaches a bound router: its access key (cookie) and URL.
 */
public class RouterConnector implements Serializable {

    private String acckey;
    private String url;

    public String getAcckey() {
        return acckey;
    }

    public void setAcckey(String acckey) {
        this.acckey = acckey;
    }

    public String getUrl() {
        return url;
    }
}
