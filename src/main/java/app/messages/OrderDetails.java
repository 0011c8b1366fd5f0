/*
 * Order payload message with id 221 that round-trips through the shared message framework. writeTo
 * emits the id as field 1, then each populated field under its own number, skipping nulls, zero
 * numbers and false booleans. readField is the per-field reading hook: it overwrites singular
 * fields, appends to lazily created lists for repeated ones, and returns false for numbers it does
 * not handle. appendFields renders the same fields by number for text output, and toString uses it
 * with the default state mode. No field is required, so isInitialized is constant.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.helper.MessageWriter;
import app.payment3.Distance;
import app.payment3.EntityId;
import app.payment3.PaymentMethod;
import app.payment3.ProfileDocument;
import app.payment3.RouteMessage;
import app.payment3.Waypoint;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

/**
 * Plain public-field holder: callers read and write fields directly, and every list stays null
 * until something is added, so readers must null-check before iterating.
 */
public final class OrderDetails implements Message2 {
    /**
     * Field 19; serialized through the enum's value member, while the other enums here go through
     * code.
     */
    public ApiEnvironment serviceSpace;
    /**
     * Field 8; written only when non-null.
     */
    public String externalOrderInfo;
    /**
     * Field 2, repeated Waypoint messages; a raw list typed only by the casts in readField and
     * writeTo, and null until the first element is read.
     */
    public ArrayList waypoints;
    /**
     * Field 13; a zero offset is not written, so zero and unset look the same on the wire.
     */
    public long timezoneOffset;
    /**
     * Field 36.
     */
    public String timezoneId;
    /**
     * Field 20; only true is written, so a message without the field reads back as false.
     */
    public boolean prepaid;
    /**
     * Field 27; skipped whenever it compares equal to 0.0.
     */
    public double tips;
    /**
     * Field 21, a nested EntityId message.
     */
    public EntityId tariffId;
    /**
     * Field 29, a nested message.
     */
    public SpecialTripDiscount specialTripDiscount;
    /**
     * Field 24, a nested EntityId message.
     */
    public EntityId includeCompanyId;
    /**
     * Field 5, repeated MerchantOption enums sent as their codes; null entries are dropped on
     * write.
     */
    public List options;
    /**
     * Field 14, a nested EntityId message.
     */
    public EntityId couponId;
    /**
     * Field 25, a plain string.
     */
    public String obsoleteTripRoute;
    /**
     * Field 9; zero counts as unset and is not written.
     */
    public long pickupTime;
    /**
     * Field 6; zero counts as unset and is not written.
     */
    public int passengersNumber;
    /**
     * Field 4, repeated EntityId messages.
     */
    public ArrayList companyIds;
    /**
     * Field 15, sent as the enum's code.
     */
    public VehicleType vehicleType;
    /**
     * Field 16, a BillingMode sent as its code.
     */
    public BillingMode tariffType;
    /**
     * Field 30, repeated RouteMessage messages.
     */
    public ArrayList tripRoutes;
    /**
     * Field 31, repeated ProfileDocument messages.
     */
    public List documents;
    /**
     * Field 17, a nested Distance message.
     */
    public Distance obsoleteTripEstimation;
    /**
     * Field 11, repeated EntityId messages.
     */
    public List paymentGatewayIds;
    /**
     * Field 3.
     */
    public String notes;
    /**
     * Field 35, repeated EntityId messages.
     */
    public ArrayList availableTariffIds;
    /**
     * Field 26.
     */
    public String customTariffName;
    /**
     * Field 10, repeated PaymentMethod enums sent as codes; null entries are dropped on write.
     */
    public ArrayList paymentMethodTypes;
    /**
     * Field 34, repeated EntityId messages.
     */
    public List merchantIds;
    /**
     * Field 37, repeated PaymentMethod2 messages; written without a class hint even when the hint
     * flag is set.
     */
    public List paymentMethods;
    /**
     * Field 38, a nested message.
     */
    public CustomIntegration customIntegration;
    /**
     * Field 32; only true is written.
     */
    public boolean checkDocuments;
    /**
     * Field 23, a nested message.
     */
    public SpecialTripPrice specialTripPrice;
    /**
     * Field 40.
     */
    public String premise;
    /**
     * Field 39, raw bytes; only null is skipped, so a zero-length array is still written.
     */
    public byte[] paymentRequestData;
    /**
     * Field 33.
     */
    public String orderExtraDetails;

    @Override
    public boolean isInitialized() {
        // Nothing is required, so this holds even for a fresh instance with every field null.
        return true;
    }

