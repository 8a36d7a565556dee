/*
 * Maps device type strings to named sensor kinds: fromString parses a string into a constant, and
 * toString returns the constant's stored type string.
 */
package lib.zte.homecare.entity.homehost;

public enum SensorType {
    switchpanel("oic.d.switch"),
    scenepanel("oic.d.scenepanel"),
    curtainswitch("oic.d.curtainswitch"),
    curtainmotor("oic.d.blind"),
    motionsensor("oic.d.motionsensor"),
    environmentalsensor("oic.d.environmentalsensor"),
    /**
     * This is the fallback that fromString returns for any string it does not recognise.
     */
    unknown("");

    private String type;

    SensorType(String type) {
        this.type = type;
    }

    /**
     * Matching is exact and case-sensitive, so "oic.d.blind" gives curtainmotor but "OIC.D.BLIND"
     * gives unknown; a null argument throws NullPointerException from the string switch.
     */
    public static SensorType fromString(String deviceType) {
        switch (deviceType) {
            case "oic.d.switch":
                return switchpanel;
            case "oic.d.scenepanel":
                return scenepanel;
            case "oic.d.curtainswitch":
                return curtainswitch;
            case "oic.d.blind":
                return curtainmotor;
            case "oic.d.motionsensor":
                return motionsensor;
            case "oic.d.environmentalsensor":
                return environmentalsensor;
            default:
                return unknown;
        }
    }

    /**
     * This returns the type string rather than the constant name, so curtainmotor prints as
     * "oic.d.blind" when logged or concatenated; use name() to get "curtainmotor".
     */
    @Override
    public String toString() {
        return type;
    }
}
