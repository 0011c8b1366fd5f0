package inject;

import android.content.Context;

/**
 * Holds the source of the application context that services are built with.
 */
public final class ContextHolder {
    public final Source source;

    public ContextHolder(Source source) {
        this.source = source;
    }

    /** Where the context comes from. */
    public static final class Source {
        public final Context context;

        public Source(Context context) {
            this.context = context;
        }
    }
}
