package c.k.b.c;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Stand-in for the maker's device-facts kit, which cannot be had: device facts sent with API
 * requests, g the OS version and h the screen resolution.
 */
public class a_2 {
    private static a_2 instance;

    public final String g;
    public final String h;

    private a_2() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        g = Build.VERSION.RELEASE;
        h = dm.widthPixels + "*" + dm.heightPixels;
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
