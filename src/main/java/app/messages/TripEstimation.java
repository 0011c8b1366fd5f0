package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

/**
 * Message with id 990: the estimated cost of a trip under one tariff; cost, costType and
 * tariffId are required. Tags follow the payment module's estimation message.
 */
public final class TripEstimation extends app.listing.TaggedItem implements Message2 {
    public Money cost;
    public FareEstimateType costType;
    public EntityId tariffId;
    /** Index of the route this estimate is for, among the estimated routes (tag 5). */
    public Integer routeIndex;
    /** Surge factor applied to the price; above 1.0 the price is raised (tag 6). */
    public Double priceMultiplier;
    /** The cost after a discount, when a coupon applies (tag 7). */
    public Money discountCost;
    /** The coupon that gives the discount (tag 8). */
    public EntityId discountCouponId;

    @Override
    public final boolean isInitialized() {
        return cost != null && costType != null && tariffId != null && routeIndex != null && priceMultiplier != null;
    }

    @Override
    public final int getId() {
        return 990;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(TripEstimation.class)) {
            throw new RuntimeException(TripEstimation.class + " does not extends " + extension);
        }
        out.writeInt(1, 990);
        if (cost != null) {
            out.writeMessage(1, withTypes, withTypes ? Money.class : null, cost);
        } else {
            throw new MissingFieldException("TripEstimation", "cost");
        }
        if (costType != null) {
            out.writeEnum(2, costType.code);
        } else {
            throw new MissingFieldException("TripEstimation", "costType");
        }
        if (tags != null) { // the payment methods, as readField's tag 3 reads them
            for (Object tag : tags) {
                out.writeEnum(3, ((app.payment3.PaymentMethod) tag).code);
            }
        }
        if (tariffId != null) {
            out.writeMessage(4, withTypes, withTypes ? EntityId.class : null, tariffId);
        } else {
            throw new MissingFieldException("TripEstimation", "tariffId");
        }
        if (routeIndex != null) {
            out.writeInt(5, routeIndex);
        } else {
            throw new MissingFieldException("TripEstimation", "routeIndex");
        }
        if (priceMultiplier != null) {
            out.writeDouble(6, priceMultiplier);
        } else {
            throw new MissingFieldException("TripEstimation", "priceMultiplier");
        }
        if (discountCost != null) {
            out.writeMessage(7, withTypes, withTypes ? Money.class : null, discountCost);
        }
        if (discountCouponId != null) {
            out.writeMessage(8, withTypes, withTypes ? EntityId.class : null, discountCouponId);
        }
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("TripEstimation{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // An asterisk after a name marks a required field.
        TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
        printer.printMessage(1, "cost*", cost);
        printer.printValueField(costType, 2, "costType*");
        printer.printMessage(4, "tariffId*", tariffId);
        printer.printValue(routeIndex, 5, "routeIndex*");
        printer.printValue(priceMultiplier, 6, "priceMultiplier*");
        printer.printMessage(7, "discountCost", discountCost);
        printer.printMessage(8, "discountCouponId", discountCouponId);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 1:
                cost = (Money) reader.readMessage(registry);
                return true;
            case 2:
                // Codes 0 to 2 map to FareEstimateType; any other code leaves costType null.
                int code = reader.readRawVarint32();
                FareEstimateType type = null;
                for (FareEstimateType candidate : FareEstimateType.values()) {
                    if (candidate.code == code) {
                        type = candidate;
                    }
                }
                costType = type;
                return true;
            case 3:
                // The payment methods the estimate holds for (repeated, one code each); the
                // list is the item's tags, created on the first one.
                if (tags == null) {
                    tags = new java.util.ArrayList();
                }
                tags.add(app.payment3.PaymentMethod.fromCode(reader.readInt()));
                return true;
            case 4:
                tariffId = (EntityId) reader.readMessage(registry);
                return true;
            case 5:
                routeIndex = Integer.valueOf(reader.readInt());
                return true;
            case 6:
                priceMultiplier = Double.valueOf(reader.readDouble());
                return true;
            case 7:
                discountCost = (Money) reader.readMessage(registry);
                return true;
            case 8:
                discountCouponId = (EntityId) reader.readMessage(registry);
                return true;
            default:
                // Unknown tags are left for the caller to skip.
                return false;
        }
    }

    @Override
    public final String toString() {
        return Logger.format(new MessageDispatcher3(this, 24));
    }
}
