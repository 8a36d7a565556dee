/*
 * Gives the two power states, ON and OFF, which Gson binds from the matching JSON strings.
 */
package lib.zte.homecare.entity.homehost;

public enum State {
    ON,OFF
}
