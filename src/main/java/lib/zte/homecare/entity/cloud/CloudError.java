package lib.zte.homecare.entity.cloud;

import java.io.Serializable;

/**
 * Error part of a cloud answer.
 */
public class CloudError implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
