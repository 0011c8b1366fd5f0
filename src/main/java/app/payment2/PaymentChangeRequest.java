/*
 * Message with type id 1737 that pairs an amount of Money with the id of an order, and both fields
 * are required. writeTo writes the id under tag 1, then money as tag 1 and orderId as tag 2. It
 * throws MissingFieldException when either field is null. readField fills the same two tags, and
 * mergeFrom and describeTo pass the work to MessageSupport.
 */
package app.payment2;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class PaymentChangeRequest implements Message2 {
    
    public EntityId orderId;
    
    public Money money;
    
    @Override
    public final int getId() {
        return 1737;
    }

    @Override
    public final boolean isInitialized() {
        return this.money != null && this.orderId != null;
    }
    
    @Override
    public final void writeTo(MessageWriter output, boolean includeTypes, Class cls) throws IOException {
        if (cls == null || cls.equals(PaymentChangeRequest.class)) {
            output.writeInt(1, 1737);
            // Always resets cls to null, since only null or this class gets past the outer check.
            if (cls != null && cls.equals(PaymentChangeRequest.class)) {
                cls = null;
            }
            if (cls == null) {
                Money money = this.money;
                // A null money throws with only the type id written. A null orderId throws after
                // money is already in output.
                if (money == null) {
                    throw new MissingFieldException("ApiPaymentChangeRequest", "money");
                } else {
                    // Money uses field tag 1, the same number writeTo has just used for type id
                    // 1737. readField maps tag 1 to money.
                    output.writeMessage(1, includeTypes, includeTypes ? Money.class : null, money);
                    EntityId orderId = this.orderId;
                    if (orderId == null) {
                        throw new MissingFieldException("ApiPaymentChangeRequest", "orderId");
                    } else {
                        output.writeMessage(2, includeTypes, includeTypes ? EntityId.class : null, orderId);
                    }
                }
            }
        } else {
            // Any other class is refused with a RuntimeException naming both classes.
            throw new RuntimeException(StringUtils.concat(String.valueOf(PaymentChangeRequest.class), " does not extends ", String.valueOf(cls)));
        }
    }
    
    @Override
    public final void appendTo(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("ApiPaymentChangeRequest{");
        if (stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(sb, stateProvider);
        printer.printMessage(1, "money*", this.money);
        printer.printMessage(2, "orderId*", this.orderId);
        sb.writeText("}");    
    }

    /**
     * Unlike the other readField methods here, this one declares no IOException. Tag 1 is read as
     * Money and tag 2 as EntityId by casting readMessage's result, so a different message type
     * under either tag throws ClassCastException. Other tags return false without reading
     * anything.
     */
    @Override
    public final boolean readField(MessageReader input, ExpandablePanel expandablePanel, int tag) {
        if (tag != 1) {
            if (tag != 2) {
                return false;
            }
            this.orderId = (EntityId) input.readMessage(expandablePanel);
        } else {
            this.money = (Money) input.readMessage(expandablePanel);
        }
        return true;
    }
    
    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }
    
    @Override
    public final MessageBuilder describeTo(MessageBuilder messageBuilder) {
        MessageSupport.describeTo(this, messageBuilder);
        return messageBuilder;
    }
    
    /**
     * Builds the string with Logger.render over a ModelPrinter, passing 5 for this type.
     */
    @Override
    public final String toString() {
        return Logger.render(new ModelPrinter(this, 5));
    }
}
