/*
 * Gson maps the JSON keys params and state onto two units of the same shape; each stays null if
 * its key is absent.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraTFStatus implements Serializable
{
    @SerializedName("params")
    private CameraTFStatusUnit params;
    @SerializedName("state")
    private CameraTFStatusUnit state;

    public CameraTFStatusUnit getParams()
    {
        return params;
    }

    public CameraTFStatusUnit getState()
    {
        return state;
    }
}
