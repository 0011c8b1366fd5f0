/*
 * Returns the Stripe connect account link URL as message 1378. The URL is optional: write skips it
 * when it is null, and isComplete is always true. readField stores the URL from field number 1,
 * the same number that write uses for it.
 */
package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import render.TextRenderer;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.util.StringUtils;

/**
 * Get a link for connect method response
 */
public final class StripeConnectLinkResponse implements Message2 {
    /**
     * Stripe connect account link url
     */
    public String stripeConnectUrl;

    @Override
    public final int getId() {
        return 1378;
    }

    @Override
    public final void write(MessageWriter writer, boolean detach, Class cls) throws IOException {
        if (cls != null && !cls.equals(StripeConnectLinkResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(StripeConnectLinkResponse.class), " does not extends ", String.valueOf(cls)));
        }
        // The id goes out as field 1 before the URL, which is also written under number 1.
        writer.writeInt(1, 1378);
        if (cls != null && cls.equals(StripeConnectLinkResponse.class)) {
            cls = null;
        }
        if (cls == null) {
            String str = this.stripeConnectUrl;
            // A null URL is simply omitted rather than raising MissingFieldException.
            if (str != null) {
                writer.writeString(1, str);
            }
        }
    }

    @Override
    public final void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiStripeConnectLinkResponse{");
        // A ready provider prints only "..}" after the type name.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        // TextFieldPrinter performs the state checks for field 1 that DeletePaymentAccountMessage
        // writes out by hand.
        new TextFieldPrinter(
				messageBuilder,
				stateProvider
		).printString(1, "stripeConnectUrl", this.stripeConnectUrl);
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        return TextRenderer.render(builder -> print(builder, StateProvider.DEFAULT_MODE));
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Only field 1 is recognised; any other number returns false.
        if (i != 1) {
            return false;
        }
        // A later field 1 replaces any earlier value.
        this.stripeConnectUrl = messageReader.readString();
        return true;
    }

    @Override
    public final boolean isComplete() {
        // Always true, since the URL may be absent.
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
