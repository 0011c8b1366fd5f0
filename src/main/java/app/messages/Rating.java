/*
 * Defines a message with type id 257 that carries an author profile id, an integer rating, a
 * creation time and an optional comment. writeTo checks the target class, writes the id under tag
 * 1 and then the fields under tags 2 to 5. readField decodes the same tags back, and appendFields
 * prints them. The three required fields are the ones isValid tests and writeTo refuses to send
 * when null.
 */
package app.messages;

import java.io.IOException;
import app.logging.Logger;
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
public final class Rating implements Message2 {

    /**
     * authorProfileId, rating and createdAt are required. The boxed types let null stand for
     * unset.
     */
    public EntityId authorProfileId;
    public Integer rating;
    public Long createdAt;
    public String comment;

    @Override
    public final boolean isValid() {
        // True exactly when writeTo would not throw MissingFieldException. comment is not
        // considered.
        return authorProfileId != null && rating != null && createdAt != null;
    }

    @Override
    public final int getId() {
        return 257;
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

        // Rejects any non-null class other than Rating before writing anything, so output stays
        // untouched.
        if (targetClass != null) {
            if (!targetClass.equals(Rating.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(Rating.class), " does not extends ", String.valueOf(targetClass)));
            }
        }

        output.writeInt(1, 257);

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(Rating.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object entity = this.authorProfileId;
                if (entity == null) {
                    throw new MissingFieldException("Rating", "authorProfileId");
                }
                // The declared class is passed only in embedded mode, and null is passed
                // otherwise.
                output.writeMessage(2, embedded, embedded ? EntityId.class : null, (Message2) entity);
            }

            {
                Object entity = this.rating;
                if (entity == null) {
                    throw new MissingFieldException("Rating", "rating");
                }
                // Required fields are checked in tag order. If rating is null, the id and
                // authorProfileId are already written when the exception is thrown.
                output.writeInt(3, (int) entity);
            }

            {
                Object entity = this.createdAt;
                if (entity == null) {
                    throw new MissingFieldException("Rating", "createdAt");
                }
                // The cast unboxes the Long checked just above. Any value, including 0, is written
                // because presence is what matters.
                output.writeLong(4, (long) entity);
            }

            {
                Object entity = this.comment;
                if (entity != null) {
                    // A null comment is omitted. An empty string is still written.
                    output.writeString(5, (String) entity);
                }
            }

        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("Rating{");
        // In the ready state only "..}" is printed. Otherwise the four fields follow, and * marks
        // the required ones.
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printMessage(2, "authorProfileId*", this.authorProfileId);
            }
            {
                text.printValue(this.rating, 3, "rating*");
            }
            {
                text.printValue(this.createdAt, 4, "createdAt*");
            }
            {
                text.printString(5, "comment", this.comment);
            }
            out.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int tag) throws IOException {
        // Tag 1 and any other tag not listed return false without reading. The int and long cases
        // autobox into the Integer and Long fields.
        switch (tag) {
            case 2: {
                this.authorProfileId = (EntityId) input.readMessage(registry);
                return true;
            }
            case 3: {
                this.rating = input.readInt();
                return true;
            }
            case 4: {
                this.createdAt = input.readLong();
                return true;
            }
            case 5: {
                this.comment = input.readString();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // The text form is produced by Logger.format over a PayloadWriter wrapping this message.
        PayloadWriter writer = new PayloadWriter(this, 27);
        int mode = MessageSupport.formatMode;
        return Logger.format(writer);
    }
}
