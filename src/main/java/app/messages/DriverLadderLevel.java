/*
 * Describes one ladder level as message 1289: an id, a level number, four thresholds, optional
 * subscription info and a rate plan id. writeTo emits the tag and then fields 1 to 8 in order. The
 * id, the level and the rate plan id are required both there and in isValid, while the thresholds
 * are primitives that are skipped when zero. readField maps each number back, and appendFields
 * prints the same fields with stars on the required ones.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class DriverLadderLevel implements Message2 {

    public EntityId driverLadderLevelId;
    /**
     * Boxed and checked only for null, so level 0 still counts as present and is written, unlike
     * the primitive thresholds below.
     */
    public Integer level;
    /**
     * Zero means unset, so this field is written only when it is nonzero.
     */
    public int completedRidesThreshold;
    public int daysActiveThreshold;
    /**
     * Compared against 0.0 when writing, so both 0.0 and -0.0 are skipped. NaN never equals 0.0,
     * so it is written.
     */
    public double cancellationRateThreshold;
    public double driverRatingThreshold;
    public SubscriptionPlanInfo subscriptionPlanInfo;
    public EntityId ratePlanId;

    @Override
    public final boolean isValid() {
        // Only these three fields are required. A level with every threshold at zero and no
        // subscription info is still valid.
        return this.driverLadderLevelId != null && this.level != null && this.ratePlanId != null;
    }

    @Override
    public final int getId() {
        return 1289;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean mergeNestedMessages, Class<?> extend) throws IOException {
        if (extend == null || extend.equals(DriverLadderLevel.class)) {
            output.writeInt32(1, 1289);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(DriverLadderLevel.class)) {
                if (this.driverLadderLevelId == null) {
                    throw new MissingFieldException("DriverLadderLevel", "driverLadderLevelId");
                }
                // Each nested id passes EntityId as its class only when mergeNestedMessages is
                // set.
                output.writeMessage(1, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.driverLadderLevelId);
                if (this.level == null) {
                    throw new MissingFieldException("DriverLadderLevel", "level");
                }
                output.writeInt32(2, this.level);
                // For example, a completedRidesThreshold of 50 writes field 3 as 50, while 0
                // writes nothing. Reading back an absent field leaves the default 0, so both
                // values round-trip.
                if (this.completedRidesThreshold != 0) {
                    output.writeInt32(3, this.completedRidesThreshold);
                }
                if (this.daysActiveThreshold != 0) {
                    output.writeInt32(4, this.daysActiveThreshold);
                }
                if (this.cancellationRateThreshold != 0.0d) {
                    output.writeDouble(5, this.cancellationRateThreshold);
                }
                if (this.driverRatingThreshold != 0.0d) {
                    output.writeDouble(6, this.driverRatingThreshold);
                }
                SubscriptionPlanInfo subscriptionPlanInfo = this.subscriptionPlanInfo;
                if (subscriptionPlanInfo != null) {
                    // extend2 is assigned only here, so it stays null unless merging.
                    if (mergeNestedMessages) {
                        extend2 = SubscriptionPlanInfo.class;
                    }
                    output.writeMessage(7, mergeNestedMessages, extend2, subscriptionPlanInfo);
                }
                // ratePlanId is checked last, so a missing one throws after fields 1 to 7 have
                // already been written.
                if (this.ratePlanId == null) {
                    throw new MissingFieldException("DriverLadderLevel", "ratePlanId");
                }
                output.writeMessage(8, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.ratePlanId);
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(DriverLadderLevel.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        String str;
        builder.writeText("DriverLadderLevel{");
        // A ready provider collapses the dump to DriverLadderLevel{..}.
        if (sp.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter tfp = new TextFieldPrinter(builder, sp);
            tfp.writeMessageField(1, "driverLadderLevelId*", this.driverLadderLevelId);
            tfp.writeField(this.level, 2, "level*");
            tfp.writeField(this.completedRidesThreshold, 3, "completedRidesThreshold");
            tfp.writeField(this.daysActiveThreshold, 4, "daysActiveThreshold");
            tfp.writeField(this.cancellationRateThreshold, 5, "cancellationRateThreshold");
            tfp.writeField(this.driverRatingThreshold, 6, "driverRatingThreshold");
            tfp.writeMessageField(7, "subscriptionPlanInfo", this.subscriptionPlanInfo);
            tfp.writeMessageField(8, "ratePlanId*", this.ratePlanId);
            str = "}";
        }
        builder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // Unknown numbers return false. Known ones overwrite the member, so a field that arrives
        // twice keeps its last value.
        switch (i) {
            case 1:
                this.driverLadderLevelId = (EntityId) reader.readMessage(expandablePanel);
                break;
            case 2:
                this.level = Integer.valueOf(reader.readInt32());
                break;
            case 3:
                this.completedRidesThreshold = reader.readInt32();
                break;
            case 4:
                this.daysActiveThreshold = reader.readInt32();
                break;
            case 5:
                this.cancellationRateThreshold = reader.readDouble();
                break;
            case 6:
                this.driverRatingThreshold = reader.readDouble();
                break;
            case 7:
                this.subscriptionPlanInfo = (SubscriptionPlanInfo) reader.readMessage(expandablePanel);
                break;
            case 8:
                this.ratePlanId = (EntityId) reader.readMessage(expandablePanel);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to Logger.format with a MessageDispatcher wrapping this message.
        MessageDispatcher source = new MessageDispatcher(this, 19);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
