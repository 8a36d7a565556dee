/*
 * Lists device model codes; _VALS holds the four specific ones, leaving out ALL.
 */
package lib.zte.homecare.entity;

public interface ODM {

	public static int ALL = 0;
	public static int CAMERA = 1;
	public static int LOCK = 21;
	public static int ROUTER = 5;
	public static int SECHOST = 2;
	
	public static int[] _VALS = {CAMERA, SECHOST, ROUTER, LOCK};
}
