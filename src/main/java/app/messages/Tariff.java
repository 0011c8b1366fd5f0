/*
 * A tariff message that extends TariffFare with over forty pricing, booking, vehicle and display
 * settings under type id 255. writeTo writes the type id and calls writeFields, which emits the
 * superclass fields before this class's own, while mergeField reads one numbered field at a time
 * and passes unknown numbers to the superclass. Six fields are required, and isInitialized,
 * writeFields and the asterisked names in appendFields agree on them. Optional numbers equal to
 * zero, false flags and null references stay off the wire, except shareCancellationFeeWithDriver,
 * written only when false. commissionRate and hasCommission derive a commission fraction from
 * passengerFees.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Fee;
import app.payment3.PaymentMethod;
import app.payment3.ProfileDocument;
import app.payment3.TravelMode;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends TariffFare, so the inherited fields precede this class's own both on the wire and in
 * printed text.
 */
public class Tariff extends TariffFare {

    /**
     * Required, written as a message; a null here makes writeFields throw MissingFieldException.
     */
    public EntityId tariffId;

    /** The tariff's options; a draft without amount needs a tariff with options (Dispatcher kind 6). */
    public List options;

    /**
     * Field 7; left off the wire when 0, so 0 and absent read back the same.
     */
    public long timeIncluded;

    public long distanceIncluded;

    /**
     * Required, field 10; decoded from codes 1 to 3, and any other code leaves it null and the
     * tariff uninitialised.
     */
    public LegPricingMode taximeterMode;

    /**
     * Field 11; 0.0 and -0.0 are both left off the wire.
     */
    public float speedLimit;

    /**
     * Required, field 14, decoded with VehicleType.fromCode.
     */
    public VehicleType vehicleType;

    /**
     * Repeated field 15 of VehicleType values; null entries are skipped when writing.
     */
    public List compatibleVehicleTypes;

    /**
     * Required, field 16, holding a BillingMode.
     */
    public BillingMode tariffType;

    public boolean asapBooking;

    /**
     * Repeated field 19 of PaymentMethod values; null entries are skipped when writing.
     */
    public List paymentMethodTypes;

    public int numberOfPassengers;

    /**
     * Required, field 23; written as its value and read back from values 1 to 3.
     */
    public CalculationMode calculation;

    /**
     * Required, field 24; boxed so a missing value can be detected, and written even when false,
     * unlike the primitive flags.
     */
    public Boolean futureBooking;

    public long futureBookingTime;

    public boolean fixedPriceFaresAvailable;

    public String name;

    public boolean disabled;

    public boolean driverCanSetCost;

    public boolean autoCreditCardCharge;

    public boolean supportPrepaidOrder;

    /**
     * Repeated field 37 of TariffPeriodFare messages, kept in the order read.
     */
    public List periodFares;

    /**
     * Field 38; codes 1 to 4 decode to a colour, and any other code becomes null and is then
     * dropped on the next write.
     */
    public CardColor color;

    public SpecialTripPrice specialTripPrice;

    /**
     * Field 40; unlike the other enum fields decoded here, its codes start at 0, and unknown codes
     * become null.
     */
    public TriggerTiming showCost;

    public boolean tipsAllowed;

    public long minimumPreBookingDelay;

    public String iconColor;

    public boolean showDropoffForInstantOffers;

    public CancellationFeePolicy cancellationFeePolicy;

    public boolean showPassengerDetailsInScheduledOrder;

    public SpecialTripDiscount specialTripDiscount;

    /**
     * Repeated field 48 of ProfileDocument messages.
     */
    public List tariffDocuments;

    /**
     * Repeated field 49 of Fee messages; commissionRate reads the percents from these.
     */
    public List passengerFees;

    /**
     * Repeated field 51 of Fee messages; commissionRate does not look at these.
     */
    public List driverFees;

    /**
     * Field 52; true after the no-argument constructor and written only when false, so a
     * no-argument tariff reads its absence back as true.
     */
    public boolean shareCancellationFeeWithDriver;

    public String logo;

    public ImageContainer logoImageContainer;

    /**
     * Repeated field 55 of EntityId messages.
     */
    public List workingZoneIds;

