package c.g.b;

import android.content.Context;

/**
 * Registers the application context and the product package with the maker's shared kit.
 */
public class a_2 {
    private static Context context;
    private static String productPackage;

    public static void a(Context appContext, String packageName) {
        context = appContext.getApplicationContext();
        productPackage = packageName;
    }
}
