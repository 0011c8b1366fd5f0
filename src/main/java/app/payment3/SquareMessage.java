/*
 * A square message with type id 22, made of a required point and a required span. writeTo emits
 * the id as field 1, then point as field 2 and span as field 3. parseField reads fields 2 and 3
 * back and ignores any other number. isInitialized is true only when both fields are set. copy
 * builds a new instance field by field, and toString goes through describeTo.
 */
package app.payment3;

import java.io.IOException;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class SquareMessage implements Message2 {

    /**
     * Required: a null value makes isInitialized false and makes writeTo throw.
     */
    public Point2 point;
    public Span span;

    public SquareMessage(Point2 point, Span span) {
        this.point = point;
        this.span = span;
    }

    /**
     * The point comes from createSourcePath on the original. The span is rebuilt by copying
     * latitude and longitude into a new Span, so changing the copy's span leaves this one alone. A
     * null field stays null in the copy.
     */
    public final SquareMessage copy() {
        var result = new SquareMessage();
        if (this.point != null)
            result.point = this.point.createSourcePath();
        if (this.span != null) {
            Span source = this.span;
            var spanCopy = new Span();
            spanCopy.latitude = source.latitude;
            spanCopy.longitude = source.longitude;
            result.span = spanCopy;
        }

        return result;
    }

    @Override
    public final boolean isInitialized() {
        return point != null && span != null;
    }

    @Override
    public final int getId() {
        return 22;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.merge(this, reader, registry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean explicit, Class messageClass) throws IOException {
        // Only null or SquareMessage.class pass this check. Any other class throws before the id
        // is written.
        if (messageClass != null && !messageClass.equals(SquareMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(SquareMessage.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeInt(1, 22);
        Class nullClass = null;
        // After the check above, messageClass is null or SquareMessage.class, so this expression
        // is null and the fields are always written.
        if ((messageClass != null && messageClass.equals(SquareMessage.class) ? null : messageClass) == null) {
            if (this.point != null) {
                // With explicit set, the field's class is passed along. Otherwise null is passed.
                var fieldClass = explicit ? Point2.class : null;
                writer.writeMessage(2, explicit, fieldClass, this.point);
            } else {
                // Point is checked before span, so a missing point throws before span is looked
                // at. The id in field 1 has already gone to the writer by then.
                throw new MissingFieldException("Square", "point");
            }

            if (this.span != null) {
                var fieldClass = explicit ? Span.class : nullClass;
                writer.writeMessage(3, explicit, fieldClass, this.span);
            } else {
                throw new MissingFieldException("Square", "span");
            }
        }

    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("Square{");
        String s;
        // When the provider is ready the output is "Square{..}" and no fields are printed.
        // Otherwise both fields are printed through TextFieldPrinter, with an asterisk marking
        // each as required.
        if (provider.isReady()) {
            s = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
            printer.appendField(2, "point*", this.point);
            printer.appendField(3, "span*", this.span);
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final boolean parseField(MessageReader reader, ExpandablePanel registry, int fieldNumber) {
        // Field 2 sets point, field 3 sets span, and any other number returns false as unhandled.
        // A read value of another type fails the cast with ClassCastException.
        if (fieldNumber != 2) {
            if (fieldNumber != 3) {
                return false;
            }
            this.span = (Span) reader.readMessage(registry);
        } else {
            this.point = (Point2) reader.readMessage(registry);
        }
        return true;
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        MessageBuilder builder = new MessageBuilder();
        // Uses StateProvider.DEFAULT_MODE, so the text follows describeTo's output for that
        // provider.
        this.describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }

    /**
     * Leaves point and span null, so the message is not initialized until both fields are set or
     * parsed.
     */
    public SquareMessage() {}
}