    public boolean isInvisibleForCustomers;

    /**
     * Field 57; written from its value and read back with TravelMode.fromValue.
     */
    public TravelMode travelMode;

    public String addonUrl;

    /**
     * Field 60; left off the wire when 0.
     */
    public double maxPriceMultiplier;

    /**
     * Sets shareCancellationFeeWithDriver to true, the value the writer treats as the default and
     * omits.
     */
    public Tariff() {
        shareCancellationFeeWithDriver = true;
    }

    /**
     * Leaves every field at its Java default, so shareCancellationFeeWithDriver starts false here,
     * unlike the no-argument constructor.
     */
    public Tariff(int unused) {}

    @Override
    public void writeFields(MessageWriter writer, boolean withNames, Class p2) throws IOException {
        // A request for exactly Tariff means all fields, so it is cleared before being passed to
        // the superclass.
        if (p2 != null && p2.equals(Tariff.class)) p2 = null;
        super.writeFields(writer, withNames, p2);
        // A still non-null class names an ancestor type, so only the superclass part is written
        // and this class's fields are skipped.
        if (p2 != null) return;
        // Required fields throw as they are reached, so fields written earlier, including the
        // superclass's, have already gone to the writer.
        if (tariffId == null) {
            throw new MissingFieldException("Tariff", "tariffId");
        }
        writer.writeMessage(1, withNames, withNames ? EntityId.class : null, tariffId);
        if (timeIncluded != 0) {
            writer.writeLong(7, timeIncluded);
        }
        if (distanceIncluded != 0) {
            writer.writeLong(8, distanceIncluded);
        }
        if (taximeterMode == null) {
            throw new MissingFieldException("Tariff", "taximeterMode");
        }
        writer.writeEnum(10, taximeterMode.code);
        if (speedLimit != 0) {
            writer.writeFloat(11, speedLimit);
        }
        if (vehicleType == null) {
            throw new MissingFieldException("Tariff", "vehicleType");
        }
        writer.writeEnum(14, vehicleType.code);
        // Each list element becomes its own field-15 entry, in list order.
        if (compatibleVehicleTypes != null) {
            for (Object _compatiblevehicletype : compatibleVehicleTypes) {
                VehicleType compatiblevehicletype = (VehicleType) _compatiblevehicletype;
                if (compatiblevehicletype != null) {
                    writer.writeEnum(15, compatiblevehicletype.code);
                }
            }
        }
        if (tariffType == null) {
            throw new MissingFieldException("Tariff", "tariffType");
        }
        writer.writeEnum(16, tariffType.code);
        // Flags are written only when true, so false and absent look the same on the wire.
        if (asapBooking) {
            writer.writeBoolean(17, asapBooking);
        }
        if (paymentMethodTypes != null) {
            for (Object _paymentmethodtype : paymentMethodTypes) {
                PaymentMethod paymentmethodtype = (PaymentMethod) _paymentmethodtype;
                if (paymentmethodtype != null) {
                    writer.writeEnum(19, paymentmethodtype.code);
                }
            }
        }
        if (numberOfPassengers != 0) {
            writer.writeInt(22, numberOfPassengers);
        }
        if (calculation == null) {
            throw new MissingFieldException("Tariff", "calculation");
        }
        writer.writeEnum(23, calculation.value);
        // futureBooking is required and written whatever its value; once this null check passes,
        // unboxing it cannot fail.
        if (futureBooking == null) {
            throw new MissingFieldException("Tariff", "futureBooking");
        }
        writer.writeBoolean(24, futureBooking);
        if (futureBookingTime != 0) {
            writer.writeLong(25, futureBookingTime);
        }
        if (fixedPriceFaresAvailable) {
            writer.writeBoolean(26, fixedPriceFaresAvailable);
        }
        if (name != null) {
            writer.writeString(27, name);
        }
        if (disabled) {
            writer.writeBoolean(30, disabled);
        }
        if (driverCanSetCost) {
            writer.writeBoolean(31, driverCanSetCost);
        }
        if (autoCreditCardCharge) {
            writer.writeBoolean(32, autoCreditCardCharge);
        }
        if (supportPrepaidOrder) {
            writer.writeBoolean(36, supportPrepaidOrder);
        }
        if (periodFares != null) {
            for (Object _periodfare : periodFares) {
                TariffPeriodFare periodfare = (TariffPeriodFare) _periodfare;
                writer.writeMessage(37, withNames, withNames ? TariffPeriodFare.class : null, periodfare);
            }
        }
        if (color != null) {
            writer.writeEnum(38, color.code);
        }
        if (specialTripPrice != null) {
            writer.writeMessage(39, withNames, withNames ? SpecialTripPrice.class : null, specialTripPrice);
        }
        if (showCost != null) {
            writer.writeEnum(40, showCost.code);
        }
        if (tipsAllowed) {
            writer.writeBoolean(41, tipsAllowed);
        }
        if (minimumPreBookingDelay != 0) {
            writer.writeLong(42, minimumPreBookingDelay);
        }
        if (iconColor != null) {
            writer.writeString(43, iconColor);
        }
        if (showDropoffForInstantOffers) {
            writer.writeBoolean(44, showDropoffForInstantOffers);
        }
        if (cancellationFeePolicy != null) {
            writer.writeMessage(45, withNames, withNames ? CancellationFeePolicy.class : null, cancellationFeePolicy);
        }
        if (showPassengerDetailsInScheduledOrder) {
            writer.writeBoolean(46, showPassengerDetailsInScheduledOrder);
        }
        if (specialTripDiscount != null) {
            writer.writeMessage(47, withNames, withNames ? SpecialTripDiscount.class : null, specialTripDiscount);
        }
        if (tariffDocuments != null) {
            for (Object _tariffdocument : tariffDocuments) {
                ProfileDocument tariffdocument = (ProfileDocument) _tariffdocument;
                writer.writeMessage(48, withNames, withNames ? ProfileDocument.class : null, tariffdocument);
            }
        }
        if (passengerFees != null) {
            for (Object _fee : passengerFees) {
                Fee fee = (Fee) _fee;
                writer.writeMessage(49, withNames, withNames ? Fee.class : null, fee);
            }
        }
        if (driverFees != null) {
            for (Object _fee : driverFees) {
                Fee fee = (Fee) _fee;
                writer.writeMessage(51, withNames, withNames ? Fee.class : null, fee);
            }
        }
        // The one inverted default: written only when false, because true is what a no-argument
        // Tariff starts with.
        if (!shareCancellationFeeWithDriver) {
            writer.writeBoolean(52, shareCancellationFeeWithDriver);
        }
        if (logo != null) {
            writer.writeString(53, logo);
        }
        if (logoImageContainer != null) {
            writer.writeMessage(54, withNames, withNames ? ImageContainer.class : null, logoImageContainer);
        }
        if (workingZoneIds != null) {
            for (Object _id : workingZoneIds) {
                EntityId id = (EntityId) _id;
                writer.writeMessage(55, withNames, withNames ? EntityId.class : null, id);
            }
        }
        if (isInvisibleForCustomers) {
            writer.writeBoolean(56, isInvisibleForCustomers);
        }
        if (travelMode != null) {
            writer.writeEnum(57, travelMode.value);
        }
        if (addonUrl != null) {
            writer.writeString(58, addonUrl);
        }
        // NaN is not equal to 0 and so is written; 0.0 and -0.0 are omitted.
        if (maxPriceMultiplier != 0) {
            writer.writeDouble(60, maxPriceMultiplier);
        }
    }

