/*
 * Message type 607 has a single required field, the offer id, under tag 2. writeTo and mergeField
 * carry that field, and isInitialized reports whether it is set. appendFields prints the field by
 * hand rather than through TextFieldPrinter, using the state for tag 2 to decide whether to show
 * it and how much.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.logging.Logger;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class RejectOfferMessage implements Message2 {

    public EntityId offerId;

    @Override
    public boolean isInitialized() {
        return this.offerId != null;
    }

    @Override
    public final int getId() {
        return 607;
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
        if(class0 != null && !class0.equals(RejectOfferMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(RejectOfferMessage.class), " does not extends ", String.valueOf(class0)));
        }
        // The type id goes out first, before the required-field check below can throw.
        messageWriter0.writeInt(1, this.getId());
        if(class0 != null && class0.equals(RejectOfferMessage.class)) {
            class0 = null;
        }
        if(class0 == null) {
            EntityId entityId0 = this.offerId;
            // The only field, and required. An unset offerId makes writeTo throw after the type id
            // is already written.
            if(entityId0 == null) {
                throw new MissingFieldException("RejectOfferMessage", "offerId");
            }
            messageWriter0.writeMessage(2, writeClasses, (writeClasses ? EntityId.class : null), entityId0);
        }
    }

    @Override
    public final void appendFields(MessageBuilder sb, StateProvider stateProvider) {
        sb.writeText("RejectOfferMessage{");
        // When the provider reports ready, only RejectOfferMessage{..} is produced.
        if(stateProvider.isReady()) {
            sb.writeText("..}");
            return;
        }
        EntityId entityId0 = this.offerId;
        // If the tag-2 state is active, nothing is printed. Otherwise the field is printed when
        // the id is set or the state asks for visibility.
        StateQuery stateQuery0 = stateProvider.getState(2);
        if(!stateQuery0.isActive() && (entityId0 != null || stateQuery0.isVisible())) {
            sb.buffer.append("offerId*");
            sb.writeText("=");
            // Traced: inactive, visible and a null id give offerId*=null. A set id while loading
            // gives offerId*={..}. A set id when not loading prints the id's own fields.
            if(entityId0 == null) {
                sb.writeText("null");
            }
            else if(!stateQuery0.isLoading()) {
                // The id is rendered with the sub-state that stateQuery0 returns for 5, not with
                // the outer provider.
                entityId0.appendFields(sb, stateQuery0.getState(5));
            }
            else {
                sb.writeText("{..}");
            }
        }
        sb.writeText("}");
    }

    @Override
    public final boolean mergeField(MessageReader messageReader0, ExpandablePanel expandablePanel0, int v) {
        // Only tag 2 is handled, and any other tag returns false. Unlike its siblings, this
        // override declares no MessageException.
        if(v != 2) {
            return false;
        }
        this.offerId = (EntityId)messageReader0.readMessage(expandablePanel0);
        return true;
    }

    @Override
    public final String toString() {
        MessageDispatcher3 messageDispatcher30 = new MessageDispatcher3(this, 3);
        int dispatcherVersion = MessageSupport.version;
        return Logger.render(messageDispatcher30);
    }
}
