/*
 * Display that ignores value, hint, visibility and enabled calls and only remembers the latest
 * consumer from observe, which RecaptchaAdapter reads when the drawer opens or closes.
 */
package app.recaptcha;

import ui.contract.ConsumerDisplay;

import java.util.function.Consumer;

public final class CallbackField implements ConsumerDisplay {
    public Consumer consumer;

    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final void observe(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void showHint(String hint) {
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }
}
