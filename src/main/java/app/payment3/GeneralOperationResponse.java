/*
 * Reply with message id 12 that carries one required Boolean, success, under tag 2. isInitialized
 * and writeFields both insist on it: writing with success null throws MissingFieldException after
 * the header has been written. The class is not final. writeTo does the class check and writes the
 * header before delegating to the public writeFields, so the fields can also be written without a
 * header. toString gets its text from Logger.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
import app.logging.Logger;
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

public class GeneralOperationResponse implements Message2 {
    public Boolean success;
    /**
     * The reply's message id (getId), as the order detail screen records which operation answered
     * its removal request.
     */
    public final int id = getId();

    @Override // app.message.Message2
    public boolean isInitialized() {
        // Only null counts as unset; false is a valid, initialized value.
        return this.success != null;
    }

    @Override // app.message.Message2
    public int getId() {
        return 12;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws MessageException {
        if (field != 2) {
            return false;
        }
        // Tags other than 2 return false above; a repeated tag 2 overwrites the earlier value.
        this.success = reader.readBool();
        return true;
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("GeneralOperationResponse{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        Boolean success = this.success;
        // The display state for tag 2 decides the output. An active state omits the field
        // entirely, a loading state prints "{..}", and otherwise the value is printed, e.g.
        // "GeneralOperationResponse{success*=true}".
        StateQuery state = provider.getState(2);
        if (!state.isActive()) {
            builder.buffer.append("success*");
            builder.writeText("=");
            if (state.isLoading()) {
                builder.writeText("{..}");
            } else {
                builder.writeValue(success);
            }
        }
        builder.writeText("}");
    }

    @Override // app.message.Message2
    public final void mergeFrom(MessageReader in, ExpandablePanel listener) throws MessageException {
        MessageSupport.mergeFrom(this, in, listener);
    }

    @Override // app.message.Message2
    public final MessageBuilder serializeTo(MessageBuilder out) {
        MessageSupport.serializeTo(this, out);
        return out;
    }

    @Override
    public String toString() {
        MessageDispatcher dispatcher = new MessageDispatcher(this, 15);
        int i = MessageSupport.defaultFlags;
        return Logger.format(dispatcher);
    }

    @Override // app.message.Message2
    public void writeTo(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(GeneralOperationResponse.class)) {
            // getClass() names the runtime class, so a subclass instance reports its own class in
            // the message.
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 12);
        writeFields(out, byTag, clazz);
    }

    public void writeFields(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        // Called directly with a foreign class, this writes nothing, because no class check
        // happens here; writeTo performs that check before calling.
        if ((clazz != null && clazz.equals(GeneralOperationResponse.class) ? null : clazz) == null) {
            // The required field is checked before anything is written under tag 2.
            if (this.success == null) {
                throw new MissingFieldException("GeneralOperationResponse", "success");
            }
            out.writeBool(2, this.success.booleanValue());
        }
    }
}
