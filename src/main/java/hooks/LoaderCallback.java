package hooks;

import app.session3.LocationProcessor;
import app.support.GooglePlacesSource;

import java.util.function.Supplier;

/**
 * The location processor's fallback place fetcher, made when first needed (LazyFetcher kind 7):
 * the Google Places source over the app's context and the processor's permission requester.
 */
public final class LoaderCallback implements Supplier {
    public final LocationProcessor processor;
    public final int kind;

    public LoaderCallback(LocationProcessor processor, int kind) {
        this.processor = processor;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new GooglePlacesSource(this.processor.getPreferences().getContext(), this.processor.getApiClient());
    }
}
