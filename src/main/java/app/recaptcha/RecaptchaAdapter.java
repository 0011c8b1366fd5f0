package app.recaptcha;

import app.binding.FieldBinding;

/**
 * FieldBinding wrapper around a CallbackField; keeps the delegate and adds no behaviour here.
 */
public final class RecaptchaAdapter implements FieldBinding {
    public final CallbackField delegate;

    public RecaptchaAdapter(CallbackField delegate) {
        this.delegate = delegate;
    }
}
