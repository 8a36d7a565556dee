package lib.zte.homecare.entity.Login;

import java.io.Serializable;

/**
 * OAuth reply of the account server.
 */
public class Oauth implements Serializable {
}
