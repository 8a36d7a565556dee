/*
 * Serializable camera model with public fields for an id, features, fwversions and a type.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public class CameraModel implements Serializable
{
    public String _id;
    public CameraFeatures features;
    public String[] fwversions;
    public String type;

    public CameraFeatures getFeatures()
    {
        // Lazily creates an empty CameraFeatures and stores it, so callers never get null and
        // later calls return the same instance.
        if (this.features == null)
        {
            this.features = new CameraFeatures();
        }
        return this.features;
    }

    public String[] getFwversions()
    {
        return this.fwversions;
    }

    public String getType()
    {
        return this.type;
    }

    public String get_id()
    {
        return this._id;
    }
}
