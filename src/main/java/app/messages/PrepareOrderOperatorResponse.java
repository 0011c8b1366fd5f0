/*
 * Response message with id 1672 that pairs a required order ID and confirmation ID with optional
 * preparation data. writeTo writes orderId as field 1, confirmationId as field 2 and
 * orderPreparationData as field 3, and readField reads those same numbers back. Both IDs must be
 * set for isComplete and for writeTo. The fields are declared in a different order from their
 * numbers, so go by the numbers.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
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

public final class PrepareOrderOperatorResponse implements Message2 {
    public EntityId confirmationId;
    public EntityId orderId;
    public OrderPreparationData orderPreparationData;

    @Override // protocol.Message2
    public final int getId() {
        return 1672;
    }

    @Override // protocol.Message2
    public final boolean isComplete() {
        // The preparation data is optional and does not affect completeness.
        return this.orderId != null && this.confirmationId != null;
    }

    @Override // protocol.Message2
    public final void writeTo(MessageWriter out, boolean isInUnion, Class expectedClass) throws IOException {
        if (expectedClass != null && !expectedClass.equals(PrepareOrderOperatorResponse.class)) {
            // Only a null expectedClass or this exact class is accepted; any other class throws
            // before the header.
            throw new RuntimeException(StringUtils.concat(String.valueOf(PrepareOrderOperatorResponse.class), " does not extends ", String.valueOf(expectedClass)));
        }
        out.writeHeader(1, 1672);
        if (expectedClass != null && expectedClass.equals(PrepareOrderOperatorResponse.class)) {
            expectedClass = null;
        }
        if (expectedClass == null) {
            EntityId entityId = this.orderId;
            if (entityId == null) {
                // Order matters: a null orderId throws with only the header written, while a null
                // confirmationId throws after field 1 is already out.
                throw new MissingFieldException("PrepareOrderOperatorResponse", "orderId");
            }
            out.writeMessage(1, isInUnion, isInUnion ? EntityId.class : null, entityId);
            EntityId entityId2 = this.confirmationId;
            if (entityId2 == null) {
                throw new MissingFieldException("PrepareOrderOperatorResponse", "confirmationId");
            }
            out.writeMessage(2, isInUnion, isInUnion ? EntityId.class : null, entityId2);
            OrderPreparationData orderPreparationData = this.orderPreparationData;
            if (orderPreparationData != null) {
                // Field 3 is written only when present, so a reader may see just fields 1 and 2.
                out.writeMessage(3, isInUnion, isInUnion ? OrderPreparationData.class : null, orderPreparationData);
            }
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
    public final boolean readField(MessageReader in, ExpandablePanel expandablePanel, int fieldNum) {
        if (fieldNum != 1) {
            if (fieldNum != 2) {
                if (fieldNum != 3) {
                    // Field numbers other than 1 to 3 return false without touching any field.
                    return false;
                }
                // Each nested read is cast to its field's type, so a message of the wrong type
                // throws ClassCastException.
                this.orderPreparationData = (OrderPreparationData) in.readMessage(expandablePanel);
                return true;
            }
            this.confirmationId = (EntityId) in.readMessage(expandablePanel);
            return true;
        }
        this.orderId = (EntityId) in.readMessage(expandablePanel);
        return true;
    }

    @Override // protocol.Message2
    public final void printTo(MessageBuilder out, StateProvider modeProvider) {
        String text;
        out.writeText("PrepareOrderOperatorResponse{");
        // In ready mode the three fields are not printed and the output ends with "..}".
        if (modeProvider.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter textFieldPrinter2 = new TextFieldPrinter(out, modeProvider);
            textFieldPrinter2.printMessage(1, "orderId*", this.orderId);
            textFieldPrinter2.printMessage(2, "confirmationId*", this.confirmationId);
            textFieldPrinter2.printMessage(3, "orderPreparationData", this.orderPreparationData);
            text = "}";
        }
        out.writeText(text);
    }

    public final String toString() {
        return Logger.buildString(new PayloadWriter(this, 24));
    }
}