    @Override
    public boolean isInitialized() {
        // Checks the same six fields that writeFields throws on, plus whatever the superclass
        // requires.
        return super.isInitialized() && tariffId != null && taximeterMode != null && vehicleType != null && tariffType != null && calculation != null && futureBooking != null;
    }

    @Override
    public int getId() {
        return 255;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean withNames, Class p2) throws IOException {
        // Null or Tariff means a full Tariff write with type id 255 in field 1; any other class is
        // handed to the superclass's writeTo.
        if (p2 == null || p2.equals(Tariff.class)) {
            writer.writeInt(1, 255);
            writeFields(writer, withNames, p2);
        } else super.writeTo(writer, withNames, p2);
    }

    @Override
    public void appendFields(MessageBuilder sb, StateProvider state) {
        sb.writeText("Tariff{");
        // A ready state abbreviates the output to the class name and "..}".
        if (state.isReady()) {
            sb.writeText("..}");
            return;
        }
        // Superclass fields print first, inside the same braces, before this class's own.
        super.appendFields(sb, state);
        // The printer separates entries with ", "; asterisks mark the six required fields.
        TextFieldPrinter printer = Formatter.createPrinter(sb, ", ", sb, state);
        printer.printMessage(1, "tariffId*", tariffId);
        printer.printValue(timeIncluded, 7, "timeIncluded");
        printer.printValue(distanceIncluded, 8, "distanceIncluded");
        printer.printValue(taximeterMode, 10, "taximeterMode*");
        printer.printValue(speedLimit, 11, "speedLimit");
        printer.printValue(vehicleType, 14, "vehicleType*");
        printer.printEnums(15, "compatibleVehicleTypes", compatibleVehicleTypes);
        printer.printValue(tariffType, 16, "tariffType*");
        printer.printValue(asapBooking, 17, "asapBooking");
        printer.printEnums(19, "paymentMethodTypes", paymentMethodTypes);
        printer.printValue(numberOfPassengers, 22, "numberOfPassengers");
        printer.printValue(calculation, 23, "calculation*");
        printer.printValue(futureBooking, 24, "futureBooking*");
        printer.printValue(futureBookingTime, 25, "futureBookingTime");
        printer.printValue(fixedPriceFaresAvailable, 26, "fixedPriceFaresAvailable");
        printer.printString(27, "name", name);
        printer.printValue(disabled, 30, "disabled");
        printer.printValue(driverCanSetCost, 31, "driverCanSetCost");
        printer.printValue(autoCreditCardCharge, 32, "autoCreditCardCharge");
        printer.printValue(supportPrepaidOrder, 36, "supportPrepaidOrder");
        printer.printMessages(37, "periodFares", periodFares);
        printer.printValue(color, 38, "color");
        printer.printMessage(39, "specialTripPrice", specialTripPrice);
        printer.printValue(showCost, 40, "showCost");
        printer.printValue(tipsAllowed, 41, "tipsAllowed");
        printer.printValue(minimumPreBookingDelay, 42, "minimumPreBookingDelay");
        printer.printString(43, "iconColor", iconColor);
        printer.printValue(showDropoffForInstantOffers, 44, "showDropoffForInstantOffers");
        printer.printMessage(45, "cancellationFeePolicy", cancellationFeePolicy);
        printer.printValue(showPassengerDetailsInScheduledOrder, 46, "showPassengerDetailsInScheduledOrder");
        printer.printMessage(47, "specialTripDiscount", specialTripDiscount);
        printer.printMessages(48, "tariffDocuments", tariffDocuments);
        printer.printMessages(49, "passengerFees", passengerFees);
        printer.printMessages(51, "driverFees", driverFees);
        printer.printValue(shareCancellationFeeWithDriver, 52, "shareCancellationFeeWithDriver");
        printer.printString(53, "logo", logo);
        printer.printMessage(54, "logoImageContainer", logoImageContainer);
        printer.printMessages(55, "workingZoneIds", workingZoneIds);
        printer.printValue(isInvisibleForCustomers, 56, "isInvisibleForCustomers");
        printer.printValue(travelMode, 57, "travelMode");
        printer.printString(58, "addonUrl", addonUrl);
        printer.printValue(maxPriceMultiplier, 60, "maxPriceMultiplier");
        sb.writeText("}");
    }

