/*
 * A key wrapping an int that also satisfies the image and document interfaces without carrying any
 * data: getData returns null and release does nothing.
 */
package app.support;

import app.image.ImageDataVisitor;

public final class IntKey implements ImageDataVisitor, app.documents.DocumentImage {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final String getData() {
        return null;
    }

    @Override
    public final void release() {
    }

    /** An icon is shown as it is: nothing to prepare. */
    @Override
    public final void prepare() {
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash both use value alone, so two keys with the same int are
        // interchangeable as hash-map keys.
        if (obj instanceof IntKey) {
            return this.value == ((IntKey) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
