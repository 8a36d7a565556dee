package lib.zte.homecare.entity;

import java.io.Serializable;

/**
 * Bean of cloud replies.
 */
public class RscuploadToken implements Serializable {
}
