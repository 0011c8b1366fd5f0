package app.services;

import android.content.Context;

/**
 * Service that works with the context it was given.
 */
public final class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
