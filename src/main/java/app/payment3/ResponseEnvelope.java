/*
 * Wraps one response message together with a numeric response id. writeTo writes the envelope's
 * type id as field 1, the id as field 2 and the inner message as field 3 when present. parseField
 * reads them back, with field 3 decoded as whatever message type the reader finds. describeTo
 * prints "res#" with the id, then a placeholder or the inner message's own description, chosen by
 * the StateQuery for field 3.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.util.StringUtils;
import app.logging.Logger;

public final class ResponseEnvelope implements Message2 {
    public Message2 message;
    public long responseId;

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getId() {
        return 4;
    }

    @Override
    public void mergeFrom(MessageReader dec, ExpandablePanel extras)
            throws MessageException {
        MessageSupport.mergeFrom(this, dec, extras);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder dst) {
        MessageSupport.appendTo(this, dst);
        return dst;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // Any p other than null or this class throws, as there is no parent message to pass the
        // write to.
        if (p != null && !p.equals(ResponseEnvelope.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(ResponseEnvelope.class), " does not extends ", String.valueOf(p)));
        enc.writeInt(1, getId());
        if (p != null && p.equals(ResponseEnvelope.class))
            p = null;
        if (p != null)
            return;
        // responseId is written every time, so an id of 0 still appears on the wire.
        enc.writeLong(2, responseId);
        if (message != null)
            enc.writeMessage(3, e, null, message);
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        // Example: responseId 42 with a null message, when the field-3 query is neither active nor
        // loading, prints "res#42: null".
        dst.builder.append("res#");
        dst.builder.append(responseId);
        dst.writeText(": ");
        // Field 3's state decides how much of the inner message is shown: "{}" when active, "{..}"
        // while loading, otherwise the full description.
        StateQuery query = m.getState(3);
        if (query.isActive())
            dst.writeText("{}");
        else if (query.isLoading())
            dst.writeText("{..}");
        else {
            if (message != null) {
                // The inner message is described with the sub-state that the query returns for
                // that message's own type id.
                message.describeTo(dst, query.getState(message.getId()));
                return;
            } else
                dst.writeText("null");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws MessageException {
        switch (tag) {
            case 2:
                responseId = dec.readLong();
                return true;
            case 3:
                // readMessage supplies the decoded message whatever its type; no cast is applied
                // here.
                message = dec.readMessage(extras);
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Text comes from the logger formatting a MessageEnvelope that wraps this message.
        MessageEnvelope source = new MessageEnvelope(this, 10);
        int flag = MessageSupport.FLAG;
        return Logger.format(source);
    }
}
