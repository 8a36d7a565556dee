/*
 * Keeps the most recent Surface created from a SurfaceTexture so that releaseSurface can release
 * it later.
 */
package lib.zte.homecare.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceUtils {
    private static Surface surface;

    public SurfaceUtils() {
    }

    public static void releaseSurface() {
        if (surface != null) {
            surface.release();
        }

    }

    public static Surface newsurface(SurfaceTexture surfaceTexture) {
        surface = new Surface(surfaceTexture);
        return surface;
    }
}
