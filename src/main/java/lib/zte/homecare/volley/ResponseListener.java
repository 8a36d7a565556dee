package lib.zte.homecare.volley;

/**
 * Result of a cloud request: the parsed result on success, the code and reason on failure.
 */
public interface ResponseListener {

    void onSuccess(String api, Object object);

    void onError(String api, int code, String reason);
}
