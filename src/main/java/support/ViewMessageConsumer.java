package support;

import android.content.Context;

import java.util.function.Consumer;

import app.intents.IntentLauncher;
import app.wiring.EnumValuePair;

/**
 * Hands a screen message to the attached view; kind picks what the view does with it. 2 opens
 * the message's URL outside the app (the web page screen's OPEN_URL_EXTERNAL).
 */
public final class ViewMessageConsumer implements Consumer {
    public final EnumValuePair message;
    public final int kind;

    public ViewMessageConsumer(EnumValuePair message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        switch (this.kind) {
            case 2:
                IntentLauncher.openUrl((Context) view, (String) this.message.value);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
