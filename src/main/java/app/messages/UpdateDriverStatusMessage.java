/*
 * Sends a driver status change as message 610, with an optional nested driver id in field 1 and a
 * required status enum in field 3. isComplete checks only the status. writeFields throws
 * MissingFieldException when the status is null, after the id and any driverId have been written.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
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

public final class UpdateDriverStatusMessage implements Message2 {

    public EntityId        driverId;
    public DispatcherStatus status;

    @Override
    public boolean isComplete() {
        // driverId may be null; only the status is required.
        return status != null;
    }

    @Override
    public int getId() {
        return 610;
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
        // A non-null cls must be exactly this class or a RuntimeException follows; a matching one
        // is cleared so the fields are written.
        if ((cls != null) && !cls.equals(UpdateDriverStatusMessage.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateDriverStatusMessage.class), " does not extends ", String.valueOf(cls)));
        writer.writeInt(1, 610);
        if ((cls != null) && cls.equals(UpdateDriverStatusMessage.class))
            cls = null;
        if (cls != null)
            return;
        // The driver id is omitted when null and carries its declared class only when saveSpace is
        // set.
        if (driverId != null) {
            Message2 message2 = driverId;
            writer.writeMessage(1, saveSpace, saveSpace ? EntityId.class : null, message2);
        }
        if (status != null)
            writer.writeEnum(3, status.code);
        else
            throw new MissingFieldException("UpdateDriverStatusMessage", "status");
    }

    @Override
    public void appendDebugString(MessageBuilder builder, StateProvider state) {
        builder.writeText("UpdateDriverStatusMessage{");
        // A ready state writes only UpdateDriverStatusMessage{..}.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        var printer = new TextFieldPrinter(builder, state);
        printer.printMessage(1, "driverId", driverId);
        printer.printValue(status, 3, "status*");
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int field) throws MessageException {
        switch(field) {
        case 1:
            driverId = (EntityId) reader.readMessage(registry);
            break;

        case 3:
            // The status is decoded with DispatcherStatus.fromCode, which pairs with status.code
            // on the write side.
            status = DispatcherStatus.fromCode(reader.readInt());
            break;

        default:
            // Field 2 and any other unlisted number return false and leave the message unchanged.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageFormatter(this, 2));
    }
}
