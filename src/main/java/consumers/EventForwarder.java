package consumers;

import android.content.Context;

import java.util.function.Consumer;

import app.intents.IntentLauncher;
import app.wiring.EnumValuePair;

/**
 * Hands an event on to the presenter's attached view, by kind; kind 12 is the trip list's call
 * (TripsState.CALL): the screen dials the number the event carries.
 */
public final class EventForwarder implements Consumer {
    public final EnumValuePair event;
    public final int kind;

    public EventForwarder(EnumValuePair event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        switch (this.kind) {
            case 12:
                IntentLauncher.dial((Context) view, String.valueOf(this.event.value));
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
