/*
 * Request message with id 1748 that carries an order ID, primary operator order details and a
 * measurement system, all three required. writeTo writes them as fields 1, 2 and 3: the first two
 * as nested messages and the measurement as its integer code. readField reads the same numbers
 * back. isComplete, writeTo and the asterisks in printTo all agree that none of the three may be
 * null.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class PrepareOrderUpdateOperatorRequest implements Message2 {
    public UnitSystem measurement;
    public EntityId orderId;
    public PrimaryOperatorOrderDetails primaryOperatorOrderDetails;

    @Override // protocol.Message2
    public final int getId() {
        return 1748;
    }

    @Override // protocol.Message2
    public final boolean isComplete() {
        // Evaluates to false if any of the three fields is null, and to true only when all three
        // are set.
        return (this.orderId == null || this.primaryOperatorOrderDetails == null || this.measurement == null) ? false : true;
    }

    @Override // protocol.Message2
    public final void writeTo(MessageWriter out, boolean isInUnion, Class expectedClass) throws IOException {
        // The class check throws before the header, so a wrong expectedClass leaves out untouched.
        if (expectedClass != null && !expectedClass.equals(PrepareOrderUpdateOperatorRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(PrepareOrderUpdateOperatorRequest.class), " does not extends ", String.valueOf(expectedClass)));
        }
        out.writeHeader(1, 1748);
        if (expectedClass != null && expectedClass.equals(PrepareOrderUpdateOperatorRequest.class)) {
            expectedClass = null;
        }
        if (expectedClass == null) {
            EntityId entityId = this.orderId;
            if (entityId == null) {
                // Missing fields are detected in field order; for example, a null measurement
                // throws only after the header and fields 1 and 2 are written.
                throw new MissingFieldException("PrepareOrderUpdateOperatorRequest", "orderId");
            }
            out.writeMessage(1, isInUnion, isInUnion ? EntityId.class : null, entityId);
            PrimaryOperatorOrderDetails primaryOperatorOrderDetails = this.primaryOperatorOrderDetails;
            if (primaryOperatorOrderDetails == null) {
                throw new MissingFieldException("PrepareOrderUpdateOperatorRequest", "primaryOperatorOrderDetails");
            }
            // The nested class is passed only when isInUnion is true; otherwise null is passed.
            out.writeMessage(2, isInUnion, isInUnion ? PrimaryOperatorOrderDetails.class : null, primaryOperatorOrderDetails);
            UnitSystem unitSystem = this.measurement;
            if (unitSystem == null) {
                throw new MissingFieldException("PrepareOrderUpdateOperatorRequest", "measurement");
            }
            // The measurement travels as its code, which readField turns back into a value with
            // UnitSystem.fromCode.
            out.writeInt(3, unitSystem.code);
        }
    }

    @Override // protocol.Message2
    public final void readFrom(MessageReader in, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, in, expandablePanel);
    }

    @Override // protocol.Message2
    public final MessageBuilder describeTo(MessageBuilder out) {
        MessageSupport.describe(this, out);
        return out;
    }

    @Override // protocol.Message2
    public final boolean readField(MessageReader in, ExpandablePanel expandablePanel, int fieldNum) throws MessageException {
        if (fieldNum != 1) {
            if (fieldNum != 2) {
                if (fieldNum != 3) {
                    // Numbers other than 1 to 3 return false and change nothing.
                    return false;
                }
                this.measurement = UnitSystem.fromCode(in.readInt());
                return true;
            }
            this.primaryOperatorOrderDetails = (PrimaryOperatorOrderDetails) in.readMessage(expandablePanel);
            return true;
        }
        this.orderId = (EntityId) in.readMessage(expandablePanel);
        return true;
    }

    @Override // protocol.Message2
    public final void printTo(MessageBuilder out, StateProvider modeProvider) {
        String text;
        out.writeText("PrepareOrderUpdateOperatorRequest{");
        // Ready mode prints "PrepareOrderUpdateOperatorRequest{..}" without any fields.
        if (modeProvider.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter textFieldPrinter2 = new TextFieldPrinter(out, modeProvider);
            textFieldPrinter2.printMessage(1, "orderId*", this.orderId);
            textFieldPrinter2.printMessage(2, "primaryOperatorOrderDetails*", this.primaryOperatorOrderDetails);
            // printEnum takes the value first and the field number second, unlike printMessage
            // above.
            textFieldPrinter2.printEnum(this.measurement, 3, "measurement*");
            text = "}";
        }
        out.writeText(text);
    }

    public final String toString() {
        return Logger.buildString(new PayloadWriter(this, 25));
    }
}
