/*
 * Gson maps four sd keys onto this unit. Capacity, free space and summary are kept as strings
 * exactly as received, while sdstatus is read as an int.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraTFStatusUnit implements Serializable
{
    @SerializedName("sdcapacity")
    private String sdcapacity;
    @SerializedName("sdfreespace")
    private String sdfreespace;
    @SerializedName("sdstatus")
    private int sdstatus;
    @SerializedName("sdsummary")
    private String sdsummary;

    public String getSdcapacity()
    {
        return sdcapacity;
    }

    public String getSdfreespace()
    {
        return sdfreespace;
    }

    /**
     * Returns the stored int; a missing sdstatus key leaves it at 0.
     */
    public int getSdstatus()
    {
        try
        {
            return Integer.valueOf(sdstatus);
        }
        catch (Exception e)
        {
            return  0;
        }
    }

    public String getSdsummary()
    {
        return sdsummary;
    }

}
