package app.header.back;

import app.header.binding.HeaderBinding;
import app.ui.screen.ViewListenerRegistry;

/**
 * A header whose icon is the back arrow (the company picker's).
 */
public final class BackHeaderBinding extends HeaderBinding {

    public BackHeaderBinding(ViewListenerRegistry parent) {
        super(parent);
    }
}
