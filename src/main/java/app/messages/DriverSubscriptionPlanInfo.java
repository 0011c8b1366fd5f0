/*
 * Message with type id 410 that describes a subscription plan: an order fee, a subscription fee, a
 * rate plan id, a billing cycle value and a count of included orders. All five fields are
 * optional, so writeTo skips null references and zero numbers, and isInitialized always returns
 * true. Fields use numbers 3 to 7 after the type id under field 1, and readField maps the same
 * numbers back. toString goes through MessageSerializer with index 1, the branch that casts back
 * to this class and calls appendFields.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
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

public final class DriverSubscriptionPlanInfo implements Message2 {
    public OrderFeeMessage orderFee;
    public Money subscriptionFee;
    public EntityId ratePlanId;

    public long billingCycle;

    public int includedOrders;

    @Override
    public int getId() {
        return 410;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, reader, panel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter message, boolean inner, Class<?> target) throws IOException {
        // Only a null target or this exact class is accepted; any other class throws before the id
        // is written.
        if (target != null && !target.equals(DriverSubscriptionPlanInfo.class))
            throw new RuntimeException(DriverSubscriptionPlanInfo.class + " does not extends " + target);
        message.writeInt(1, 410);
        // After the guard above, this condition is always true, since the target is either null or
        // this class.
        if (!(target != null && target.equals(DriverSubscriptionPlanInfo.class)) ? target == null : true) {
            if (this.orderFee != null) {
                // Fields go out in field-number order, 3 to 7, not in the order the fields are
                // declared.
                message.writeMessage(3, inner, !inner ? null : OrderFeeMessage.class, this.orderFee);
            }
            // An includedOrders of 0 is not written, and neither is a billingCycle of 0, so both
            // read back as 0 whether they were sent or not.
            if (this.includedOrders != 0) {
                message.writeInt(4, this.includedOrders);
            }
            if (this.subscriptionFee != null) {
                message.writeMessage(5, inner, !inner ? null : Money.class, this.subscriptionFee);
            }
            if (this.billingCycle != 0L) {
                message.writeLong(6, this.billingCycle);
            }
            if (this.ratePlanId != null) {
                message.writeMessage(7, inner, !inner ? null : EntityId.class, this.ratePlanId);
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int field) throws MessageException {
        switch (field) {
            case 3:
                this.orderFee = (OrderFeeMessage) reader.readMessage(panel);
                break;
            case 4:
                // The reader calls match the field types: readInt for the int count here and
                // readLong for the long billing cycle below.
                this.includedOrders = reader.readInt();
                break;
            case 5:
                this.subscriptionFee = (Money) reader.readMessage(panel);
                break;
            case 6:
                this.billingCycle = reader.readLong();
                break;
            case 7:
                this.ratePlanId = (EntityId) reader.readMessage(panel);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Index 1 must stay paired with this class. MessageSerializer casts to
        // DriverSubscriptionPlanInfo in case 1, and any other index would cast the message to a
        // different type.
        MessageSerializer serializer = new MessageSerializer(this, 1);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(serializer);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("DriverSubscriptionPlanInfo{");
        // When the policy reports ready, only DriverSubscriptionPlanInfo{..} is written.
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, policy);
            fieldPrinter.printField(3, "orderFee", this.orderFee);
            fieldPrinter.printValue(this.includedOrders, 4, "includedOrders");
            fieldPrinter.printField(5, "subscriptionFee", this.subscriptionFee);
            fieldPrinter.printValue(this.billingCycle, 6, "billingCycle");
            fieldPrinter.printField(7, "ratePlanId", this.ratePlanId);
            builder.writeText("}");
        }
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
