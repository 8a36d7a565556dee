/*
 * Describes one home-arrival rule as Gson maps it from JSON: an enable value, a name, a repeat
 * pattern, a time and an id. It also holds the persons the rule covers and a separate list of
 * their nicknames. The enable, repeat and time values stay strings and are never parsed here.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LockSafeGoHomeSet implements Serializable {
    @SerializedName("enable")
    private String enable;
    @SerializedName("insname")
    private String insname;
    /**
     * Starts empty, so JSON with no persons key gives an empty list rather than null. Gson runs
     * the implicit no-arg constructor, and that constructor runs this initializer.
     */
    @SerializedName("persons")
    private ArrayList<LockFamilyMember> persons = new ArrayList<LockFamilyMember>();
    @SerializedName("repeat")
    private String repeat;
    @SerializedName("shortId")
    private String shortId;
    @SerializedName("time")
    private String time;
    /**
     * Not built from persons; the two lists are filled and replaced separately, and nothing here
     * keeps them in step.
     */
    @SerializedName("nickNames")
    private ArrayList<String> nickNames = new ArrayList<String>();

    public String getEnable() {
        return enable;
    }

    public String getInsname() {
        return insname;
    }

    public ArrayList<String> getNickNames() {
        return nickNames;
    }

    public ArrayList<LockFamilyMember> getPersons() {
        return persons;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getShortId() {
        return shortId;
    }

    public String getTime() {
        return time;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setInsname(String insname) {
        this.insname = insname;
    }

    public void setNickNames(ArrayList<String> nickNames) {
        this.nickNames = nickNames;
    }

    public void setPersons(ArrayList<LockFamilyMember> persons) {
        this.persons = persons;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
