/*
 * Asks AppServices for a new token provider on every get(); index 0 wraps it in a new
 * ServiceHolder, and 1 or any other index returns it bare.
 */
package app.strings;

import app.helper.AppServices;
import app.location3.ServiceHolder;
import javax.inject.Provider;
import source.ApiProvider;

public final class WrappedProvider implements Provider {
    public final int index;
    public final AppServices source;

    public WrappedProvider(AppServices source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                ApiProvider newTokenProvider = source.newTokenProvider();
                return new ServiceHolder(newTokenProvider);
            case 1:
            default:
                return source.newTokenProvider();
        }
    }
}
