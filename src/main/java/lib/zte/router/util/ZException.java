/*
 * Checked exception whose message the router callbacks log when it escapes.
 */
package lib.zte.router.util;

public class ZException extends Exception {
    public ZException(String message) {
        super(message);
    }
}
