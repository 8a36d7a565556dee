/*
 * A mutable data holder: each field has a plain getter and setter with no checks. Any reference
 * field may be null, while the primitive fields agentStartTime and statusCode default to 0.
 * Cloneable allows copies through Object.clone, and Serializable marks it for Java serialization.
 */
package cn.com.talletia.android.track.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * One traced request as the pinpoint headers and the UI track upload carry it.
 */
public class RequestDto implements Cloneable, Serializable {
    /**
     * The span ids and flags are held as strings, so no numeric range or format is enforced here.
     */
    private String httpTraceId;
    private String httpSpanId;
    private String httpParentSpanId;
    private String nextSpanId;
    private String method;
    private String httpFlags;
    private String httpParentApplicationName;
    private String httpParentApplicationType;
    private String agentId;
    /**
     * A primitive long, so an unset start time reads as 0 rather than null.
     */
    private long agentStartTime;
    private String applicationName;
    private String applicationServiceType;
    private String businessID;
    private String eventTag;
    private String eventId;
    private String eventPath;
    private String empNo;
    private String systemCode;
    /**
     * A Gson tree rather than a string, so it nests as a JSON object when the holder is written
     * out with Gson.
     */
    private JsonObject apmBizKey;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a status set to
     * 0.
     */
    private int statusCode;
    private String msg;
    /**
     * Kept as text next to the numeric statusCode; the two are set separately and nothing links
     * them.
     */
    private String retCode;

    public String getHttpTraceId() { return httpTraceId; }
    public void setHttpTraceId(String httpTraceId) { this.httpTraceId = httpTraceId; }
    public String getHttpSpanId() { return httpSpanId; }
    public void setHttpSpanId(String httpSpanId) { this.httpSpanId = httpSpanId; }
    public String getHttpParentSpanId() { return httpParentSpanId; }
    public void setHttpParentSpanId(String httpParentSpanId) { this.httpParentSpanId = httpParentSpanId; }
    public String getNextSpanId() { return nextSpanId; }
    public void setNextSpanId(String nextSpanId) { this.nextSpanId = nextSpanId; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getHttpFlags() { return httpFlags; }
    public void setHttpFlags(String httpFlags) { this.httpFlags = httpFlags; }
    public String getHttpParentApplicationName() { return httpParentApplicationName; }
    public void setHttpParentApplicationName(String name) { this.httpParentApplicationName = name; }
    public String getHttpParentApplicationType() { return httpParentApplicationType; }
    public void setHttpParentApplicationType(String type) { this.httpParentApplicationType = type; }
    public String getAgentId() { return agentId; }
    public void setAgentId(String agentId) { this.agentId = agentId; }
    public long getAgentStartTime() { return agentStartTime; }
    public void setAgentStartTime(long agentStartTime) { this.agentStartTime = agentStartTime; }
    public String getApplicationName() { return applicationName; }
    public void setApplicationName(String applicationName) { this.applicationName = applicationName; }
    public String getApplicationServiceType() { return applicationServiceType; }
    public void setApplicationServiceType(String type) { this.applicationServiceType = type; }
    public String getBusinessID() { return businessID; }
    public void setBusinessID(String businessID) { this.businessID = businessID; }
    public String getEventTag() { return eventTag; }
    public void setEventTag(String eventTag) { this.eventTag = eventTag; }
    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }
    public String getEventPath() { return eventPath; }
    public void setEventPath(String eventPath) { this.eventPath = eventPath; }
    public String getEmpNo() { return empNo; }
    public void setEmpNo(String empNo) { this.empNo = empNo; }
    public String getSystemCode() { return systemCode; }
    public void setSystemCode(String systemCode) { this.systemCode = systemCode; }
    /**
     * Returns the stored JsonObject itself, so changes made through it reach this holder and any
     * clone of it.
     */
    public JsonObject getApmBizKey() { return apmBizKey; }
    public void setApmBizKey(JsonObject apmBizKey) { this.apmBizKey = apmBizKey; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }

    /** A shallow copy: apmBizKey stays shared. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cannot throw here, because the class implements Cloneable; the declared
        // CloneNotSupportedException only keeps the Object signature.
        return super.clone();
    }
}
