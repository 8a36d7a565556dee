/*
 * Three int constants, numbered 1 to 3, naming camera setup modes.
 */
package lib.zte.homecare.entity;

public  interface  CameraSetMode
{
    public final static int MODE_WPS = 1;
    public final static int MODE_IVIDEO = 2;
    public final static int MODE_ANYLOCK = 3;
}
