package messages;

import core.Message;

/**
 * A render message of the feedback screen.
 */
public final class FeedbackMessage extends Message {
    public FeedbackMessage(FeedbackMessageType type, Object payload) {
        super(type, payload);
    }
}
