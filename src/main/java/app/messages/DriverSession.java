/*
 * Message type 236 pairs a driver with an optional location and dispatcher status, plus a company
 * id. writeTo serializes the fields under numbered tags, and mergeField fills them back from the
 * same tags. appendFields renders a text form. isInitialized reports whether the two fields
 * without which writeTo throws are both set.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class DriverSession implements Message2 {

    /**
     * Required field: writeTo throws MissingFieldException when it is null. It travels under tag
     * 3.
     */
    public Driver driver;
    public Location2 location;
    public DispatcherStatus status;
    /**
     * Required like driver. It travels under tag 6 and is written last.
     */
    public EntityId companyId;

    @Override
    public boolean isInitialized() {
        // Checks the same two fields that writeTo refuses to go without. A true result therefore
        // means writeTo raises no MissingFieldException for this object's own fields.
        return this.driver != null && this.companyId != null;
    }

    @Override
    public final int getId() {
        // Constant type id. writeTo emits it as field 1 before any other field.
        return 236;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader0, ExpandablePanel expandablePanel0) throws MessageException {
        MessageSupport.merge(this, messageReader0, expandablePanel0);
    }

    @Override
    public MessageBuilder encodeTo(MessageBuilder messageBuilder0) {
        MessageSupport.encode(this, messageBuilder0);
        return messageBuilder0;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter0, boolean writeClasses, Class class0) throws IOException {
        // Only this exact class is accepted as a target. Any other non-null class fails here,
        // before anything is written.
        if(class0 != null && !class0.equals(DriverSession.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DriverSession.class), " does not extends ", String.valueOf(class0)));
        }
        messageWriter0.writeInt(1, this.getId());
        // After the check above, class0 is either null or this class. This reset therefore always
        // leaves it null, so the field block below always runs.
        if(class0 != null && class0.equals(DriverSession.class)) {
            class0 = null;
        }
        if(class0 == null) {
            Driver driver0 = this.driver;
            if(driver0 == null) {
                throw new MissingFieldException("DriverSession", "driver");
            }
            // A nested message carries its declared class only when writeClasses is true;
            // otherwise null is passed.
            messageWriter0.writeMessage(3, writeClasses, (writeClasses ? Driver.class : null), driver0);
            Location2 location0 = this.location;
            // Optional fields are skipped entirely when null rather than written empty.
            if(location0 != null) {
                messageWriter0.writeMessage(4, writeClasses, (writeClasses ? Location2.class : null), location0);
            }
            DispatcherStatus dispatcherStatus0 = this.status;
            if(dispatcherStatus0 != null) {
                // status is written as its numeric value and read back through
                // DispatcherStatus.fromCode.
                messageWriter0.writeEnum(5, dispatcherStatus0.code);
            }
            EntityId entityId0 = this.companyId;
            if(entityId0 == null) {
                // The type id, driver, location and status are already in the writer when this
                // exception is thrown.
                throw new MissingFieldException("DriverSession", "companyId");
            }
            messageWriter0.writeMessage(6, writeClasses, (writeClasses ? EntityId.class : null), entityId0);
        }
    }

    @Override
    public final void appendFields(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("DriverSession{");
        // When the provider reports ready, only the short form DriverSession{..} is produced and
        // no fields are printed.
        if(stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        TextFieldPrinter textFieldPrinter0 = new TextFieldPrinter(sb, stateProvider);
        // A trailing asterisk marks the required fields in the text form. The numbers match the
        // tags used in writeTo.
        textFieldPrinter0.printMessage(3, "driver*", this.driver);
        textFieldPrinter0.printMessage(4, "location", this.location);
        textFieldPrinter0.printValue(this.status, 5, "status");
        textFieldPrinter0.printMessage(6, "companyId*", this.companyId);
        sb.writeText("}");
    }

    @Override
    public final boolean mergeField(MessageReader messageReader0, ExpandablePanel expandablePanel0, int v) throws MessageException {
        // Each tag overwrites its field, so a repeated tag keeps the last value read. Unlisted
        // tags return false to tell the caller this class did not consume them.
        switch(v) {
            case 3: {
                this.driver = (Driver)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 4: {
                this.location = (Location2)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            case 5: {
                this.status = DispatcherStatus.fromCode(messageReader0.readInt());
                return true;
            }
            case 6: {
                this.companyId = (EntityId)messageReader0.readMessage(expandablePanel0);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final String toString() {
        MessageDispatcher messageDispatcher0 = new MessageDispatcher(this, 26);
        int dispatcherVersion = MessageSupport.version;
        return Logger.render(messageDispatcher0);
    }
}
