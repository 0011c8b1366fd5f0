package messages;

import app.wiring.EnumValuePair;

/**
 * A render message of the feedback screen.
 */
public final class FeedbackMessage extends EnumValuePair {
    public FeedbackMessage(FeedbackMessageType type, Object payload) {
        super(type, payload);
    }
}
