/*
 * Wraps one required EntityId order id as message type 1075. write checks baseClass, emits the
 * type id and then the nested orderId, throwing MissingFieldException when orderId is null.
 * describe prints the field by hand through a StateQuery instead of TextFieldPrinter. readField
 * fills orderId from tag 2.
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
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class GenerateFollowLinkRequest implements Message2 {
    public static final int ID = 1075;
    public static final int ORDER_ID_TAG = 2;

    // 2. Order Id | RELEVANT +
    public EntityId orderId;

    public GenerateFollowLinkRequest() {}

    @Override
    public final boolean hasRequiredFields() {
        return orderId != null;
    }

    @Override
    public final int getId() {
        return ID;
    }

    @Override
    public final void readFrom(MessageReader mr, ExpandablePanel er) throws MessageException {
        MessageSupport.read(this, mr, er);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder mb) {
        MessageSupport.append(this, mb);
        return mb;
    }

    @Override
    public final void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // Only null or this class is accepted; the class is final, so no other base class can
        // apply.
        if (baseClass == null || baseClass.equals(GenerateFollowLinkRequest.class)) {
            baseClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(GenerateFollowLinkRequest.class), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        if (baseClass == null) {
            if (orderId != null) {
                mw.writeMessage(GenerateFollowLinkRequest.ORDER_ID_TAG, explicit,
                        explicit ? EntityId.class : null, orderId);
            } else {
                throw new MissingFieldException("GenerateFollowLinkRequest", "orderId");
            }
        }
    }

    @Override
    public final void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("GenerateFollowLinkRequest{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        EntityId a;
        StateQuery s2;
        a = orderId;
        // The state for tag 2 decides whether orderId is printed and how.
        s2 = p.getState(GenerateFollowLinkRequest.ORDER_ID_TAG);
        // The field is skipped while its state is active. Otherwise it prints when it has a value,
        // or when the state is visible even though the value is null; a null, visible field gives
        // orderId*=null.
        if (!s2.isActive() && (a != null || s2.isVisible())) {
            mb.buffer.append("orderId*");
            mb.writeText("=");
            if (a == null) {
                mb.writeText("null");
            } else
            if (s2.isLoading()) {
                mb.writeText("{..}");
            } else {
                // The nested describe gets the sub-state returned by getStateAt(5).
                a.describe(mb, s2.getStateAt(5));
            }
        }
        mb.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader mr, ExpandablePanel er, int tag) {
        switch (tag) {
        case 2:
            // A second tag 2 replaces the earlier orderId.
            orderId = (EntityId)mr.readMessage(er);
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder mb = new MessageBuilder();
        describe(mb, StateProvider.DEFAULT_MODE);
        return mb.toString();
    }
}
