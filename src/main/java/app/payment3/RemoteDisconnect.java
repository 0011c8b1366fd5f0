/*
 * Serializes and parses a disconnect notice made of a reset flag and an optional trace string.
 * Both members are optional, so isInitialized always returns true. writeTo writes id 129 as field
 * 1, then writes reset only when it is true and trace only when it is non-null. parseField reads
 * fields 2 and 3 back into the same members.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;

public final class RemoteDisconnect implements Message2 {
    /**
     * false is never written, so an absent field 2 and a false flag both read back as false.
     */
    public boolean reset;
    @Nullable
    public String trace;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return RemoteDisconnect.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(RemoteDisconnect.class)) {
            // Only a null target class or this exact class is accepted; any other class throws
            // RuntimeException before any output.
            throw new RuntimeException(RemoteDisconnect.class + " does not extends " + as_class);
        }

        msg_writer.writeInt32(1, RemoteDisconnect.ID);
        if (as_class != null && as_class.equals(RemoteDisconnect.class)) {
            as_class = null;
        }
        if (as_class == null) {
            if (this.reset) {
                msg_writer.writeBool(2, this.reset);
            }
            if (this.trace != null) {
                // An empty trace is still written; only null is skipped.
                msg_writer.writeString(3, this.trace);
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader _reader, @Nullable ExpandablePanel _data) throws MessageException {
        MessageSupport.mergeFrom(this, _reader, _data);
    }

    @Override
    @NonNull
    public final MessageBuilder appendTo(@NonNull MessageBuilder _mb) {
        MessageSupport.appendTo(this, _mb);
        return _mb;
    }

    @Override
    @NonNull
    public final String toString() {
        int flag = MessageSupport.flag;
        // Debug text comes from Logger.toDebugString over a MessageEnvelope wrapping this object.
        return Logger.toDebugString(new MessageEnvelope(this, 9));
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("RemoteDisconnect{");
        // A ready provider yields only "RemoteDisconnect{..}".
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        tfp.appendValue(this.reset, 2, "reset");
        tfp.appendString(3, "trace", this.trace);
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws IOException {
        // Returns true for fields 2 and 3 and false for any other number.
        switch (field_number) {
            case 2: {
                this.reset = msg_reader.readBool();
            }
            return true;
            case 3: {
                this.trace = msg_reader.readString();
            }
            return true;
        }
        return false;
    }

    /**
     * Package-private id, written as field 1 and returned by getId.
     */
    static final int ID = 129;
}
