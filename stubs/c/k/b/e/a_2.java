package c.k.b.e;

import android.content.Context;

/**
 * Stand-in for the statistics kit's session record, which cannot be had: app sessions kept in the
 * app's preferences, d marks a start of the app (counts it, with its time), e the end of the
 * session that the home screen closes.
 */
public class a_2 {
    private static final String FILE = "session_info";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_START = "last_start_time";
    private static final String KEY_END = "last_end_time";

    public static void d(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_LAUNCHES, sp.getInt(KEY_LAUNCHES, 0) + 1)
                .putLong(KEY_START, System.currentTimeMillis()).apply();
    }

    public static void e(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putLong(KEY_END, System.currentTimeMillis()).apply();
    }
}
