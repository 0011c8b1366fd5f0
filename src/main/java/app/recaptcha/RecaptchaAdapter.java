/*
 * Forwards drawer open and close events to the consumer registered on a CallbackField, ignoring
 * slide and state changes.
 */
package app.recaptcha;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class RecaptchaAdapter implements DrawerLayout.DrawerListener {
    public final CallbackField delegate;

    public RecaptchaAdapter(CallbackField delegate) {
        this.delegate = delegate;
    }

    /** The drawer's open state goes to the field's observer: true once open, false once closed. */
    @Override
    public void onDrawerOpened(View drawerView) {
        notifyOpen(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        notifyOpen(false);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Reads the field's consumer on each event, so a consumer set by observe later still takes
     * effect; with none set the event is dropped.
     */
    private void notifyOpen(boolean open) {
        java.util.function.Consumer consumer = delegate.consumer;
        if (consumer != null) {
            consumer.accept(open);
        }
    }
}
