package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

/**
 * Lock bean of cloud replies.
 */
public class LockHelpFriend implements Serializable {
}
