/*
 * Defines a message with type id 256 that summarises a trip's costs. It holds several optional
 * Money amounts, two lists of TripFee entries, a distance, a required time and a coupon flag.
 * writeTo checks the target class, writes the id under tag 1 and then the fields under tags 2 to
 * 16, skipping tag 5. readField decodes the same tags back one at a time, and appendFields prints
 * them as text. time is the only field whose absence stops a write, and it is the only field
 * isValid checks.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import app.logging.Logger;
import app.payment3.Money;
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
public final class TripSummary implements Message2 {

    /**
     * Every Money field here is optional and is written only when not null.
     */
    public Money totalCost;
    /**
     * A primitive with no unset state. Zero is not written, and a reader that never sees tag 3
     * keeps the default of 0.
     */
    public long distance;
    /**
     * The only required field, which is why it is boxed, so that null can mean unset.
     */
    public Long time;
    public Money extraCost;
    public Money tripCost;
    public Money couponDiscount;
    public Money finalCost;
    public Money tips;
    public Money cancellationFee;
    public ArrayList<TripFee> possibleFees;
    public Money grandTotal;
    public ArrayList<TripFee> appliedFees;
    public Money roundingValue;
    /**
     * Written only when true, so a missing tag 16 reads back as the default false.
     */
    public boolean couponApplied;

    @Override
    public final boolean isValid() {
        // Only time is checked, matching the single MissingFieldException in writeTo.
        return time != null;
    }

    @Override
    public final int getId() {
        return 256;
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

        // Rejects any non-null class other than TripSummary before the id is written.
        if (targetClass != null) {
            if (!targetClass.equals(TripSummary.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(TripSummary.class), " does not extends ", String.valueOf(targetClass)));
            }
        }

        // The type id goes out under tag 1, ahead of all fields.
        output.writeInt(1, 256);

        // Fields are written only when no subclass is targeted
        if ((targetClass == null || targetClass.equals(TripSummary.class) ? (Class<?>) null : targetClass) == null) {

            {
                Object entity = this.totalCost;
                if (entity != null) {
                    output.writeMessage(2, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                // Example: a distance of 0 writes nothing, while 1200 is written under tag 3.
                long val = this.distance;
                if (val != 0) {
                    output.writeLong(3, val);
                }
            }

            {
                Object entity = this.time;
                if (entity == null) {
                    throw new MissingFieldException("TripSummary", "time");
                }
                // Unboxes the Long checked above. A time of 0 is still written, because presence
                // is tested, not value.
                output.writeLong(4, (long) entity);
            }

            {
                Object entity = this.extraCost;
                if (entity != null) {
                    // Tag 5 is not used. After time the next field goes out under tag 6.
                    output.writeMessage(6, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.tripCost;
                if (entity != null) {
                    output.writeMessage(7, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.couponDiscount;
                if (entity != null) {
                    output.writeMessage(8, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.finalCost;
                if (entity != null) {
                    output.writeMessage(9, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.tips;
                if (entity != null) {
                    output.writeMessage(10, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object entity = this.cancellationFee;
                if (entity != null) {
                    output.writeMessage(11, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object list = this.possibleFees;
                if (list != null) {
                    // Each possible fee becomes its own tag 12 entry in list order. A null or
                    // empty list writes nothing.
                    for (Object obj : (ArrayList<?>) list) {
                        output.writeMessage(12,
                            embedded, embedded ? TripFee.class : null, (Message2) obj);
                    }
                }
            }

            {
                Object entity = this.grandTotal;
                if (entity != null) {
                    output.writeMessage(13, embedded, embedded ? Money.class : null, (Message2) entity);
                }
            }

            {
                Object list = this.appliedFees;
                if (list != null) {
                    // Applied fees use tag 14, which keeps them apart from possibleFees even
                    // though both hold TripFee.
                    for (Object obj : (ArrayList<?>) list) {
                        output.writeMessage(14,
                            embedded, embedded ? TripFee.class : null, (Message2) obj);
                    }
                }
            }

            {
                Object entity = this.roundingValue;
                if (entity != null) {
                    Class<?> type = Money.class;
                    output.writeMessage(15,
                        embedded, embedded ? type : null, (Message2) entity);
                }
            }

            {
                boolean val = this.couponApplied;
                // Only true is written. False and unset look the same on the wire.
                if (val) {
                    output.writeBoolean(16,
                        val);
                }
            }

        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider state) {
        out.writeText("TripSummary{");
        // In the ready state only "..}" is printed. Otherwise every field is printed with its tag,
        // and time is marked * as required.
        if (state.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter text = new TextFieldPrinter(out, state);
            {
                text.printMessage(2, "totalCost", this.totalCost);
            }
            {
                text.printValue(this.distance, 3, "distance");
            }
            {
                text.printValue(this.time, 4, "time*");
            }
            {
                text.printMessage(6, "extraCost", this.extraCost);
            }
            {
                text.printMessage(7, "tripCost", this.tripCost);
            }
            {
                text.printMessage(8, "couponDiscount", this.couponDiscount);
            }
            {
                text.printMessage(9, "finalCost", this.finalCost);
            }
            {
                text.printMessage(10, "tips", this.tips);
            }
            {
                text.printMessage(11, "cancellationFee", this.cancellationFee);
            }
            {
                text.printList(12, "possibleFees", this.possibleFees);
            }
            {
                text.printMessage(13, "grandTotal", this.grandTotal);
            }
            {
                text.printList(14, "appliedFees", this.appliedFees);
            }
            {
                text.printMessage(15, "roundingValue", this.roundingValue);
            }
            {
                text.printValue(this.couponApplied, 16, "couponApplied");
            }
            out.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int tag) throws MessageException {
        // Decodes one tag and returns true. Tag 5 and any other tag not listed return false
        // without reading. Singular tags overwrite earlier values, while the two list tags append.
        switch (tag) {
            case 2: {
                this.totalCost = (Money) input.readMessage(registry);
                return true;
            }
            case 3: {
                this.distance = input.readLong();
                return true;
            }
            case 4: {
                this.time = input.readLong();
                return true;
            }
            case 6: {
                this.extraCost = (Money) input.readMessage(registry);
                return true;
            }
            case 7: {
                this.tripCost = (Money) input.readMessage(registry);
                return true;
            }
            case 8: {
                this.couponDiscount = (Money) input.readMessage(registry);
                return true;
            }
            case 9: {
                this.finalCost = (Money) input.readMessage(registry);
                return true;
            }
            case 10: {
                this.tips = (Money) input.readMessage(registry);
                return true;
            }
            case 11: {
                this.cancellationFee = (Money) input.readMessage(registry);
                return true;
            }
            case 12: {
                ArrayList<TripFee> list = this.possibleFees;
                if (list == null) {
                    // The list is created on the first tag 12, and later tags append to it. A
                    // message with no tag 12 leaves possibleFees null.
                    this.possibleFees = list = (ArrayList<TripFee>) new ArrayList<TripFee>();
                }
                list.add((TripFee) input.readMessage(registry));
                return true;
            }
            case 13: {
                this.grandTotal = (Money) input.readMessage(registry);
                return true;
            }
            case 14: {
                ArrayList<TripFee> list = this.appliedFees;
                if (list == null) {
                    // Same lazy creation as possibleFees, kept separate so tag 14 entries never
                    // mix into the tag 12 list.
                    this.appliedFees = list = (ArrayList<TripFee>) new ArrayList<TripFee>();
                }
                list.add((TripFee) input.readMessage(registry));
                return true;
            }
            case 15: {
                this.roundingValue = (Money) input.readMessage(registry);
                return true;
            }
            case 16: {
                // Reading a false value here is the same as leaving the default, since the writer
                // never emits false.
                this.couponApplied = input.readBoolean();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // The text form is produced by Logger.format over a MessageDispatcher3 wrapping this
        // message.
        MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 27);
        int mode = MessageSupport.formatMode;
        return Logger.format(dispatcher);
    }

}
