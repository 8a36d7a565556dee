/*
 * Holds one router's data as a mutable, serializable record: flat fields for status, a timestamp
 * and identifying strings, plus two nested objects, a RouterConnector and a RouterCapAbility, each
 * reached through its own getter. Each accessor only reads or writes its field, with no validation
 * or derived values.
 */
package lib.zte.homecare.entity.DevData.Router;

import java.io.Serializable;

public final class Router implements Serializable {


    /**
     * This is a boxed Boolean, so it stays null until it is set, and unboxing getNewRouter() in a
     * condition then throws NullPointerException. The primitive status and ts differ: they start
     * at 0.
     */
    private Boolean isNewRouter;
    private int status;
    private long ts;
    private String fwversion;

    /**
     * Both nested objects start null, and their setters replace them whole, so callers must
     * null-check before reading capability values.
     */
    private RouterConnector connector;
    private RouterCapAbility routerCapAbility;
    private String odm;
    private String hostname;
    private String topic;
    private String oid;
    private String type;


    public RouterConnector getConnector() {
        return connector;
    }


    public String getFwversion() {
        return fwversion;
    }

    public String getHostname() {
        return hostname;
    }

    public Boolean getNewRouter() {
        return isNewRouter;
    }

    public String getOdm() {
        return odm;
    }

    public String getOid() {
        return oid;
    }


    public RouterCapAbility getRouterCapAbility() {
        return routerCapAbility;
    }



    public int getStatus() {
        return status;
    }

    public String getTopic() {
        return topic;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }


    public void setConnector(RouterConnector connector) {
        this.connector = connector;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setNewRouter(Boolean newRouter) {
        isNewRouter = newRouter;
    }

    public void setOdm(String odm) {
        this.odm = odm;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }


    public void setRouterCapAbility(RouterCapAbility routerCapAbility) {
        this.routerCapAbility = routerCapAbility;
    }



    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }

}
