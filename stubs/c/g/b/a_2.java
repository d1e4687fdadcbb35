package c.g.b;

import android.content.Context;

/**
 * Stand-in for the maker's shared kit, which cannot be had: registers the application context and
 * the product package with it.
 */
public class a_2 {
    private static Context context;
    private static String productPackage;

    public static void a(Context appContext, String packageName) {
        context = appContext.getApplicationContext();
        productPackage = packageName;
    }
}
