package app.lookup;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.contacts.ContactSource;
import app.contacts.DefaultContactSource;
import app.map.ImageCache;

/**
 * The localized texts for a language tag ("de" or "de_AT"): a source over the app's resources in
 * that locale, or null where the app holds no resources for the tag.
 */
public final class ContactLookup {

    private ContactLookup() {
    }

    public static ContactSource find(String tag) {
        Context context = ImageCache.appContext;
        if (context == null || tag == null) {
            return null;
        }
        String languageTag = tag.replace('_', '-');
        for (String present : context.getAssets().getLocales()) {
            if (present.equalsIgnoreCase(languageTag)) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(Locale.forLanguageTag(languageTag));
                return new DefaultContactSource(11, context.createConfigurationContext(configuration));
            }
        }
        return null;
    }
}
