package texts;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Words whose form follows a count, read from the app's plural resources.
 */
public final class PluralTexts {

    /** "stop" or "stops" for the given number of stops. */
    public String stops(int count) {
        return ImageCache.appContext.getResources().getQuantityString(R.plurals.plural_texts_stops, count);
    }

    /** "digit" or "digits" for the given number of digits (the code screen's call hint). */
    public String format(int count) {
        return ImageCache.appContext.getResources().getQuantityString(R.plurals.plural_texts_digits, count);
    }
}
