/*
 * Named battery levels: empty 0, low 2 and full 5.
 */
package lib.zte.homecare.entity.sechost;

public interface PowerLevel{
	public static final int FULL = 5;
	public static final int LOW = 2;
	public static final int EMPTY = 0; 
	
}
