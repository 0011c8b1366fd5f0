package inject;

import android.content.Context;

/**
 * A service built from its settings and the application context.
 */
public final class ServiceImpl {
    public final Settings settings;
    public final Context context;

    public ServiceImpl(Settings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
}
