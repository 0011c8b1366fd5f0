/*
 * GoPayAccount is a PaymentAccount subtype with message id 1358 and no fields of its own. It only
 * supplies its own header id and text label, and leaves field writing, reading and printing to
 * PaymentAccount.
 */
package app.payment2;

import adapter.ToStringAdapter;
import java.io.IOException;
import app.proto3.MessageSupport;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.helper.MessageWriter;

public final class GoPayAccount extends PaymentAccount {

    public GoPayAccount() {
    }

    @Override
    public void writeFields(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 equal to GoPayAccount is replaced by null before delegating; any other value is
        // passed through unchanged.
        super.writeFields(message, nested, class2 != null && class2.equals(GoPayAccount.class) ? null : class2);
    }

    @Override
    public int getId() {
        return 1358;
    }

    @Override
    public void writeTo(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming another class goes to PaymentAccount.writeTo, and this class's 1358
        // header is not written.
        if (class2 != null && !class2.equals(GoPayAccount.class)) {
            super.writeTo(message, nested, class2);
        } else {
            message.writeHeader(1, 1358);
            this.writeFields(message, nested, class2);
        }

    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGoPayAccount{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendTo(builder, provider);
            // Because there are no fields of its own, the text ends with ", }" right after the
            // parent's fields.
            builder.writeText(", ");
            builder.writeText("}");
        }
    }

    public String toString() {
        ToStringAdapter adapter = new ToStringAdapter(27, this);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(adapter);
    }
}
