/*
 * Defines a message with type id 406 that carries a required order id plus an optional money
 * amount and address. writeTo checks the target class, writes the id under tag 1 and then the
 * fields under tags 1, 4 and 5. readField reverses that one tag at a time, and appendFields prints
 * the same tags as text.
 */
package app.messages;

import java.io.IOException;
import app.logging.Logger;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

@SuppressWarnings("unused")
public final class DriverConfirmSummaryMessage implements Message2 {

    /**
     * orderId is the only required field. costByDriver and address are written only when they are
     * not null.
     */
    public EntityId orderId;
    public Money costByDriver;
    public Address2 address;

    @Override
    public final boolean isValid() {
        // Agrees with writeTo, where a null orderId is the only case that throws
        // MissingFieldException.
        return orderId != null;
    }

    @Override
    public final int getId() {
        return 406;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel registry) throws MessageException {
        MessageSupport.merge(this, input, registry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean embedded, Class<?> targetClass) throws IOException {

        // The rejection happens before the id is written, so a mismatched class leaves output
        // unchanged.
        if (targetClass != null) {
            if (!targetClass.equals(DriverConfirmSummaryMessage.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(DriverConfirmSummaryMessage.class), " does not extends ", String.valueOf(targetClass)));
            }
        }

        output.writeInt(1, 406);

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(DriverConfirmSummaryMessage.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object entity = this.orderId;
                if (entity == null) {
                    throw new MissingFieldException("DriverConfirmSummaryMessage", "orderId");
                }
                // The declared class is handed to writeMessage only in embedded mode, and null is
                // passed otherwise.
                output.writeMessage(1, embedded, embedded ? EntityId.class : null, (Message2) entity);
            }

            {
                Object entity = this.costByDriver;
                if (entity != null) {
                    output.writeMessage(4, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.address;
                if (entity != null) {
                    Class<?> type = Address2.class;
                    output.writeMessage(5, embedded, (embedded) ? type : null, (Message2) entity);
                }
            }

        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("DriverConfirmSummaryMessage{");
        // In the ready state only "..}" is printed. Otherwise all three fields follow, with *
        // marking orderId as required.
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printMessage(1, "orderId*", this.orderId);
            }
            {
                text.printMessage(4, "costByDriver", this.costByDriver);
            }
            {
                text.printMessage(5, "address", this.address);
            }
            out.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int tag) {
        // Tags 2 and 3, like any other tag not listed, return false and are not read. A repeated
        // tag overwrites the earlier value.
        switch (tag) {
            case 1: {
                this.orderId = (EntityId) input.readMessage(registry);
                return true;
            }
            case 4: {
                this.costByDriver = (Money) input.readMessage(registry);
                return true;
            }
            case 5: {
                this.address = (Address2) input.readMessage(registry);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // Formatting goes through Logger.format with a MessageDispatcher wrapping this message.
        MessageDispatcher dispatcher = new MessageDispatcher(this, 17);
        int mode = MessageSupport.formatMode;
        return Logger.format(dispatcher);
    }
}
