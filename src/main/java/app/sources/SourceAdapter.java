package app.sources;

import app.media.DataSource;

/**
 * Hands a {@link DataSource} on to the code that reads its lists and flag.
 */
public final class SourceAdapter {
    public final DataSource source;

    public SourceAdapter(DataSource source) {
        this.source = source;
    }
}
