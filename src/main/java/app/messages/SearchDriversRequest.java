/*
 * Wraps one required OrderDetails under message id 630, with the id in field 1 and the details in
 * field 2. writeTo refuses any other target class and throws MissingFieldException when the
 * details are null. readField fills the field from tag 2, and appendFields prints it only when the
 * field's state allows. Every member reads the one public field, so setting it is the precondition
 * for a successful write.
 */
package app.messages;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.logging.Logger;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class SearchDriversRequest implements Message2 {
    public OrderDetails orderDetails;

    @Override
    public final boolean isInitialized() {
        return orderDetails != null;
    }

    @Override
    public final int getId() {
        return 630;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensions) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensions);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder out) {
        MessageSupport.appendTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        if (type != null) {
            // Only this exact class may be named as the target type.
            if (!type.equals(SearchDriversRequest.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(SearchDriversRequest.class), " does not extends ", String.valueOf(type)));
            }
        }
        // Field 1 carries the id and is written first, even if the required check below then
        // fails.
        out.writeInt(1, 630);
        if (type != null) {
            if (type.equals(SearchDriversRequest.class)) {
                type = null;
            }
            if (type != null) {
                return;
            }
        }
        if (orderDetails != null) {
            out.writeMessage(2, writeType, writeType ? OrderDetails.class : null, this.orderDetails);
        } else {
            throw new MissingFieldException("SearchDriversRequest", "orderDetails");
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("SearchDriversRequest{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        OrderDetails details = this.orderDetails;
        StateQuery stateQuery = stateProvider.getState(2);
        // Field 2 is skipped when its state is active, or when it is null and the state is not
        // visible; a visible null prints as orderDetails*=null.
        if (!stateQuery.isActive() && (details != null || stateQuery.isVisible())) {
            out.buffer.append("orderDetails*");
            out.writeText("=");
            if (details == null) {
                out.writeText("null");
            } else if (!stateQuery.isLoading()) {
                // The nested message receives the child state for key 221 from this field's query.
                details.appendFields(out, stateQuery.getState(221));
            } else {
                // While the field state is loading, the nested body is abbreviated to {..}.
                out.writeText("{..}");
            }
        }
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) {
        switch (tag) {
            case 2: {
                // A later tag 2 entry overwrites an earlier one.
                this.orderDetails = (OrderDetails) input.readMessage(extensions);
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to a MessageDispatcher3 with mode 8, the same helper type
        // RoutePointsResponse uses with mode 7.
        MessageDispatcher3 task = new MessageDispatcher3(this, 8);
        int printMode = MessageSupport.printMode;
        return Logger.format(task);
    }
}
