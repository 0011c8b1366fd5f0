package app.compat3;

import android.os.LocaleList;

/**
 * Returns the language tag of the first adjusted default locale, or null when that list is empty.
 */
public abstract class LocaleHelper {
    public static String getDefaultLanguageTag() {
        LocaleList defaultLocales = LocaleList.getAdjustedDefault();
        return defaultLocales.size() > 0 ? defaultLocales.get(0).toLanguageTag() : null;
    }
}
