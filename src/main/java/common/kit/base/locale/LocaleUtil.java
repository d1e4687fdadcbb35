/*
 * Returns the language code of the configuration locale that the app's resources currently use.
 */
package common.kit.base.locale;

import android.content.Context;

public class LocaleUtil {

    /**
     * The language code of the app's current locale, such as "en", "zh" or "ja".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
