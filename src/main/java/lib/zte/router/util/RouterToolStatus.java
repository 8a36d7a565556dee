package lib.zte.router.util;

/** Whether the router supports a tool, as handed to the listeners. */
public class RouterToolStatus {
    public static final int SUPPORT = 0;
    public static final int NOSUPPORT = 1;
    public static final int ERROR = 2;
}
