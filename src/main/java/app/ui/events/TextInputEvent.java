/*
 * Final text and EtaPair source fields set once in the constructor; unlike the sibling events, it
 * does not extend EnumValueBase.
 */
package app.ui.events;

import app.tuple.EtaPair;

/**
 * User interface  event.
 *
 */
public final class TextInputEvent {

    public final EtaPair source;
    public final String text;

    public TextInputEvent(final String text, final EtaPair source) {
        super();

        this.text = text;
        this.source = source;
    }
}
