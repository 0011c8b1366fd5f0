/*
 * Serializes, reads and prints a PaymentAccount subtype that adds no fields of its own, with type
 * id 1179. Writing goes from writeTo to writeFields to the superclass writeFields, so only the
 * inherited fields follow the id. Any target class other than null or this one is passed up to
 * PaymentAccount.writeTo.
 */
package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageSupport;
import app.state2.StateProvider;
import adapter.ToStringAdapter;
import app.text.format.MessageBuilder;

public final class ApplePayAccount extends PaymentAccount {
    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Turning a class equal to this one into null gives the superclass the same value as a
        // plain null write.
        if (cls != null && cls.equals(ApplePayAccount.class)) {
            cls = null;
        }
        super.writeFields(messageWriter, z, cls);
    }

    @Override
    public final int getId() {
        return 1179;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Any other class goes to PaymentAccount.writeTo, so this class adds no type check of its
        // own.
        if (cls == null || cls.equals(ApplePayAccount.class)) {
            messageWriter.writeInt(1, 1179);
            writeFields(messageWriter, z, cls);
            return;
        }
        super.writeTo(messageWriter, z, cls);
    }

    @Override
    public final void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiApplePayAccount{");
        String str;
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            super.appendTo(messageBuilder, stateProvider);
            messageBuilder.writeText(", ");
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final String toString() {
        ToStringAdapter toStringSource = new ToStringAdapter(6, this);
        int flags = MessageSupport.flags;
        return Logger.toDisplayString(toStringSource);
    }
}