    @Override
    public boolean mergeField(MessageReader reader, ExpandablePanel panel, int field) throws IOException {
        // Each case overwrites a single value or appends to a lazily created list; a repeated
        // scalar or message field keeps its last occurrence, replacing rather than merging the
        // earlier one.
        switch (field) {
            case 1: {
                tariffId = (EntityId) reader.readMessage(panel);
                return true;
            }
            case 7: {
                timeIncluded = reader.readLong();
                return true;
            }
            case 8: {
                distanceIncluded = reader.readLong();
                return true;
            }
            case 10: {
                LegPricingMode taximeterMode;
                // Example: code 2 gives TIME_OR_MILEAGE; code 7 gives null, which makes
                // isInitialized false and writeFields throw.
                switch (reader.readInt()) {
                    case 1: {
                        taximeterMode = LegPricingMode.TIME_AND_MILEAGE;
                        break;
                    }
                    case 2: {
                        taximeterMode = LegPricingMode.TIME_OR_MILEAGE;
                        break;
                    }
                    case 3: {
                        taximeterMode = LegPricingMode.TIME_HOURLY;
                        break;
                    }
                    default: {
                        taximeterMode = null;
                        break;
                    }
                }
                this.taximeterMode = taximeterMode;
                return true;
            }
            case 11: {
                speedLimit = reader.readFloat();
                return true;
            }
            case 14: {
                vehicleType = VehicleType.fromCode(reader.readInt());
                return true;
            }
            case 15: {
                // Lists are created only on the first entry, so a tariff with no field-15 entries
                // keeps null, which writeFields treats as empty.
                if (compatibleVehicleTypes == null) {
                    compatibleVehicleTypes = new ArrayList();
                }
                compatibleVehicleTypes.add(VehicleType.fromCode(reader.readInt()));
                return true;
            }
            case 16: {
                tariffType = BillingMode.fromCode(reader.readInt());
                return true;
            }
            case 17: {
                asapBooking = reader.readBoolean();
                return true;
            }
            case 19: {
                if (paymentMethodTypes == null) {
                    paymentMethodTypes = new ArrayList();
                }
                paymentMethodTypes.add(PaymentMethod.fromCode(reader.readInt()));
                return true;
            }
            case 22: {
                numberOfPassengers = reader.readInt();
                return true;
            }
            case 23: {
                CalculationMode calculation;
                // Codes match the CalculationMode values: reading 3 gives AUTO_FIXED_COST, whose
                // value 3 is written back to field 23.
                switch (reader.readInt()) {
                    case 1: {
                        calculation = CalculationMode.DISABLED;
                        break;
                    }
                    case 2: {
                        calculation = CalculationMode.AUTO;
                        break;
                    }
                    case 3: {
                        calculation = CalculationMode.AUTO_FIXED_COST;
                        break;
                    }
                    default: {
                        calculation = null;
                        break;
                    }
                }
                this.calculation = calculation;
                return true;
            }
            case 24: {
                futureBooking = reader.readBoolean();
                return true;
            }
            case 25: {
                futureBookingTime = reader.readLong();
                return true;
            }
            case 26: {
                fixedPriceFaresAvailable = reader.readBoolean();
                return true;
            }
            case 27: {
                name = reader.readString();
                return true;
            }
            case 30: {
                disabled = reader.readBoolean();
                return true;
            }
            case 31: {
                driverCanSetCost = reader.readBoolean();
                return true;
            }
            case 32: {
                autoCreditCardCharge = reader.readBoolean();
                return true;
            }
            case 36: {
                supportPrepaidOrder = reader.readBoolean();
                return true;
            }
            case 37: {
                if (periodFares == null) {
                    periodFares = new ArrayList();
                }
                periodFares.add((TariffPeriodFare) reader.readMessage(panel));
                return true;
            }
            case 38: {
                CardColor color;
                // An unknown colour code becomes null, which writeFields skips, so that code is
                // lost on re-encoding.
                switch (reader.readInt()) {
                    case 1: {
                        color = CardColor.BLACK;
                        break;
                    }
                    case 2: {
                        color = CardColor.WHITE;
                        break;
                    }
                    case 3: {
                        color = CardColor.RED;
                        break;
                    }
                    case 4: {
                        color = CardColor.YELLOW;
                        break;
                    }
                    default: {
                        color = null;
                        break;
                    }
                }
                this.color = color;
                return true;
            }
            case 39: {
                specialTripPrice = (SpecialTripPrice) reader.readMessage(panel);
                return true;
            }
            case 40: {
                TriggerTiming showCost;
                switch (reader.readInt()) {
                    // Codes here start at 0, so a 0 read from the wire maps to ALWAYS.
                    case 0: {
                        showCost = TriggerTiming.ALWAYS;
                        break;
                    }
                    case 1: {
                        showCost = TriggerTiming.AFTER_STARTED;
                        break;
                    }
                    case 2: {
                        showCost = TriggerTiming.AFTER_FINISHED;
                        break;
                    }
                    case 3: {
                        showCost = TriggerTiming.AT_MANUAL_PAYMENT;
                        break;
                    }
                    default: {
                        showCost = null;
                        break;
                    }
                }
                this.showCost = showCost;
                return true;
            }
            case 41: {
                tipsAllowed = reader.readBoolean();
                return true;
            }
            case 42: {
                minimumPreBookingDelay = reader.readLong();
                return true;
            }
            case 43: {
                iconColor = reader.readString();
                return true;
            }
            case 44: {
                showDropoffForInstantOffers = reader.readBoolean();
                return true;
            }
            case 45: {
                cancellationFeePolicy = (CancellationFeePolicy) reader.readMessage(panel);
                return true;
            }
            case 46: {
                showPassengerDetailsInScheduledOrder = reader.readBoolean();
                return true;
            }
            case 47: {
                specialTripDiscount = (SpecialTripDiscount) reader.readMessage(panel);
                return true;
            }
            case 48: {
                if (tariffDocuments == null) {
                    tariffDocuments = new ArrayList();
                }
                tariffDocuments.add((ProfileDocument) reader.readMessage(panel));
                return true;
            }
            case 49: {
                if (passengerFees == null) {
                    passengerFees = new ArrayList();
                }
                passengerFees.add((Fee) reader.readMessage(panel));
                return true;
            }
            case 51: {
                if (driverFees == null) {
                    driverFees = new ArrayList();
                }
                driverFees.add((Fee) reader.readMessage(panel));
                return true;
            }
            case 52: {
                shareCancellationFeeWithDriver = reader.readBoolean();
                return true;
            }
            case 53: {
                logo = reader.readString();
                return true;
            }
            case 54: {
                logoImageContainer = (ImageContainer) reader.readMessage(panel);
                return true;
            }
            case 55: {
                if (workingZoneIds == null) {
                    workingZoneIds = new ArrayList();
                }
                workingZoneIds.add((EntityId) reader.readMessage(panel));
                return true;
            }
            case 56: {
                isInvisibleForCustomers = reader.readBoolean();
                return true;
            }
            case 57: {
                travelMode = TravelMode.fromValue(reader.readInt());
                return true;
            }
            case 58: {
                addonUrl = reader.readString();
                return true;
            }
            case 60: {
                maxPriceMultiplier = reader.readDouble();
                return true;
            }
        }
        // Field numbers not handled here go to the superclass, which decides the return value.
        return super.mergeField(reader, panel, field);
    }

