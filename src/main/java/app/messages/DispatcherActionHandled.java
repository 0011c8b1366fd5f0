/*
 * Message that names one order by its EntityId, with id 517 and a single required field 1. writeTo
 * and readField exchange that field as a nested message. printTo renders it by hand from the state
 * that modeProvider returns for field 1, rather than through TextFieldPrinter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class DispatcherActionHandled implements Message2 {
    public EntityId orderId;

    @Override // protocol.Message2
    public final int getId() {
        return 517;
    }

    @Override // protocol.Message2
    public final boolean isComplete() {
        return this.orderId != null;
    }

    @Override // protocol.Message2
    public final void writeTo(MessageWriter out, boolean isInUnion, Class expectedClass) throws IOException {
        // The class check throws before the header, so a mismatched call writes nothing to out.
        if (expectedClass != null && !expectedClass.equals(DispatcherActionHandled.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DispatcherActionHandled.class), " does not extends ", String.valueOf(expectedClass)));
        }
        out.writeHeader(1, 517);
        if (expectedClass != null && expectedClass.equals(DispatcherActionHandled.class)) {
            expectedClass = null;
        }
        if (expectedClass == null) {
            EntityId entityId = this.orderId;
            if (entityId == null) {
                throw new MissingFieldException("DispatcherActionHandled", "orderId");
            }
            // The EntityId class goes along only when isInUnion is true; otherwise null is passed.
            out.writeMessage(1, isInUnion, isInUnion ? EntityId.class : null, entityId);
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
            return false;
        }
        // The cast assumes the nested message read for field 1 is an EntityId; any other type
        // throws ClassCastException.
        this.orderId = (EntityId) in.readMessage(expandablePanel);
        return true;
    }

    @Override // protocol.Message2
    public final void printTo(MessageBuilder out, StateProvider modeProvider) {
        out.writeText("DispatcherActionHandled{");
        if (modeProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        EntityId entityId = this.orderId;
        StateQuery field = modeProvider.getState(1);
        // The field is skipped while its state is active, and a null orderId is shown only if the
        // state is visible. For example, null, not active and not visible gives
        // "DispatcherActionHandled{}".
        if (!field.isActive() && (entityId != null || field.isVisible())) {
            out.buffer.append("orderId*");
            out.writeText("=");
            if (entityId == null) {
                out.writeText("null");
            } else if (!field.isLoading()) {
                // nested message prints itself with the field's own state
                entityId.printTo(out, field.getState(5));
            } else {
                // While the field state is loading, "{..}" is printed in place of the value.
                out.writeText("{..}");
            }
        }
        out.writeText("}");
    }

    public final String toString() {
        return Logger.buildString(new MessageDispatcher(this, 12));
    }
}
