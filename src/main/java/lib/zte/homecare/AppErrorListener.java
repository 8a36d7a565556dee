package lib.zte.homecare;

/**
 * Receives the error codes of cloud replies while the response-code switch is on.
 */
public interface AppErrorListener {

    void onError(String method, int code, String msg);
}
