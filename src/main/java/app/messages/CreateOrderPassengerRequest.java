/*
 * A message carrying an optional list of drivers with estimations, a required search id and a
 * required measurement system, under type id 302. mergeField rebuilds it one field at a time from
 * a reader, writeTo serialises it with the type id in field 1 followed by fields 4 to 6, and
 * appendFields renders it as text. isInitialized, writeTo and the asterisked names in appendFields
 * agree on the same two required fields.
 */
package app.messages;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

import java.io.IOException;
import java.util.ArrayList;

public final class CreateOrderPassengerRequest implements Message2 {

    /**
     * Raw list filled by field 4; it stays null until the first entry is read, and each element
     * must be a DriverWithEstimation or the cast in writeTo fails.
     */
    public ArrayList drivers;

    public EntityId searchId;

    public UnitSystem measurement;

    @Override
    public boolean isInitialized() {
        return searchId != null && measurement != null;
    }

    @Override
    public int getId() {
        return 302;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public MessageBuilder encodeTo(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean withNames, Class p2) throws IOException {
        // Only this exact class may be requested; any other class throws before anything is
        // written.
        if (p2 != null && !p2.equals(CreateOrderPassengerRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CreateOrderPassengerRequest.class), " does not extends ", String.valueOf(p2)));
        }
        writer.writeInt(1, 302);
        if (p2 != null && p2.equals(CreateOrderPassengerRequest.class)) p2 = null;
        if (p2 != null) {
            return;
        }
        // Drivers go out first, one field-4 message per entry, so a missing required field below
        // throws after they have already reached the writer.
        if (drivers != null) {
            for (Object _driver : drivers) {
                DriverWithEstimation driver = (DriverWithEstimation) _driver;
                writer.writeMessage(4, withNames, withNames ? DriverWithEstimation.class : null, driver);
            }
        }
        if (searchId == null) {
            throw new MissingFieldException("CreateOrderPassengerRequest", "searchId");
        }
        writer.writeMessage(5, withNames, withNames ? EntityId.class : null, searchId);
        if (measurement == null) {
            throw new MissingFieldException("CreateOrderPassengerRequest", "measurement");
        }
        writer.writeEnum(6, measurement.code);
    }

    @Override
    public void appendFields(MessageBuilder sb, StateProvider state) {
        sb.writeText("CreateOrderPassengerRequest{");
        // A ready state abbreviates the message to its name followed by "..}".
        if (state.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(sb, state);
        printer.printMessages(4, "drivers", drivers);
        printer.printMessage(5, "searchId*", searchId);
        printer.printValue(measurement, 6, "measurement*");
        sb.writeText("}");
    }

    @Override
    public boolean mergeField(MessageReader reader, ExpandablePanel panel, int n) throws MessageException {
        switch (n) {
            case 4: {
                // Repeated field 4 appends; later occurrences add entries rather than replace the
                // list.
                if (drivers == null) {
                    drivers = new ArrayList();
                }
                drivers.add((DriverWithEstimation) reader.readMessage(panel));
                return true;
            }
            case 5: {
                searchId = (EntityId) reader.readMessage(panel);
                return true;
            }
            case 6: {
                measurement = UnitSystem.fromCode(reader.readInt());
                return true;
            }
        }
        // False tells the caller the field number is not one of this message's.
        return false;
    }

    @Override
    public String toString() {
        MessageDispatcher dispatcher = new MessageDispatcher(this, 7);
        // the value read here is not used
        int mode = MessageSupport.mode;
        return Logger.format(dispatcher);
    }
}
