/*
 * Order details holding a required passenger plus optional fields under numbers 1 to 9, with type
 * number 1679. The optional fields are enum-coded vehicleType, tariffType and options; notes;
 * lists of merchant and payment gateway ids; a driver id; and an integer count. Enums travel as
 * their integer code, written with writeEnum and rebuilt with fromCode on read. The three lists
 * grow by one element per occurrence of their field number. Fields are declared out of numeric
 * order, but appendFields and writeTo both go by field number.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class SecondaryOperatorOrderDetails implements Message2 {
    /**
     * The trailing numbers are the field numbers used by readField and writeTo. The declaration
     * order has no effect on the text or binary form.
     */
    public BillingMode tariffType; // 2
    public String notes; // 3
    public ArrayList<EntityId> paymentGatewayIds; // 5
    public Passenger passenger; // 6
    public EntityId manualAssignDriverId; // 7
    public int passengersNumber; // 8
    public VehicleType vehicleType; // 1
    public ArrayList<MerchantOption> options; // 9
    public ArrayList<EntityId> merchantIds; // 4

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("SecondaryOperatorOrderDetails{");
        String s;
        // When the provider reports ready, all nine fields are left out and the output is
        // "SecondaryOperatorOrderDetails{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
            // The printer calls run from field 1 to 9, so the text form follows field numbers
            // rather than the declaration order above.
            printer.appendValue(this.vehicleType, 1, "vehicleType");
            printer.appendValue(this.tariffType, 2, "tariffType");
            printer.appendString(3, "notes", this.notes);
            printer.appendMessages(4, "merchantIds", this.merchantIds);
            printer.appendMessages(5, "paymentGatewayIds", this.paymentGatewayIds);
            printer.appendMessage(6, "passenger*", this.passenger);
            printer.appendMessage(7, "manualAssignDriverId", this.manualAssignDriverId);
            printer.appendValue(this.passengersNumber, 8, "passengersNumber");
            printer.appendEnums(9, "options", this.options);
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 1679;
    }

    @Override
    public final boolean isInitialized() {
        // Only passenger is required, matching its "*" marker and the single MissingFieldException
        // in writeTo.
        return passenger != null;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) throws IOException {
        ArrayList ids;
        switch (i) {
            case 1:
                // The enum is rebuilt from its integer code through fromCode, which decides how
                // any code is mapped.
                this.vehicleType = VehicleType.fromCode(reader.readInt());
                return true;
            case 2:
                this.tariffType = BillingMode.fromCode(reader.readInt());
                return true;
            case 3:
                this.notes = reader.readString();
                return true;
            case 4:
                // The list is created on its first entry only, so a message with no field 4 leaves
                // merchantIds null rather than empty. Fields 5 and 9 follow the same rule.
                if (this.merchantIds == null) {
                    this.merchantIds = new ArrayList<>();
                }
                ids = this.merchantIds;
                ids.add((EntityId) reader.readMessage(context));
                return true;
            case 5:
                if (this.paymentGatewayIds == null) {
                    this.paymentGatewayIds = new ArrayList<>();
                }
                ids = this.paymentGatewayIds;
                ids.add((EntityId) reader.readMessage(context));
                return true;
            case 6:
                this.passenger = (Passenger) reader.readMessage(context);
                return true;
            case 7:
                this.manualAssignDriverId = (EntityId) reader.readMessage(context);
                return true;
            case 8:
                // Read as a plain int; an absent field 8 leaves the default 0.
                this.passengersNumber = reader.readInt();
                return true;
            case 9:
                if (this.options == null) {
                    this.options = new ArrayList<>();
                }
                // Each field-9 occurrence adds one option converted from its code, keeping the
                // order in which they were read.
                this.options.add(MerchantOption.fromCode(reader.readInt()));
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 11);
        int init = MessageSupport.INIT;
        return Logger.describe(dispatcher);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        Class type;
        String messageName = "SecondaryOperatorOrderDetails";
        // Only null or this exact class is accepted; any other class reaches the RuntimeException
        // at the bottom.
        if (cls == null || cls.equals(SecondaryOperatorOrderDetails.class)) {
            writer.writeInt(1, 1679);
            if (cls == null || cls.equals(SecondaryOperatorOrderDetails.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                // Fields 1 to 5 are optional and are written before passenger is checked. A null
                // passenger therefore throws after any of them have already reached the writer.
                VehicleType vehicleType = this.vehicleType;
                if (vehicleType != null) {
                    // Only the enum's code is written, which fromCode turns back into the enum on
                    // read.
                    writer.writeEnum(1, vehicleType.code);
                }
                BillingMode tariffType = this.tariffType;
                if (tariffType != null) {
                    writer.writeEnum(2, tariffType.code);
                }
                String notes = this.notes;
                if (notes != null) {
                    writer.writeString(3, notes);
                }
                ArrayList merchantIds = this.merchantIds;
                // Each element becomes its own field-4 entry in list order, so a null or empty
                // list writes nothing. Reading that back leaves the list null.
                if (merchantIds != null) {
                    Iterator merchantIterator = merchantIds.iterator();
                    while (merchantIterator.hasNext()) {
                        EntityId merchantId = (EntityId) merchantIterator.next();
                        if (withTypes) {
                            type = EntityId.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(4, withTypes, type, merchantId);
                    }
                }
                ArrayList paymentGatewayIds = this.paymentGatewayIds;
                if (paymentGatewayIds != null) {
                    Iterator gatewayIterator = paymentGatewayIds.iterator();
                    while (gatewayIterator.hasNext()) {
                        EntityId paymentGatewayId = (EntityId) gatewayIterator.next();
                        if (withTypes) {
                            type = EntityId.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(5, withTypes, type, paymentGatewayId);
                    }
                }
                // Fields 7 to 9 are written only after the passenger check succeeds.
                Passenger passenger = this.passenger;
                if (passenger != null) {
                    if (withTypes) {
                        type = Passenger.class;
                    } else {
                        type = null;
                    }
                    writer.writeMessage(6, withTypes, type, passenger);
                    EntityId manualAssignDriverId = this.manualAssignDriverId;
                    if (manualAssignDriverId != null) {
                        if (withTypes) {
                            type = EntityId.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(7, withTypes, type, manualAssignDriverId);
                    }
                    int passengersNumber = this.passengersNumber;
                    // A count of 0 is not written. Since an absent field 8 also reads back as 0,
                    // both cases round-trip: a count of 3 writes field 8 with value 3, while 0
                    // writes nothing and reads back as 0.
                    if (passengersNumber != 0) {
                        writer.writeInt(8, passengersNumber);
                    }
                    ArrayList<MerchantOption> options = this.options;
                    if (options != null) {
                        Iterator<MerchantOption> optionIterator = options.iterator();
                        while (optionIterator.hasNext()) {
                            MerchantOption option = optionIterator.next();
                            // Null entries are skipped. A three-element list with a null in the
                            // middle writes two field-9 entries and reads back with two elements.
                            if (option != null) {
                                writer.writeEnum(9, option.code);
                            }
                        }
                        return;
                    }
                    return;
                }
                // Thrown after the type number and whichever of fields 1 to 5 were set have been
                // written.
                throw new MissingFieldException(messageName, "passenger");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(SecondaryOperatorOrderDetails.class), " does not extends ", String.valueOf(cls)));
    }
}
