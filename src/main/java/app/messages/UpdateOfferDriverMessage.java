/*
 * Message type 402 describes an offer on an order. It holds ids, order details, price, acceptance
 * from both sides, timestamps, a source flag, and optional tariff, estimation, multiplier and
 * customer details. isInitialized requires exactly the seven fields that writeTo throws on when
 * null. Enums travel as integers and are mapped back in mergeField, and primitive numbers are
 * written only when nonzero. Tags run from 2 to 21, with 7, 14 to 16, 18 and 19 unused.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class UpdateOfferDriverMessage implements Message2 {

    public EntityId orderId;
    public EntityId offerId;
    /**
     * Boxed so that absence differs from zero. Null means missing and makes writeTo throw, while 0
     * is a real price and is still written.
     */
    public Integer offerPrice;
    /**
     * Primitive, with 0.0 treated as unset and never written. An explicit multiplier of zero
     * therefore cannot be told apart from no multiplier.
     */
    public double priceMultiplier;
    /**
     * Written as its bitValue. mergeField maps back only the values 1, 2, 4, 8 and 16.
     */
    public OrderSourceFlag offerType;
    public Tariff tariff;
    public OrderDetails orderDetails;
    public Estimation estimation;
    public CustomerDetails customerDetails;
    public Acceptance passengerAcceptance;
    public Acceptance driverAcceptance;
    /**
     * The timestamps share one rule: 0 means unset and is omitted from the output.
     */
    public long openAt;
    public long expiresAt;
    public long acceptedAt;

    public UpdateOfferDriverMessage() {
    }

    @Override
    public boolean isInitialized() {
        // Checks the ids, details and price first, then both acceptances, then offerType. Any null
        // among the seven gives false.
        boolean v = this.orderId != null && this.offerId != null && this.orderDetails != null && this.offerPrice != null;
        if(v) {
            if(this.passengerAcceptance == null || this.driverAcceptance == null) {
                return false;
            }
            return this.offerType != null;
        }
        return false;
    }

    @Override
    public final int getId() {
        return 402;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader0, ExpandablePanel expandablePanel0) throws MessageException {
        MessageSupport.merge(this, messageReader0, expandablePanel0);
    }

    @Override
    public MessageBuilder encodeTo(MessageBuilder messageBuilder0) {
        MessageSupport.encode(this, messageBuilder0);
        return messageBuilder0;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter0, boolean writeClasses, Class class0) throws IOException {
        if(class0 != null && !class0.equals(UpdateOfferDriverMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateOfferDriverMessage.class), " does not extends ", String.valueOf(class0)));
        }
        // The type id goes out before any required-field check, so it is written even when a later
        // check throws.
        messageWriter0.writeInt(1, this.getId());
        if(class0 != null && class0.equals(UpdateOfferDriverMessage.class)) {
            class0 = null;
        }
        if(class0 == null) {
            EntityId entityId0 = this.orderId;
            if(entityId0 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "orderId");
            }
            messageWriter0.writeMessage(2, writeClasses, (writeClasses ? EntityId.class : null), entityId0);
            EntityId entityId1 = this.offerId;
            if(entityId1 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "offerId");
            }
            messageWriter0.writeMessage(3, writeClasses, (writeClasses ? EntityId.class : null), entityId1);
            OrderDetails orderDetails0 = this.orderDetails;
            if(orderDetails0 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "orderDetails");
            }
            messageWriter0.writeMessage(4, writeClasses, (writeClasses ? OrderDetails.class : null), orderDetails0);
            Estimation estimation0 = this.estimation;
            if(estimation0 != null) {
                messageWriter0.writeMessage(5, writeClasses, (writeClasses ? Estimation.class : null), estimation0);
            }
            Integer integer0 = this.offerPrice;
            if(integer0 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "offerPrice");
            }
            // The price is unboxed only after its null check, so a null never reaches intValue.
            messageWriter0.writeInt(6, integer0.intValue());
            Acceptance acceptance0 = this.passengerAcceptance;
            if(acceptance0 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "passengerAcceptance");
            }
            // Acceptance travels as its value field and is restored through Acceptance.fromValue.
            messageWriter0.writeEnum(8, acceptance0.value);
            Acceptance acceptance1 = this.driverAcceptance;
            if(acceptance1 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "driverAcceptance");
            }
            messageWriter0.writeEnum(9, acceptance1.value);
            // For example, openAt 0 writes nothing and a fresh object reads it back as 0. Any
            // other value, negatives included, is written.
            if(this.openAt != 0L) {
                messageWriter0.writeLong(10, this.openAt);
            }
            if(this.expiresAt != 0L) {
                messageWriter0.writeLong(11, this.expiresAt);
            }
            if(this.acceptedAt != 0L) {
                messageWriter0.writeLong(12, this.acceptedAt);
            }
            OrderSourceFlag orderSourceFlag0 = this.offerType;
            // offerType is checked only after the price, acceptances and timestamps are already
            // out, so those records remain in the writer when this throws.
            if(orderSourceFlag0 == null) {
                throw new MissingFieldException("UpdateOfferDriverMessage", "offerType");
            }
            messageWriter0.writeEnum(13, orderSourceFlag0.bitValue);
            Tariff tariff0 = this.tariff;
            if(tariff0 != null) {
                messageWriter0.writeMessage(17, writeClasses, (writeClasses ? Tariff.class : null), tariff0);
            }
            double f = this.priceMultiplier;
            // In Java, -0.0 == 0.0, so negative zero is also skipped. NaN compares unequal to 0.0
            // and is written.
            if(f != 0.0) {
                messageWriter0.writeDouble(20, f);
            }
            CustomerDetails customerDetails0 = this.customerDetails;
            if(customerDetails0 != null) {
                messageWriter0.writeMessage(21, writeClasses, (writeClasses ? CustomerDetails.class : null), customerDetails0);
            }
        }
    }

    @Override
    public final void appendFields(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("UpdateOfferDriverMessage{");
        // When the provider reports ready, only UpdateOfferDriverMessage{..} is produced.
        if(stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter textFieldPrinter0 = new TextFieldPrinter(sb, stateProvider);
        textFieldPrinter0.printMessage(2, "orderId*", this.orderId);
        textFieldPrinter0.printMessage(3, "offerId*", this.offerId);
        textFieldPrinter0.printMessage(4, "orderDetails*", this.orderDetails);
        textFieldPrinter0.printMessage(5, "estimation", this.estimation);
        // Fields print in tag order, which differs from writeTo: there offerType is written after
        // the timestamps but before tariff.
        textFieldPrinter0.printValue(this.offerPrice, 6, "offerPrice*");
        textFieldPrinter0.printValue(this.passengerAcceptance, 8, "passengerAcceptance*");
        textFieldPrinter0.printValue(this.driverAcceptance, 9, "driverAcceptance*");
        textFieldPrinter0.printValue(this.openAt, 10, "openAt");
        textFieldPrinter0.printValue(this.expiresAt, 11, "expiresAt");
        textFieldPrinter0.printValue(this.acceptedAt, 12, "acceptedAt");
        textFieldPrinter0.printValue(this.offerType, 13, "offerType*");
        textFieldPrinter0.printMessage(17, "tariff", this.tariff);
        textFieldPrinter0.printValue(this.priceMultiplier, 20, "priceMultiplier");
        textFieldPrinter0.printMessage(21, "customerDetails", this.customerDetails);
        sb.writeText("}");
    }

    @Override
    public final boolean mergeField(MessageReader messageReader0, ExpandablePanel expandablePanel0, int v) throws MessageException {
        switch(v) {
            case 2: {
                this.orderId = (EntityId)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 3: {
                this.offerId = (EntityId)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 4: {
                this.orderDetails = (OrderDetails)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 5: {
                this.estimation = (Estimation)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 6: {
                // The int result is autoboxed, so any value read, zero included, marks the price
                // as present.
                this.offerPrice = messageReader0.readInt();
                return true;
            }
            case 8: {
                // Whatever fromValue returns is stored. If it returns null, isInitialized reports
                // false and writeTo throws on this field.
                this.passengerAcceptance = Acceptance.fromValue(messageReader0.readInt());
                return true;
            }
            case 9: {
                this.driverAcceptance = Acceptance.fromValue(messageReader0.readInt());
                return true;
            }
            case 10: {
                this.openAt = messageReader0.readLong();
                return true;
            }
            case 11: {
                this.expiresAt = messageReader0.readLong();
                return true;
            }
            case 12: {
                this.acceptedAt = messageReader0.readLong();
                return true;
            }
            case 13: {
                // Unknown flag values clear the field.
                int v1 = messageReader0.readInt();
                // For example, 4 gives CREATED_BY_SERVER and 16 gives FUTURE_OFFER. A value of 3
                // or 0 gives null, which makes isInitialized false.
                this.offerType = v1 == 1 ? OrderSourceFlag.CREATED_BY_PASSENGER : (v1 == 2 ? OrderSourceFlag.CREATED_BY_DISPATCHER : (v1 == 4 ? OrderSourceFlag.CREATED_BY_SERVER : (v1 == 8 ? OrderSourceFlag.OBSOLETE_CREATED_FOR_COMPANY : (v1 == 16 ? OrderSourceFlag.FUTURE_OFFER : null))));
                return true;
            }
            case 17: {
                this.tariff = (Tariff)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 20: {
                // Stores the value as read, including 0.0, which writeTo would then omit.
                this.priceMultiplier = messageReader0.readDouble();
                return true;
            }
            case 21: {
                this.customerDetails = (CustomerDetails)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            // Tags not listed, such as 7 or 18, return false so the caller knows this class did
            // not consume them.
            default: {
                return false;
            }
        }
    }

    @Override
    public final String toString() {
        MessageFormatter stateMessageFormatter0 = new MessageFormatter(this, 4);
        int dispatcherVersion = MessageSupport.version;
        return Logger.render(stateMessageFormatter0);
    }
}
