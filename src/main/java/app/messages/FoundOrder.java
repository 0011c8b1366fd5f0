/*
 * One order search result: an order, several related entity ids, passenger and driver messages and
 * a cost, under field numbers 2 to 9, with type number 533. Three fields are required: order,
 * authorProfileId and passenger. They carry "*" in the text form, isInitialized checks exactly
 * them, and writeTo throws MissingFieldException when one is null. The other five fields are
 * optional and are simply skipped when null. OrderSearchResponse holds a list of these messages
 * under its own field 2.
 */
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
import app.util.StringUtils;
import java.io.IOException;

public final class FoundOrder implements Message2 {
    public Order order; // 2
    public EntityId authorProfileId; // 3
    public EntityId passengerAssigneeId; // 4
    public Passenger passenger; // 5
    public Driver driver; // 6
    public EntityId driverAssigneeId; // 7
    public EntityId driverCompanyId; // 8
    public Money estimationCostWithFees; // 9

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("FoundOrder{");
        String s;
        // When the provider reports ready, none of the eight fields is printed and the output is
        // "FoundOrder{..}".
        if (provider.isReady()) {
            s = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
            // The printer is given the fields in ascending number order, so the text form follows
            // field numbers whether or not a field is null.
            printer.appendMessage(2, "order*", order);
            printer.appendMessage(3, "authorProfileId*", authorProfileId);
            printer.appendMessage(4, "passengerAssigneeId", passengerAssigneeId);
            printer.appendMessage(5, "passenger*", passenger);
            printer.appendMessage(6, "driver", driver);
            printer.appendMessage(7, "driverAssigneeId", driverAssigneeId);
            printer.appendMessage(8, "driverCompanyId", driverCompanyId);
            printer.appendMessage(9, "estimationCostWithFees", estimationCostWithFees);
            s = "}";
        }
        builder.writeText(s);
    }

    @Override
    public final int getId() {
        return 533;
    }

    @Override
    public final boolean isInitialized() {
        // Only the three starred fields are checked; the other five may be null.
        return this.order != null && this.authorProfileId != null && this.passenger != null;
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
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) {
        // Each number from 2 to 9 replaces its field with the message just read, so a repeated
        // number keeps only the last value. Any other number returns false.
        switch (i) {
            case 2:
                this.order = (Order) reader.readMessage(context);
                return true;
            case 3:
                this.authorProfileId = (EntityId) reader.readMessage(context);
                return true;
            case 4:
                this.passengerAssigneeId = (EntityId) reader.readMessage(context);
                return true;
            case 5:
                this.passenger = (Passenger) reader.readMessage(context);
                return true;
            case 6:
                this.driver = (Driver) reader.readMessage(context);
                return true;
            case 7:
                this.driverAssigneeId = (EntityId) reader.readMessage(context);
                return true;
            case 8:
                this.driverCompanyId = (EntityId) reader.readMessage(context);
                return true;
            case 9:
                this.estimationCostWithFees = (Money) reader.readMessage(context);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        PayloadWriter payloadWriter = new PayloadWriter(this, 8);
        int init = MessageSupport.INIT;
        return Logger.describe(payloadWriter);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        Class type;
        boolean skipFields;
        String messageName = "FoundOrder";
        // Only null or this exact class is accepted. Any other class skips all writing and reaches
        // the RuntimeException at the bottom.
        if (cls == null || cls.equals(FoundOrder.class)) {
            writer.writeInt(1, 533);
            if (cls == null || cls.equals(FoundOrder.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                Order order = this.order;
                if (order != null) {
                    // The class object goes to writeMessage only when withTypes is true; otherwise
                    // null is passed.
                    if (withTypes) {
                        type = Order.class;
                    } else {
                        type = null;
                    }
                    writer.writeMessage(2, withTypes, type, order);
                    EntityId authorProfileId = this.authorProfileId;
                    if (authorProfileId != null) {
                        if (withTypes) {
                            type = EntityId.class;
                        } else {
                            type = null;
                        }
                        writer.writeMessage(3, withTypes, type, authorProfileId);
                        EntityId passengerAssigneeId = this.passengerAssigneeId;
                        // Optional fields are written only when non-null, so a null leaves its
                        // number absent and readField leaves the field null on the other side.
                        if (passengerAssigneeId != null) {
                            if (withTypes) {
                                type = EntityId.class;
                            } else {
                                type = null;
                            }
                            writer.writeMessage(4, withTypes, type, passengerAssigneeId);
                        }
                        // Required and optional checks are interleaved in number order. Field 4 is
                        // written, if present, before passenger is checked. A null passenger
                        // therefore throws after fields 2, 3 and possibly 4 have already reached
                        // the writer.
                        Passenger passenger = this.passenger;
                        if (passenger != null) {
                            if (withTypes) {
                                type = Passenger.class;
                            } else {
                                type = null;
                            }
                            writer.writeMessage(5, withTypes, type, passenger);
                            // Every field from here on is optional, so once passenger has been
                            // written the method returns normally.
                            Driver driver = this.driver;
                            if (driver != null) {
                                if (withTypes) {
                                    type = Driver.class;
                                } else {
                                    type = null;
                                }
                                writer.writeMessage(6, withTypes, type, driver);
                            }
                            EntityId driverAssigneeId = this.driverAssigneeId;
                            if (driverAssigneeId != null) {
                                if (withTypes) {
                                    type = EntityId.class;
                                } else {
                                    type = null;
                                }
                                writer.writeMessage(7, withTypes, type, driverAssigneeId);
                            }
                            EntityId driverCompanyId = this.driverCompanyId;
                            if (driverCompanyId != null) {
                                if (withTypes) {
                                    type = EntityId.class;
                                } else {
                                    type = null;
                                }
                                writer.writeMessage(8, withTypes, type, driverCompanyId);
                            }
                            Money estimationCostWithFees = this.estimationCostWithFees;
                            if (estimationCostWithFees != null) {
                                if (withTypes) {
                                    type = Money.class;
                                } else {
                                    type = null;
                                }
                                writer.writeMessage(9, withTypes, type, estimationCostWithFees);
                                return;
                            }
                            return;
                        }
                        // Thrown after order, authorProfileId and any passengerAssigneeId have
                        // been written.
                        throw new MissingFieldException(messageName, "passenger");
                    }
                    // Thrown after the type number and order have been written.
                    throw new MissingFieldException(messageName, "authorProfileId");
                }
                // With order null, only the type number has been written.
                throw new MissingFieldException(messageName, "order");
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(FoundOrder.class), " does not extends ", String.valueOf(cls)));
    }
}
