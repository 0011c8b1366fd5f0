package app.provider;

import java.util.Locale;

/**
 * Where the session reads the locale it tells the server at start: the device's current one,
 * read each time.
 */
public final class LocaleSource {

    /** The locale in use now. */
    public AppLocale getCurrent() {
        return new AppLocale(Locale.getDefault());
    }

    /** One locale; its code is the BCP 47 language tag, e.g. "en-US". */
    public static final class AppLocale {
        public final Locale locale;
        /** The locale's ISO 3166 country code, e.g. "US"; empty when the locale names no country. */
        public final String countryCode;

        public AppLocale(Locale locale) {
            this.locale = locale;
            this.countryCode = locale.getCountry();
        }

        public String getCode() {
            return this.locale.toLanguageTag();
        }
    }
}
