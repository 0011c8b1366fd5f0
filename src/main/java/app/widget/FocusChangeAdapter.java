/*
 * Forwards View focus changes to a Consumer. The type is fixed at construction, but every value,
 * including anything other than 0 or 1, takes the same path: a null listener is skipped, otherwise
 * it receives hasFocus.
 */
package app.widget;

import android.view.View;

import java.util.function.Consumer;

public final class FocusChangeAdapter implements View.OnFocusChangeListener {
    public final int type;
    public final Consumer listener;

    public FocusChangeAdapter(Consumer consumer, int type) {
        this.type = type;
        this.listener = consumer;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                Consumer consumer = this.listener;
                if (consumer != null) {
                    // hasFocus is autoboxed to a Boolean for the raw Consumer.
                    consumer.accept(hasFocus);
                }
                break;
            case 1:
                Consumer consumer2 = this.listener;
                if (consumer2 != null) {
                    consumer2.accept(hasFocus);
                }
                break;
            default:
                Consumer consumer3 = this.listener;
                if (consumer3 != null) {
                    consumer3.accept(hasFocus);
                }
                break;
        }
    }
}
