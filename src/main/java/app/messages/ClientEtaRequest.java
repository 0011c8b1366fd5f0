/*
 * Carries one required nested OrderDetails and converts it to and from the tagged wire format and
 * a debug text form. writeTo puts the message id 917 in field 1 and then the details in field 2.
 * readField accepts only tag 2. isInitialized, writeTo and appendFields all read the single public
 * orderDetails field, so a caller must set it before writing or writeTo throws
 * MissingFieldException.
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
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

public final class ClientEtaRequest implements Message2 {
    public OrderDetails orderDetails;

    @Override
    public final boolean isInitialized() {
        return orderDetails != null;
    }

    @Override
    public final int getId() {
        return 917;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensions)
            throws MessageException {
        MessageSupport.mergeFrom(this, input, extensions);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder out) {
        MessageSupport.appendTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean writeType, Class type) throws IOException {
        // A non-null type must be exactly this class; any other class is rejected with a
        // RuntimeException before anything is written.
        if (type != null) {
            if (!type.equals(ClientEtaRequest.class)) {
                throw new RuntimeException(StringUtils.concat(String.valueOf(ClientEtaRequest.class), " does not extends ", String.valueOf(type)));
            }
        }
        // The id goes out before the required-field check below, so a null orderDetails throws
        // after field 1 is already in the writer.
        out.writeInt(1, 917);
        if (type != null) {
            if (type.equals(ClientEtaRequest.class)) {
                type = null;
            }
            if (type != null) {
                return;
            }
        }
        if (orderDetails != null) {
            out.writeMessage(2, writeType, writeType ? OrderDetails.class : null, this.orderDetails);
        } else {
            throw new MissingFieldException("ClientEtaRequest", "orderDetails");
        }
    }

    @Override
    public final void appendFields(MessageBuilder out, StateProvider stateProvider) {
        out.writeText("ClientEtaRequest{");
        if (stateProvider.isReady()) {
            out.writeText("..}");
            return;
        }
        OrderDetails details = this.orderDetails;
        StateQuery stateQuery = stateProvider.getState(2);
        // The details are printed only when the field-2 state is not active and there is either a
        // value or a visible state; otherwise the field is left out and the text is just
        // ClientEtaRequest{}.
        if (!stateQuery.isActive() && (details != null || stateQuery.isVisible())) {
            // The asterisk marks the field that isInitialized requires.
            out.buffer.append("orderDetails*");
            out.writeText("=");
            if (details == null) {
                out.writeText("null");
            } else if (!stateQuery.isLoading()) {
                // The nested details print with the child state obtained from the field-2 query
                // with key 221, not with this object's provider.
                details.appendFields(out, stateQuery.getState(221));
            } else {
                out.writeText("{..}");
            }
        }
        out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel extensions, int tag) {
        switch (tag) {
            case 2: {
                // A repeated tag 2 replaces the earlier details instead of adding to them.
                orderDetails = (OrderDetails) input.readMessage(extensions);
                return true;
            }
        }
        // Any other tag returns false, meaning this class did not consume it.
        return false;
    }

    @Override
    public final String toString() {
        int printMode = MessageSupport.printMode;
        MessageBuilder builder = new MessageBuilder();
        // Uses the default state provider, so the result is exactly the text appendFields builds
        // for that provider.
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
