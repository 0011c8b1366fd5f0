/*
 * Carries the entity id of a payment to cancel as message 912's sibling, id 913, with paymentId as
 * its one required field under tag 2. Writing puts the message id first and then the field, and
 * reading puts each tag-2 message back into paymentId. Text output goes through appendFields,
 * which toString also calls directly with the default mode.
 */
package app.messages;

import app.util.StringUtils;
import app.helper.MessageWriter;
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

public final class CancelPaymentRequest implements Message2 {

    public EntityId paymentId;

    @Override
    public final boolean isInitialized() {
        // Reports false until paymentId is set, which matches the only field writeTo refuses to
        // omit.
        return this.paymentId != null;
    }

    @Override
    public final int getId() {
        return 913;
    }

    @Override
    public final void mergeFrom(MessageReader _in, ExpandablePanel input) throws MessageException {
        MessageSupport.mergeFrom(this, _in, input);
    }

    @Override
    public final MessageBuilder writeDebugTo(MessageBuilder out) {
        MessageSupport.writeDebugTo(this, out);
        return out;
    }

    @Override
    public final void writeTo(MessageWriter _out, boolean isRpcMessage, Class messageClass) throws IOException {
        Class className;
        // A non-null messageClass must be this exact class; a mismatch throws before anything is
        // written to _out.
        if (messageClass != null && !messageClass.equals(CancelPaymentRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CancelPaymentRequest.class), " does not extends ", String.valueOf(messageClass)));
        }
        _out.writeId(1, 913);
        // Since the check above leaves messageClass null or equal to this class, className always
        // ends up null and the required field is always written.
        if (messageClass == null || !messageClass.equals(CancelPaymentRequest.class)) {
            className = messageClass;
        } else {
            className = null;
        }
        if (className == null) {
            // A missing paymentId throws after the message id has already been written to _out.
            if (this.paymentId == null) {
                throw new MissingFieldException("CancelPaymentRequest", "paymentId");
            }
            _out.writeMessage(2, isRpcMessage, isRpcMessage ? EntityId.class : null, this.paymentId);
        }
    }

    @Override
    public final void appendFields(MessageBuilder _out, StateProvider state) {
        _out.writeText("CancelPaymentRequest{");
        // When the state reports ready, output stops at "CancelPaymentRequest{..}".
        if (state.isReady()) {
            _out.writeText("..}");
            return;
        }
        EntityId value = this.paymentId;
        StateQuery query = state.getState(2);
        // Prints "paymentId*=" only when the tag-2 query is inactive and a value exists or the
        // query makes an absent value visible; a null value then prints "null" and a loading query
        // prints "{..}".
        if (!query.isActive() && (value != null || query.isVisible())) {
            _out.buffer.append("paymentId*");
            _out.writeText("=");
            if (value == null) {
                _out.writeText("null");
            } else if (query.isLoading()) {
                _out.writeText("{..}");
            } else {
                // The nested entity id is printed under the sub-state from query.getState(5).
                StateProvider state2 = query.getState(5);
                value.appendFields(_out, state2);
            }
        }
        _out.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader _in, ExpandablePanel input, int tag) {
        if (tag != 2) {
            return false;
        }
        // A later tag-2 entry replaces any earlier paymentId rather than merging with it.
        this.paymentId = (EntityId) _in.readMessage(input);
        return true;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        // Builds the text by calling appendFields with the default mode, so it matches what
        // appendFields produces for that mode.
        MessageBuilder out = new MessageBuilder();
        appendFields(out, StateProvider.DEFAULT_MODE);
        return out.toString();
    }
}
