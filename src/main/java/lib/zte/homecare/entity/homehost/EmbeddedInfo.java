package lib.zte.homecare.entity.homehost;

import java.io.Serializable;

/**
 * Embedded part of a home host reply.
 */
public class EmbeddedInfo implements Serializable {
}