    @Override
    public String toString() {
        // The dispatcher receives a fixed 20; the formatted text comes from Logger.
        MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 20);
        // the value read here is not used
        int mode = MessageSupport.mode;
        return Logger.format(dispatcher);
    }

    /**
     * The share of the trip's cost taken as commission: the first percent of the tariff's
     * transactional passenger fee, as a fraction (15 percent gives 0.15); 0 without one.
     */
    public final double commissionRate() {
        // Null passengerFees means no commission and falls through to 0.0.
        if (passengerFees != null) {
            for (Object item : passengerFees) {
                app.payment3.Fee fee = (app.payment3.Fee) item;
                // Non-transactional fees and fees without values are skipped; a transactional fee
                // whose percents are all 0 or below lets the search continue with the next fee.
                if (fee.type == app.payment3.FeeType.TRANSACTIONAL && fee.values != null) {
                    for (Object value : fee.values) {
                        double percent = ((app.payment3.FeeValue) value).percent;
                        if (percent > 0.0) {
                            // Example: a non-transactional fee followed by a transactional fee
                            // with percents 0 and 12.5 skips the first fee and the 0, returning
                            // 0.125.
                            return percent / 100.0;
                        }
                    }
                }
            }
        }
        return 0.0;
    }

    /** Whether the tariff takes a commission (a transactional passenger fee with a percent). */
    public final boolean hasCommission() {
        // True when commissionRate found a positive percent; its fallback of 0.0 gives false.
        return commissionRate() > 0.0;
    }
}
