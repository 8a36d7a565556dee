/*
 * Serializable holder of one fwversions string array, null until set; the getter returns the
 * stored array itself.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public final class CameraAbility implements Serializable
{
    private String[] fwversions;

    public String[] getFwversions()
    {
        return fwversions;
    }

    public void setFwversions(String[] fwversions)
    {
        this.fwversions = fwversions;
    }
}
