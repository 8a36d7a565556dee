/*
 * Serializable security-host state that adds nothing to HostState.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

import lib.zte.homecare.entity.HostState;

public final class SecHostState extends HostState implements Serializable{

}
