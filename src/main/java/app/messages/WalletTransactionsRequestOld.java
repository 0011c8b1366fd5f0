/*
 * Carries message 264 with one required long, generation, under field 2. writeTo and isValid both
 * reject a null generation, readField takes only tag 2, and appendFields prints the value as text.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class WalletTransactionsRequestOld implements Message2 {
    public Long generation;

    @Override
    public final boolean isValid() {
        return this.generation != null;
    }

    @Override
    public final int getId() {
        return 264;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel context) throws MessageException {
        MessageSupport.mergeFrom(this, input, context);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        // A null class or this class writes the id and generation; any other class reaches the
        // RuntimeException at the end.
        if (cls == null || cls.equals(WalletTransactionsRequestOld.class)) {
            output.writeInt(1, 264);
            if (cls != null && cls.equals(WalletTransactionsRequestOld.class)) {
                cls = null;
            }
            // After the reset above this check always passes, so either generation is written and
            // the method returns, or MissingFieldException is thrown with the id already passed to
            // output.
            if (cls == null) {
                Long l = this.generation;
                if (l != null) {
                    output.writeLong(2, l);
                    return;
                }
                throw new MissingFieldException("WalletTransactionsRequestOld", "generation");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(WalletTransactionsRequestOld.class), " does not extends ", String.valueOf(cls)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("WalletTransactionsRequestOld{");
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        Long l = this.generation;
        StateQuery state2 = state.getState(2);
        // Unlike the optional fields of the other messages, generation is printed whenever its
        // state is not active, whether or not a value is present.
        if (!state2.isActive()) {
            builder.buffer.append("generation*");
            builder.writeText("=");
            // While loading, "{..}" replaces the value.
            if (state2.isLoading()) {
                builder.writeText("{..}");
            } else {
                builder.writeValue(l);
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel context, int tag) throws MessageException {
        // Any tag other than 2 returns false unread; a repeated tag 2 overwrites the earlier
        // generation.
        if (tag != 2) {
            return false;
        }
        this.generation = input.readLong();
        return true;
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new MessageFormatter(this, 27));
    }
}
