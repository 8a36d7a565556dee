/*
 * Carries a caller's callback settings into a request: the api label, the ResponseListener,
 * whether error tips show automatically, and the flavour. The request classes check the flavour
 * before giving the ResponseHandler a parse type. Fields are public and also have setters, so any
 * holder can change them after construction.
 */
package lib.zte.homecare.volley;

import androidx.annotation.IntDef;

public class ZResponse {

    public static final String TAG = "ZResponse";

    public String api;

    /**
     * Defaults to true; only the two constructors with a boolean argument, or the setter, change
     * it.
     */
    public boolean autoShowErrorTips = true;

    public ResponseListener listener;

    // 标识使用何种解析方式
    public int flavour;
    /**
     * TREATED is 0, which is also the int field's default value; the request classes set a parse
     * type only for TREATED.
     */
    public static final int UNTREATED = 1;
    public static final int TREATED = 0;

    /**
     * Starts as an empty string, not null, until setErrorString is called.
     */
    public String errorString = "";

    public ZResponse(String api, ResponseListener listener) {
        super();
        setApi(api);
        this.listener = listener;
        this.flavour = TREATED;
    }

    public ZResponse(String api, boolean autoShowErrorTips, ResponseListener listener) {
        super();
        setApi(api);
        this.listener = listener;
        this.flavour = TREATED;
        this.autoShowErrorTips = autoShowErrorTips;
    }

    public ZResponse(String api, int flavour, ResponseListener listener) {
        super();
        setApi(api);
        this.listener = listener;
        this.flavour = flavour;
    }

    public ZResponse(String api, int flavour, boolean autoShowErrorTips, ResponseListener listener) {
        super();
        setApi(api);
        this.listener = listener;
        this.flavour = flavour;
        this.autoShowErrorTips = autoShowErrorTips;
    }

    @IntDef({UNTREATED, TREATED})
    public @interface Flavour {
    }

    public String getApi() {
        return api;
    }

    public String getErrorString() {
        return errorString;
    }

    @Flavour
    public int getFlavour() {
        return flavour;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public boolean isAutoShowErrorTips() {
        return autoShowErrorTips;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setAutoShowErrorTips(boolean autoShowErrorTips) {
        this.autoShowErrorTips = autoShowErrorTips;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public void setFlavour(@Flavour int flavour) {
        this.flavour = flavour;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

}
