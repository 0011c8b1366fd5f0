/*
 * Holds one listener and an optional pending ImageDataVisitor. observe stores the consumer and,
 * when a value is pending, delivers it once and clears it, so a later observe receives nothing. A
 * null consumer leaves the pending value in place. The other view calls do nothing.
 */
package app.widget;

import java.util.function.Consumer;

import app.image.ImageDataVisitor;
import ui.contract.ConsumerView;

public final class DeferredValueBinding implements ConsumerView {
    public Consumer listener;
    public ImageDataVisitor pendingValue;

    @Override
    public final void observe(Consumer consumer) {
        this.listener = consumer;
        if (consumer != null) {
            ImageDataVisitor imageDataVisitor = this.pendingValue;
            if (imageDataVisitor != null) {
                consumer.accept(imageDataVisitor);
                this.pendingValue = null;
            }
        }
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void showHint(String hint) {
    }

    @Override
    public final void setValue(Object value) {
    }
}
