/*
 * Int codes for play methods; the values skip 2 and 6 to 8.
 */
package lib.zte.homecare.entity;

public class PlayMethod {

	public static final int LAN = 0;
	public static final int UPNP = 1;
	public static final int TCP_RELAY = 3;
	public static final int P2PX = 4;
	public static final int RTMP_RELAY = 5;
	public static final int HTTP_RELAY = 9;
	
}
