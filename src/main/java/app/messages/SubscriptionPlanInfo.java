/*
 * Describes a subscription plan with type id 1301. It holds a fee, a count of included orders, two
 * per-order fees and a billing cycle, under tags 3 to 7. No field is required. Object fields are
 * skipped when null, and the int and long fields are skipped when zero. readField assigns each tag
 * to its field, so a value that was skipped reads back as null or 0.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Money;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class SubscriptionPlanInfo implements Message2 {

    /**
     * Holds no explicit constructor, so every field starts as null or 0.
     */
    public Money subscriptionFee;
    public int includedOrders;
    public OrderFeeMessage customerOrderFee;
    public OrderFeeMessage dispatcherOrderFee;
    public long billingCycle;

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so isInitialized always returns true.
        return true;
    }

    @Override
    public final int getId() {
        return 1301;
    }

    @Override
    public final void mergeFrom(MessageReader stream, ExpandablePanel messageFactory) throws MessageException {
        MessageSupport.merge(this, stream, messageFactory);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder stream) {
        MessageSupport.encode(this, stream);
        return stream;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Any extension class other than this one is refused with RuntimeException.
        if (extension != null && !(extension.equals(SubscriptionPlanInfo.class))) {
            throw new RuntimeException(SubscriptionPlanInfo.class + " does not extends " + extension);
        }
        writer.writeInt(1, getId());
        writeFields(this, writer, withTypes, extension);
    }

    private static void writeFields(SubscriptionPlanInfo message, MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so the fields are written.
        if (extension != null && extension.equals(SubscriptionPlanInfo.class)) {
            extension = null;
        }
        if (extension == null) {
            // A null fee is omitted, so tag 3 is absent and reads back as null.
            if (message.subscriptionFee != null)
                writer.writeMessage(3, withTypes, withTypes ? Money.class : null, message.subscriptionFee);
            // Zero is never written for includedOrders. Writing 0 and writing nothing both read
            // back as 0, so the two cases cannot be told apart.
            if (message.includedOrders != 0)
                writer.writeInt(4, message.includedOrders);
            // The customer and dispatcher fees share the type OrderFeeMessage but use separate
            // tags, 5 and 6.
            if (message.customerOrderFee != null)
                writer.writeMessage(5, withTypes, withTypes ? OrderFeeMessage.class : null, message.customerOrderFee);
            if (message.dispatcherOrderFee != null)
                writer.writeMessage(6, withTypes, withTypes ? OrderFeeMessage.class : null, message.dispatcherOrderFee);
            // Like includedOrders, a billingCycle of 0 is omitted. A value of 30 is written under
            // tag 7, while 0 leaves the tag out.
            if (message.billingCycle != 0)
                writer.writeLong(7, message.billingCycle);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(SubscriptionPlanInfo message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("SubscriptionPlanInfo{");
        // When isReady is true, only the type name and "..}" are printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            fieldPrinter.printMessage(3, "subscriptionFee", message.subscriptionFee);
            // The numeric fields are passed as values, so a zero is handed to the printer too.
            // Whether it shows is up to TextFieldPrinter.
            fieldPrinter.printValue(message.includedOrders, 4, "includedOrders");
            fieldPrinter.printMessage(5, "customerOrderFee", message.customerOrderFee);
            fieldPrinter.printMessage(6, "dispatcherOrderFee", message.dispatcherOrderFee);
            fieldPrinter.printValue(message.billingCycle, 7, "billingCycle");
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(SubscriptionPlanInfo message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        switch (nextTag) {
            case 3: {
                message.subscriptionFee = (Money) stream.readMessage(messageFactory);
                break;
            }
            case 4: {
                // The value read replaces any earlier one. Reading 5 sets includedOrders to 5.
                message.includedOrders = stream.readInt();
                break;
            }
            case 5: {
                message.customerOrderFee = (OrderFeeMessage) stream.readMessage(messageFactory);
                break;
            }
            case 6: {
                message.dispatcherOrderFee = (OrderFeeMessage) stream.readMessage(messageFactory);
                break;
            }
            case 7: {
                // billingCycle is read as a long, which matches the writeLong call on the write
                // side.
                message.billingCycle = stream.readLong();
                break;
            }
            default:
                // Tags outside 3 to 7 are not consumed and are reported with false.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // MessageDispatcher3 is given this message and 18, and Logger.format produces the text.
        MessageDispatcher3 formatter = new MessageDispatcher3(this, 18);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
