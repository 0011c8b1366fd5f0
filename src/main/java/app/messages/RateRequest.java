/*
 * Defines a message with type id 258 that carries an order id, a required integer rating and an
 * optional comment. writeTo checks the target class, writes the id under tag 1 and then the fields
 * under tags 2 to 4. readField decodes those tags back one at a time, and appendFields prints them
 * as text. toString builds its text from appendFields directly.
 */
package app.messages;

import java.io.IOException;
import app.payment3.EntityId;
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
public final class RateRequest implements Message2 {

    /**
     * orderId and rating use nullable types so null means unset. Both must be set for writeTo to
     * succeed.
     */
    public EntityId orderId;
    public Integer rating;
    public String comment;

    @Override
    public final boolean isValid() {
        // Matches the two fields for which writeTo throws MissingFieldException. comment may be
        // null.
        return orderId != null && rating != null;
    }

    @Override
    public final int getId() {
        return 258;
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

        // A non-null class other than RateRequest throws before the id is written. Both null and
        // RateRequest.class proceed.
        if (targetClass != null) {
            if (!targetClass.equals(RateRequest.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(RateRequest.class), " does not extends ", String.valueOf(targetClass)));
            }
        }

        output.writeInt(1, 258);

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(RateRequest.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object entity = this.orderId;
                if (entity == null) {
                    throw new MissingFieldException("RateRequest", "orderId");
                }
                output.writeMessage(2, embedded, embedded ? EntityId.class : null, (Message2) entity);
            }

            {
                Object entity = this.rating;
                if (entity == null) {
                    throw new MissingFieldException("RateRequest", "rating");
                }
                // Written as a plain int with no range check, so 0 and negative values pass
                // through unchanged.
                output.writeInt(3, (int) entity);
            }

            {
                Object entity = this.comment;
                if (entity != null) {
                    // A null comment is left out entirely. An empty string is not null and is
                    // still written.
                    output.writeString(4, (String) entity);
                }
            }

        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("RateRequest{");
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printMessage(2, "orderId*", this.orderId);
            }
            {
                text.printValue(this.rating, 3, "rating*");
            }
            {
                text.printString(4, "comment", this.comment);
            }
            out.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 2: {
                this.orderId = (EntityId) input.readMessage(registry);
                return true;
            }
            case 3: {
                // The int read is autoboxed into the Integer field.
                this.rating = input.readInt();
                return true;
            }
            case 4: {
                this.comment = input.readString();
                return true;
            }
            default:
                // Unknown tags return false without consuming any input.
                return false;
        }
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.formatMode;
        MessageBuilder builder = new MessageBuilder();
        // Renders through appendFields into a fresh builder using StateProvider.DEFAULT_MODE. The
        // other messages here go through Logger.format instead.
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
