/*
 * Int SD card state codes; OFFLINE is the only negative value, and the rest run from 0 to 5.
 */
package lib.zte.homecare.entity;

public class SDCardStatus {
	public static final int OFFLINE = -1;
	public static final int UNKNOWN = 0;
	public static final int NOSD = 1;
	public static final int NORMAL = 2;
	public static final int FAULT = 3;
	public static final int REMOVING = 4;
	public static final int FORMATING = 5;
}
