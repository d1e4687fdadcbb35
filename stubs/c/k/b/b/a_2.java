package c.k.b.b;

import android.content.Context;

/**
 * Stand-in for the maker's install-source record, which cannot be had: the install source
 * (channel/version) recorded on first run, kept in the app's preferences.
 */
public class a_2 {
    private static final String FILE = "install_info";
    private static final String KEY = "install_source";

    public static String a(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void a(Context context, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, value).apply();
    }
}