    /**
     * Returns null when no waypoint list exists, rather than throwing.
     */
    public Waypoint getWaypoint(int i) {
        ArrayList arrayList = this.waypoints;
        if (arrayList == null) {
            return null;
        }
        // With a list present, an index outside 0 to size-1 throws IndexOutOfBoundsException.
        return (Waypoint) arrayList.get(i);
    }

    /**
     * A null list counts as zero, so looping from 0 to this count with getWaypoint also works on
     * an empty message.
     */
    public int getWaypointCount() {
        ArrayList arrayList = this.waypoints;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public int getId() {
        // Must stay equal to the constant that writeTo emits as field 1.
        return 221;
    }

    @Override
    public void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        // Delegates to the shared helper; per-field decoding for this class lives in readField.
        MessageSupport.mergeFrom(this, messageReader, expandablePanel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder messageBuilder) {
        // Returns the builder it was given, so calls can be chained.
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // A non-null class must be exactly OrderDetails; any other class fails here before
        // anything is written.
        if (cls != null && !cls.equals(OrderDetails.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(OrderDetails.class), " does not extends ", String.valueOf(cls)));
        }
        // Field 1 carries the message id 221 ahead of all data fields.
        messageWriter.writeInt(1, 221);
        // After the check above, cls is either null or OrderDetails, so this block always runs.
        if ((cls != null && cls.equals(OrderDetails.class)) || cls == null) {
            ArrayList arrayList = this.waypoints;
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each element becomes its own field-2 entry. The expected class is passed
                    // only when z is set, otherwise null. Elements are not null-checked here.
                    messageWriter.writeMessage(2, z, z ? Waypoint.class : null, (Waypoint) it.next());
                }
            }
            String str = this.notes;
            if (str != null) {
                messageWriter.writeString(3, str);
            }
            ArrayList arrayList2 = this.companyIds;
            if (arrayList2 != null) {
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    messageWriter.writeMessage(4, z, z ? EntityId.class : null, (EntityId) it2.next());
                }
            }
            List list = this.options;
            if (list != null) {
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    MerchantOption merchantOption = (MerchantOption) it3.next();
                    // Null enum entries are dropped, so a list of [A, null, B] writes two field-5
                    // values.
                    if (merchantOption != null) {
                        messageWriter.writeEnum(5, merchantOption.code);
                    }
                }
            }
            int i = this.passengersNumber;
            // Zero means unset: passengersNumber 0 writes nothing, and reading that back leaves
            // the default 0, so the round trip still matches.
            if (i != 0) {
                messageWriter.writeInt(6, i);
            }
            String str2 = this.externalOrderInfo;
            if (str2 != null) {
                messageWriter.writeString(8, str2);
            }
            long j = this.pickupTime;
            // The same zero-as-unset rule, applied to a long.
            if (j != 0) {
                messageWriter.writeLong(9, j);
            }
            ArrayList arrayList3 = this.paymentMethodTypes;
            if (arrayList3 != null) {
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    PaymentMethod paymentMethod = (PaymentMethod) it4.next();
                    if (paymentMethod != null) {
                        messageWriter.writeEnum(10, paymentMethod.code);
                    }
                }
            }
            List list2 = this.paymentGatewayIds;
            if (list2 != null) {
                Iterator it5 = list2.iterator();
                while (it5.hasNext()) {
                    messageWriter.writeMessage(11, z, z ? EntityId.class : null, (EntityId) it5.next());
                }
            }
            long j2 = this.timezoneOffset;
            if (j2 != 0) {
                messageWriter.writeLong(13, j2);
            }
            EntityId entityId = this.couponId;
            if (entityId != null) {
                messageWriter.writeMessage(14, z, z ? EntityId.class : null, entityId);
            }
            VehicleType vehicleType = this.vehicleType;
            if (vehicleType != null) {
                // Enums go on the wire as their numeric code; readField maps the code back through
                // fromCode.
                messageWriter.writeEnum(15, vehicleType.code);
            }
            BillingMode billingMode = this.tariffType;
            if (billingMode != null) {
                messageWriter.writeEnum(16, billingMode.code);
            }
            Distance distance = this.obsoleteTripEstimation;
            if (distance != null) {
                messageWriter.writeMessage(17, z, z ? Distance.class : null, distance);
            }
            ApiEnvironment apiEnvironment = this.serviceSpace;
            if (apiEnvironment != null) {
                // This enum is written through value but read back through
                // ApiEnvironment.fromCode.
                messageWriter.writeEnum(19, apiEnvironment.value);
            }
            boolean z2 = this.prepaid;
            // false is the default and is omitted; true is the only value ever written.
            if (z2) {
                messageWriter.writeBoolean(20, z2);
            }
            EntityId entityId2 = this.tariffId;
            if (entityId2 != null) {
                messageWriter.writeMessage(21, z, z ? EntityId.class : null, entityId2);
            }
            SpecialTripPrice specialTripPrice = this.specialTripPrice;
            if (specialTripPrice != null) {
                messageWriter.writeMessage(23, z, z ? SpecialTripPrice.class : null, specialTripPrice);
            }
            EntityId entityId3 = this.includeCompanyId;
            if (entityId3 != null) {
                messageWriter.writeMessage(24, z, z ? EntityId.class : null, entityId3);
            }
            String str3 = this.obsoleteTripRoute;
            if (str3 != null) {
                messageWriter.writeString(25, str3);
            }
            String str4 = this.customTariffName;
            if (str4 != null) {
                messageWriter.writeString(26, str4);
            }
            double d = this.tips;
            // The comparison is numeric: -0.0 equals 0.0 and is skipped, while NaN differs from
            // 0.0 and is written. For example, tips 2.5 writes field 27 and tips 0.0 writes
            // nothing.
            if (d != 0.0d) {
                messageWriter.writeDouble(27, d);
            }
            SpecialTripDiscount specialTripDiscount = this.specialTripDiscount;
            if (specialTripDiscount != null) {
                messageWriter.writeMessage(29, z, z ? SpecialTripDiscount.class : null, specialTripDiscount);
            }
            ArrayList arrayList4 = this.tripRoutes;
            if (arrayList4 != null) {
                Iterator it6 = arrayList4.iterator();
                while (it6.hasNext()) {
                    messageWriter.writeMessage(30, z, z ? RouteMessage.class : null, (RouteMessage) it6.next());
                }
            }
            List list3 = this.documents;
            if (list3 != null) {
                Iterator it7 = list3.iterator();
                while (it7.hasNext()) {
                    messageWriter.writeMessage(31, z, z ? ProfileDocument.class : null, (ProfileDocument) it7.next());
                }
            }
            boolean z3 = this.checkDocuments;
            if (z3) {
                messageWriter.writeBoolean(32, z3);
            }
            String str5 = this.orderExtraDetails;
            if (str5 != null) {
                messageWriter.writeString(33, str5);
            }
            List list4 = this.merchantIds;
            if (list4 != null) {
                Iterator it8 = list4.iterator();
                while (it8.hasNext()) {
                    messageWriter.writeMessage(34, z, z ? EntityId.class : null, (EntityId) it8.next());
                }
            }
            ArrayList arrayList5 = this.availableTariffIds;
            if (arrayList5 != null) {
                Iterator it9 = arrayList5.iterator();
                while (it9.hasNext()) {
                    messageWriter.writeMessage(35, z, z ? EntityId.class : null, (EntityId) it9.next());
                }
            }
            String str6 = this.timezoneId;
            if (str6 != null) {
                messageWriter.writeString(36, str6);
            }
            List list5 = this.paymentMethods;
            if (list5 != null) {
                Iterator it10 = list5.iterator();
                while (it10.hasNext()) {
                    // Unlike the other nested fields, the class hint here is always null, whatever
                    // z is.
                    messageWriter.writeMessage(37, z, null, (PaymentMethod2) it10.next());
                }
            }
            CustomIntegration customIntegration = this.customIntegration;
            if (customIntegration != null) {
                messageWriter.writeMessage(38, z, z ? CustomIntegration.class : null, customIntegration);
            }
            byte[] bArr = this.paymentRequestData;
            if (bArr != null) {
                // Any non-null array is written, including an empty one.
                messageWriter.writeBytes(39, bArr);
            }
            String str7 = this.premise;
            if (str7 != null) {
                messageWriter.writeString(40, str7);
            }
        }
    }

    @Override
    public void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("OrderDetails{");
        // When the provider reports ready, only the abbreviated form OrderDetails{..} is produced
        // and no field is printed.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        // The printer emits each field with its wire number and name, in the same ascending order
        // that writeTo uses.
        TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
        textFieldPrinter.printList(2, "waypoints", this.waypoints);
        textFieldPrinter.printString(3, "notes", this.notes);
        textFieldPrinter.printList(4, "companyIds", this.companyIds);
        textFieldPrinter.printEnumList(5, "options", this.options);
        // printValue takes the value first and the number second, unlike the list, string and
        // message printers.
        textFieldPrinter.printValue(this.passengersNumber, 6, "passengersNumber");
        textFieldPrinter.printString(8, "externalOrderInfo", this.externalOrderInfo);
        textFieldPrinter.printValue(this.pickupTime, 9, "pickupTime");
        textFieldPrinter.printEnumList(10, "paymentMethodTypes", this.paymentMethodTypes);
        textFieldPrinter.printList(11, "paymentGatewayIds", this.paymentGatewayIds);
        textFieldPrinter.printValue(this.timezoneOffset, 13, "timezoneOffset");
        textFieldPrinter.printMessage(14, "couponId", this.couponId);
        textFieldPrinter.printValue(this.vehicleType, 15, "vehicleType");
        textFieldPrinter.printValue(this.tariffType, 16, "tariffType");
        textFieldPrinter.printMessage(17, "obsoleteTripEstimation", this.obsoleteTripEstimation);
        textFieldPrinter.printValue(this.serviceSpace, 19, "serviceSpace");
        textFieldPrinter.printValue(this.prepaid, 20, "prepaid");
        textFieldPrinter.printMessage(21, "tariffId", this.tariffId);
        textFieldPrinter.printMessage(23, "specialTripPrice", this.specialTripPrice);
        textFieldPrinter.printMessage(24, "includeCompanyId", this.includeCompanyId);
        textFieldPrinter.printString(25, "obsoleteTripRoute", this.obsoleteTripRoute);
        textFieldPrinter.printString(26, "customTariffName", this.customTariffName);
        textFieldPrinter.printValue(this.tips, 27, "tips");
        textFieldPrinter.printMessage(29, "specialTripDiscount", this.specialTripDiscount);
        textFieldPrinter.printList(30, "tripRoutes", this.tripRoutes);
        textFieldPrinter.printList(31, "documents", this.documents);
        textFieldPrinter.printValue(this.checkDocuments, 32, "checkDocuments");
        textFieldPrinter.printString(33, "orderExtraDetails", this.orderExtraDetails);
        textFieldPrinter.printList(34, "merchantIds", this.merchantIds);
        textFieldPrinter.printList(35, "availableTariffIds", this.availableTariffIds);
        textFieldPrinter.printString(36, "timezoneId", this.timezoneId);
        textFieldPrinter.printList(37, "paymentMethods", this.paymentMethods);
        textFieldPrinter.printMessage(38, "customIntegration", this.customIntegration);
        textFieldPrinter.printValue(this.paymentRequestData, 39, "paymentRequestData");
        textFieldPrinter.printString(40, "premise", this.premise);
        messageBuilder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Field numbers are split into contiguous runs handled by nested switches. A number
        // outside one run falls through default into the next, and the innermost default returns
        // false. As a result, 1, 7, 12, 18, 22, 28 and anything above 40 are not consumed.
        switch (i) {
            case 2:
                ArrayList list = this.waypoints;
                if (list == null) {
                    // Repeated fields are built lazily: the first occurrence creates the list and
                    // each later one appends, so duplicates accumulate instead of replacing
                    // earlier values.
                    list = new ArrayList();
                    this.waypoints = list;
                }
                list.add((Waypoint) messageReader.readMessage(expandablePanel));
                return true;
            case 3:
                // Singular fields are overwritten, so if field 3 appears twice the last value
                // wins.
                this.notes = messageReader.readString();
                return true;
            case 4:
                ArrayList list2 = this.companyIds;
                if (list2 == null) {
                    list2 = new ArrayList();
                    this.companyIds = list2;
                }
                list2.add((EntityId) messageReader.readMessage(expandablePanel));
                return true;
            case 5:
                List list3 = this.options;
                if (list3 == null) {
                    list3 = new ArrayList();
                    this.options = list3;
                }
                // The raw int is mapped through fromCode before it is stored, and the same pattern
                // applies to every enum field below.
                list3.add(MerchantOption.fromCode(messageReader.readInt()));
                return true;
            case 6:
                this.passengersNumber = messageReader.readInt();
                return true;
            default:
                switch (i) {
                    case 8:
                        this.externalOrderInfo = messageReader.readString();
                        return true;
                    case 9:
                        this.pickupTime = messageReader.readLong();
                        return true;
                    case 10:
                        ArrayList list4 = this.paymentMethodTypes;
                        if (list4 == null) {
                            list4 = new ArrayList();
                            this.paymentMethodTypes = list4;
                        }
                        list4.add(PaymentMethod.fromCode(messageReader.readInt()));
                        return true;
                    case 11:
                        List list5 = this.paymentGatewayIds;
                        if (list5 == null) {
                            list5 = new ArrayList();
                            this.paymentGatewayIds = list5;
                        }
                        list5.add((EntityId) messageReader.readMessage(expandablePanel));
                        return true;
                    default:
                        switch (i) {
                            case 13:
                                this.timezoneOffset = messageReader.readLong();
                                return true;
                            case 14:
                                // A second occurrence replaces the earlier nested message instead
                                // of merging into it.
                                this.couponId = (EntityId) messageReader.readMessage(expandablePanel);
                                return true;
                            case 15:
                                this.vehicleType = VehicleType.fromCode(messageReader.readInt());
                                return true;
                            case 16:
                                this.tariffType = BillingMode.fromCode(messageReader.readInt());
                                return true;
                            case 17:
                                this.obsoleteTripEstimation = (Distance) messageReader.readMessage(expandablePanel);
                                return true;
                            default:
                                switch (i) {
                                    case 19:
                                        this.serviceSpace = ApiEnvironment.fromCode(messageReader.readInt());
                                        return true;
                                    case 20:
                                        this.prepaid = messageReader.readBoolean();
                                        return true;
                                    case 21:
                                        this.tariffId = (EntityId) messageReader.readMessage(expandablePanel);
                                        return true;
                                    default:
                                        switch (i) {
                                            case 23:
                                                this.specialTripPrice = (SpecialTripPrice) messageReader.readMessage(expandablePanel);
                                                return true;
                                            case 24:
                                                this.includeCompanyId = (EntityId) messageReader.readMessage(expandablePanel);
                                                return true;
                                            case 25:
                                                this.obsoleteTripRoute = messageReader.readString();
                                                return true;
                                            case 26:
                                                this.customTariffName = messageReader.readString();
                                                return true;
                                            case 27:
                                                this.tips = messageReader.readDouble();
                                                return true;
                                            default:
                                                switch (i) {
                                                    case 29:
                                                        this.specialTripDiscount = (SpecialTripDiscount) messageReader.readMessage(expandablePanel);
                                                        return true;
                                                    case 30:
                                                        ArrayList list6 = this.tripRoutes;
                                                        if (list6 == null) {
                                                            list6 = new ArrayList();
                                                            this.tripRoutes = list6;
                                                        }
                                                        list6.add((RouteMessage) messageReader.readMessage(expandablePanel));
                                                        return true;
                                                    case 31:
                                                        List list7 = this.documents;
                                                        if (list7 == null) {
                                                            list7 = new ArrayList();
                                                            this.documents = list7;
                                                        }
                                                        list7.add((ProfileDocument) messageReader.readMessage(expandablePanel));
                                                        return true;
                                                    case 32:
                                                        this.checkDocuments = messageReader.readBoolean();
                                                        return true;
                                                    case 33:
                                                        this.orderExtraDetails = messageReader.readString();
                                                        return true;
                                                    case 34:
                                                        List list8 = this.merchantIds;
                                                        if (list8 == null) {
                                                            list8 = new ArrayList();
                                                            this.merchantIds = list8;
                                                        }
                                                        list8.add((EntityId) messageReader.readMessage(expandablePanel));
                                                        return true;
                                                    case 35:
                                                        ArrayList list9 = this.availableTariffIds;
                                                        if (list9 == null) {
                                                            list9 = new ArrayList();
                                                            this.availableTariffIds = list9;
                                                        }
                                                        list9.add((EntityId) messageReader.readMessage(expandablePanel));
                                                        return true;
                                                    case 36:
                                                        this.timezoneId = messageReader.readString();
                                                        return true;
                                                    case 37:
                                                        List list10 = this.paymentMethods;
                                                        if (list10 == null) {
                                                            list10 = new ArrayList();
                                                            this.paymentMethods = list10;
                                                        }
                                                        list10.add((PaymentMethod2) messageReader.readMessage(expandablePanel));
                                                        return true;
                                                    case 38:
                                                        this.customIntegration = (CustomIntegration) messageReader.readMessage(expandablePanel);
                                                        return true;
                                                    case 39:
                                                        this.paymentRequestData = messageReader.readBytes();
                                                        return true;
                                                    case 40:
                                                        this.premise = messageReader.readString();
                                                        return true;
                                                    default:
                                                        // Returning false tells the caller this field number
                                                        // was not consumed here.
                                                        return false;
                                                }
                                        }
                                }
                        }
                }
        }
    }

    @Override
    public String toString() {
        MessageBuilder messageBuilder = new MessageBuilder();
        // Output depends on what DEFAULT_MODE reports from isReady: either the full field list or
        // just OrderDetails{..}.
        appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
