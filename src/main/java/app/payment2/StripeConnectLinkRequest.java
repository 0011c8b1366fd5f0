/*
 * Requests a Stripe connect link as message 1356, a message with no fields. write emits only the
 * id, readField recognises no field, and isComplete is always true, so any instance can be sent as
 * is.
 */
package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.util.StringUtils;

/**
 * Get a link for connect method request
 */
public final class StripeConnectLinkRequest implements Message2 {
    @Override
    public final int getId() {
        return 1356;
    }

    @Override
    public final void write(MessageWriter writer, boolean detach, Class cls) throws IOException {
        if (cls != null && !cls.equals(StripeConnectLinkRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(StripeConnectLinkRequest.class), " does not extends ", String.valueOf(cls)));
        }
        // The id is the whole payload; nothing follows it.
        writer.writeInt(1, 1356);
        if (cls != null) {
            cls.equals(StripeConnectLinkRequest.class);
        }
    }

    @Override
    public final void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiStripeConnectLinkRequest{");
        // With no fields to print, the output differs only in the closing text chosen by the ready
        // check.
        messageBuilder.writeText(stateProvider.isReady() ? "..}" : "}");
    }

    @Override
    public final String toString() {
        // Builds the empty-field text directly, without a state provider.
        return new StringBuilder().append("ApiStripeConnectLinkRequest{").append("}").substring(0);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) {
        // Every field number is reported as not handled by this class.
        return false;
    }

    @Override
    public final boolean isComplete() {
        // No field is required, so the message is complete even when empty.
        return true;
    }

    @Override
    public final void read(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.read(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }
}
