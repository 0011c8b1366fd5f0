/*
 * Holds a cancellation-fee policy as message 292 and converts it to and from a numbered-field
 * form. writeFields emits the id, then three required longs, then two optional signed longs;
 * readField stores one numbered field per call. The three boxed fields are the ones isComplete
 * checks, and writeFields throws MissingFieldException when any of them is null. The two primitive
 * longs are zigzag-encoded on write and must be decoded the same way on read.
 */
package app.messages;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class CancellationFeePolicy implements Message2 {

    /**
     * Boxed so that null can mean not yet received; the three boxed fields are the required ones.
     */
    public Long noTaxiMinDelayTime;
    public Long noTaxiMinDistance;
    public Long noPassengerMinWaitingTime;
    /**
     * A primitive has no null state, so writeFields leaves it off only when it equals -1.
     */
    public long freeOfChargePeriodAfterOrderStarted;
    public long preOrderChargeablePeriodBeforeEta;

    @Override
    public boolean isComplete() {
        return noTaxiMinDelayTime != null && noTaxiMinDistance != null && noPassengerMinWaitingTime != null;
    }

    @Override
    public int getId() {
        return 292;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeMessage(this, reader, registry);
    }

    @Override
    public MessageBuilder writeTo(MessageBuilder builder) {
        MessageSupport.appendMessage(this, builder);
        return builder;
    }

    @Override
    public void writeFields(MessageWriter writer, boolean saveSpace, Class cls) throws IOException {
        // A non-null cls must name this exact class or writing fails with a RuntimeException; a
        // matching cls is cleared below so the fields are still written.
        if ((cls != null) && !cls.equals(CancellationFeePolicy.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(CancellationFeePolicy.class), " does not extends ", String.valueOf(cls)));
        writer.writeInt(1, 292);
        if ((cls != null) && cls.equals(CancellationFeePolicy.class))
            cls = null;
        if (cls != null)
            return;
        // When a required field is null, the exception is thrown after the id and any earlier
        // fields have already gone to the writer.
        if (noTaxiMinDelayTime != null)
            writer.writeLong(1, noTaxiMinDelayTime);
        else
            throw new MissingFieldException("CancellationFeePolicy", "noTaxiMinDelayTime");
        if (noTaxiMinDistance != null)
            writer.writeLong(2, noTaxiMinDistance);
        else
            throw new MissingFieldException("CancellationFeePolicy", "noTaxiMinDistance");
        if (noPassengerMinWaitingTime != null)
            writer.writeLong(3, noPassengerMinWaitingTime);
        else
            throw new MissingFieldException("CancellationFeePolicy", "noPassengerMinWaitingTime");
        // signed values are written as zigzag-encoded varints
        if (freeOfChargePeriodAfterOrderStarted != -1L) {
            writer.writeFieldTag(6, 0);
            // For example, -1 gives (-1) ^ (-2) = 1 and 5 gives 0 ^ 10 = 10, so small negative
            // values stay short as varints.
            writer.writeVarint64(freeOfChargePeriodAfterOrderStarted >> 63 ^ freeOfChargePeriodAfterOrderStarted << 1);
        }
        if (preOrderChargeablePeriodBeforeEta != -1L) {
            writer.writeFieldTag(7, 0);
            writer.writeVarint64(preOrderChargeablePeriodBeforeEta >> 63 ^ preOrderChargeablePeriodBeforeEta << 1);
        }
    }

    @Override
    public void appendDebugString(MessageBuilder builder, StateProvider state) {
        builder.writeText("CancellationFeePolicy{");
        // When the state reports ready, only CancellationFeePolicy{..} is written and the field
        // values are left out.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        var printer = new TextFieldPrinter(builder, state);
        // An asterisk in a label marks a field that isComplete requires.
        printer.printValue(noTaxiMinDelayTime, 1, "noTaxiMinDelayTime*");
        printer.printValue(noTaxiMinDistance, 2, "noTaxiMinDistance*");
        printer.printValue(noPassengerMinWaitingTime, 3, "noPassengerMinWaitingTime*");
        printer.printValue(freeOfChargePeriodAfterOrderStarted, 6, "freeOfChargePeriodAfterOrderStarted");
        printer.printValue(preOrderChargeablePeriodBeforeEta, 7, "preOrderChargeablePeriodBeforeEta");
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int field) throws MessageException {
        switch(field) {
        case 1:
            noTaxiMinDelayTime = reader.readLong();
            break;

        case 2:
            noTaxiMinDistance = reader.readLong();
            break;

        case 3:
            noPassengerMinWaitingTime = reader.readLong();
            break;

        // zigzag decoding of signed varints
        case 6:
            long val6 = reader.readLong();
            // Reverses the zigzag step in writeFields: raw 5 gives -(1) ^ 2 = -3, and raw 10 gives
            // 0 ^ 5 = 5.
            freeOfChargePeriodAfterOrderStarted = -(val6 & 1L) ^ val6 >>> 1;
            break;

        case 7:
            long val7 = reader.readLong();
            preOrderChargeablePeriodBeforeEta = -(val7 & 1L) ^ val7 >>> 1;
            break;

        default:
            // Any other field number is reported as not handled and leaves the object unchanged.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageDispatcher2(this, 17));
    }
}
