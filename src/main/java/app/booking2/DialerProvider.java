package app.booking2;

import app.map.ImageCache;
import app.phone.CodeRepository;
import app.support.RegionDetector;

/**
 * The dialler the trip payment screen calls its SOS numbers with: a phone code repository over
 * the device's region, in the application's context (set as the app starts).
 */
public final class DialerProvider {
    private DialerProvider() {
    }

    public static CodeRepository get() {
        return new CodeRepository(new RegionDetector(ImageCache.appContext));
    }
}
