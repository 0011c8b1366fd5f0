package viewcompat;

import app.wrapper3.ValueHolder;

/**
 * The content a view receives, over the platform's form of it (a ValueHolder around a ContentInfo).
 */
public final class ContentPayload {
    public final ValueHolder compat;

    public ContentPayload(ValueHolder compat) {
        this.compat = compat;
    }
}
