/*
 * Extends User with one optional entity reference, companyManagerId, under field number 2, and
 * adds it to the parent's text rendering, field reading and binary writing. Each override handles
 * field 2 itself and passes everything else to the User implementation. In both the text form and
 * the written fields, the parent's fields come before field 2.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.User;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CompanyManagerUser extends User {
    public EntityId companyManagerId;

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        String text;
        builder.writeText("CompanyManagerUser{");
        // When the provider reports ready, the whole body is replaced by "..}", including the
        // parent's fields, so the output is just "CompanyManagerUser{..}".
        if (provider.isReady()) {
            text = "..}";
        } else {
            super.appendFields(builder, provider);
            builder.writeText(", ");
            EntityId companyManagerId = this.companyManagerId;
            StateQuery query = provider.getState(2);
            if (!query.isActive()) {
                // An active query hides the field whatever its value. Otherwise a null id is
                // printed as "companyManagerId=null" only when the query reports visible, and is
                // left out entirely when it does not.
                if (companyManagerId != null || query.isVisible()) {
                    builder.buffer.append("companyManagerId");
                    builder.writeText("=");
                    if (companyManagerId == null) {
                        builder.writeText("null");
                    } else {
                        if (!query.isLoading()) {
                            // The nested id renders itself with the sub-state the query returns
                            // for key 5. While the query is loading, "{..}" stands in for it.
                            companyManagerId.appendFields(builder, query.getState(5));
                        } else {
                            builder.writeText("{..}");
                        }
                    }
                }
            }
            text = "}";
        }
        builder.writeText(text);
    }

    @Override
    public final int getId() {
        return 230;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, without consulting the parent, since companyManagerId is optional and
        // carries no "*" marker in the text form.
        return true;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) throws IOException {
        // Any number other than 2 goes to User.readField, whose answer decides whether that number
        // is recognised.
        if (i != 2) {
            return super.readField(reader, context, i);
        }
        this.companyManagerId = (EntityId) reader.readMessage(context);
        return true;
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        Class type;
        // Passing this exact class counts as passing null, so the parent writes its fields
        // unfiltered and field 2 follows. With any other class, that class goes on to the parent
        // and field 2 is not written.
        if (cls != null && cls.equals(CompanyManagerUser.class)) {
            cls = null;
        }
        super.writeFields(writer, withTypes, cls);
        if (cls == null) {
            EntityId companyManagerId = this.companyManagerId;
            if (companyManagerId != null) {
                if (withTypes) {
                    type = EntityId.class;
                } else {
                    type = null;
                }
                writer.writeMessage(2, withTypes, type, companyManagerId);
            }
        }
    }

    @Override
    public final String toString() {
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 25);
        int init = MessageSupport.INIT;
        return Logger.describe(dispatcher);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        // For null or this class, the type number 230 is written under tag 1 before the fields.
        // For any other class, the whole write is delegated to User.writeTo.
        if (cls == null || cls.equals(CompanyManagerUser.class)) {
            writer.writeInt(1, 230);
            writeFields(writer, withTypes, cls);
            return;
        }
        super.writeTo(writer, withTypes, cls);
    }
}
