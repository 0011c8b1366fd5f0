/*
 * Model view whose bindModel ignores its visitor; value storage comes from ValueHolder.
 */
package stubs;

import app.image.ImageDataVisitor;

import ui.contract.ModelView;

public final class StubEventHandler extends ValueHolder implements ModelView {
    @Override
    public final void bindModel(ImageDataVisitor imageDataVisitor) {
    }
}
