package lib.zte.router.resContainer;

import android.content.Context;

/**
 * Looks up the router SDK's resources by name in the app's resources.
 */
public class ResContainer {
    private static ResContainer instance;

    public static synchronized ResContainer getInstence() {
        if (instance == null)
            instance = new ResContainer();
        return instance;
    }

    public int getDrawableID(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public int getRawID(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /** The string's text, or "" when no string has that name. */
    public String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
