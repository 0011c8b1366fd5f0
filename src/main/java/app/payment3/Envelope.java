/*
 * Carries a batch of messages of any type together with an envelope id and a request flag. writeTo
 * writes id 2 as field 1 and then always writes envelopeId. It then writes each non-null message
 * as a repeated field 3 and writes the request flag only when true. parseField appends each field
 * 3 message to a list it creates on first use. describeTo prints one line per message, labelled
 * with the envelope id plus the message's index and rendered with a per-type state from the
 * provider.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class Envelope implements Message2 {
    /**
     * Elements may be of any Message2 type. writeTo skips null elements, and describeTo prints
     * them as <null>.
     */
    @Nullable
    public List<Message2> messages;
    public long envelopeId;
    public boolean request;

    @Override
    public final boolean isInitialized() {
        // Always true, since the envelope has no required field.
        return true;
    }

    @Override
    public final int getId() {
        return Envelope.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(Envelope.class)) {
            throw new RuntimeException(Envelope.class + " does not extends " + as_class);
        }

        msg_writer.writeInt32(1, Envelope.ID);
        if (as_class != null && as_class.equals(Envelope.class)) {
            as_class = null;
        }
        if (as_class == null) {
            // Unlike the other fields, envelopeId is written even when it is zero.
            msg_writer.writeInt64(2, this.envelopeId);
            if (this.messages != null) {
                for (Message2 message : this.messages) {
                    if (message != null) {
                        // No expected class is given, even under strict_types, because the list
                        // can hold messages of different types.
                        msg_writer.writeMessage(3, strict_types, null, message);
                    }
                }
            }
            // false is omitted, and an envelope parsed without field 4 keeps the default false, so
            // both read the same.
            if (this.request) {
                msg_writer.writeBool(4, this.request);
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
        return Logger.toDebugString(new MessageDispatcher(this, 1));
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("Envelope: {\n");
        // An absent list counts as 0 messages. In that case the child state is never fetched, and
        // it stays null while the loop body never runs.
        int count = this.messages == null ? 0 : this.messages.size();
        StateQuery children_state = 0 < count ? _provider.getState(3)
                                              : null;
        // Each message is labelled with its sequence id, derived from the envelope id
        for (int i = 0; i < count; ++i) {
            // For example, envelope id 100 holding two request messages prints "env#100-req: " and
            // then "env#101-req: ".
            String type = this.request ? "-req: "
                                       : "-msg: ";
            _mb.buffer.append("env#").append(this.envelopeId + i);
            _mb.writeText(type);
            Message2 message = this.messages.get(i);
            if (message == null) {
                _mb.writeText("<null>");
            }
            else {
                // Each child's provider state is looked up by that message's own type id within
                // the field 3 state.
                StateProvider provider = children_state.getState(message.getId());
                message.describeTo(_mb, provider);
            }
            _mb.writeText("\n");
        }
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws MessageException {
        switch (field_number) {
            case 2: {
                this.envelopeId = msg_reader.readInt64();
            }
            return true;
            case 3: {
                if (this.messages == null) {
                    this.messages = new ArrayList<Message2>();
                }
                // Whatever readMessage returns is appended, so the list keeps the order in which
                // the messages arrived.
                this.messages.add(msg_reader.readMessage(data));
            }
            return true;
            case 4: {
                this.request = msg_reader.readBool();
            }
            return true;
        }
        return false;
    }

    /**
     * Written as field 1 by writeTo and returned by getId.
     */
    public static final int ID = 2;
}
