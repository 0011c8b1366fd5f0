/*
 * A request naming one required card id, held as an EntityId under tag 2. writeTo emits the header
 * for id 309 and then the id, throwing MissingFieldException when it is null; isInitialized makes
 * the same check. describeTo prints the single field by hand, asking the state provider for the
 * field's state before deciding what to show.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class SetDefaultCreditCardMessage implements Message2 {
    public EntityId cardId;

    @Override
    public final boolean isInitialized() {
        return this.cardId != null;
    }

    @Override
    public final int getId() {
        return 309;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        if (messageClass == null || messageClass.equals(SetDefaultCreditCardMessage.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(SetDefaultCreditCardMessage.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 309);
        if (messageClass == null) {
            if (this.cardId == null) {
                throw new MissingFieldException("SetDefaultCreditCardMessage", "cardId");
            }
            writer.writeMessage(2, inner, inner ? EntityId.class : null, this.cardId);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider stateProvider) {
        builder.writeText("SetDefaultCreditCardMessage{");
        // A ready provider ends the text at once with "..}".
        if (stateProvider.isReady()) {
            builder.writeText("..}");
            return;
        }
        EntityId o = this.cardId;
        // The state is looked up by the field's tag, 2.
        StateQuery fieldState = stateProvider.getState(2);
        // The field is printed only when its state is not active and either a value is present or
        // the state is visible. Otherwise only the closing brace follows the class name.
        if (!fieldState.isActive() && (o != null || fieldState.isVisible())) {
            builder.buffer.append("cardId*");
            builder.writeText("=");
            // A null value prints as "null" and a loading state as "{..}". Anything else is
            // described by the id itself, using a nested state taken from fieldState.
            if (o == null) {
                builder.writeText("null");
            } else if (!fieldState.isLoading()) {
                StateProvider stateProvider2 = fieldState.getState(5);
                o.describeTo(builder, stateProvider2);
            } else {
                builder.writeText("{..}");
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 2: {
                this.cardId = (EntityId) r.readMessage(m);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new MessageDispatcher3(this, 15));
    }
}
