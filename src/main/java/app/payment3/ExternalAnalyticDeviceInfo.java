/*
 * Serializes and parses analytics identifiers for a device: a required installation id message
 * plus four optional strings. writeTo writes id 169 as field 1 and then the installation id as
 * field 2, throwing if it is absent. It then writes each non-null string to fields 3 to 6.
 * parseField fills the same members from those field numbers. toString renders through describeTo
 * with the default provider mode.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;

public final class ExternalAnalyticDeviceInfo implements Message2 {
    @Nullable
    public String advertiserId;
    @Nullable
    public String appsflyerDeviceId;
    @Nullable
    public String osVersion;
    @Nullable
    public String firebaseAppInstanceId;
    /**
     * The only required member: isInitialized checks just this field, and writeTo throws
     * MissingFieldException while it is null.
     */
    @NonNull
    public EntityId installationId;

    @Override
    public final boolean isInitialized() {
        return this.installationId != null;
    }

    @Override
    public final int getId() {
        return ExternalAnalyticDeviceInfo.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(ExternalAnalyticDeviceInfo.class)) {
            // Only a null target class or this exact class is accepted; anything else throws
            // RuntimeException before any output.
            throw new RuntimeException(ExternalAnalyticDeviceInfo.class + " does not extends " + as_class);
        }

        // The id is written before installationId is checked, so a failure leaves field 1 in the
        // writer.
        msg_writer.writeInt32(1, ExternalAnalyticDeviceInfo.ID);
        if (as_class != null && as_class.equals(ExternalAnalyticDeviceInfo.class)) {
            as_class = null;
        }
        if (as_class == null) {
            if (this.installationId == null) {
                throw new MissingFieldException("ExternalAnalyticDeviceInfo", "installationId");
            }
            // Under strict_types the writer is told to expect an EntityId; otherwise no expected
            // type is passed.
            Class<? extends Message2> class_ref = strict_types ? EntityId.class : null;
            msg_writer.writeMessage(2, strict_types, class_ref, this.installationId);
            // Each string is skipped only when null, so an empty string is still written.
            if (this.advertiserId != null) {
                msg_writer.writeString(3, this.advertiserId);
            }
            if (this.appsflyerDeviceId != null) {
                msg_writer.writeString(4, this.appsflyerDeviceId);
            }
            if (this.osVersion != null) {
                msg_writer.writeString(5, this.osVersion);
            }
            if (this.firebaseAppInstanceId != null) {
                msg_writer.writeString(6, this.firebaseAppInstanceId);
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
        MessageBuilder sb = new MessageBuilder();
        // Uses StateProvider.DEFAULT_MODE, the same mode the other toString methods here pass to
        // describeTo.
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("ExternalAnalyticDeviceInfo{");
        // A ready provider yields only "ExternalAnalyticDeviceInfo{..}", with no fields.
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        // The asterisk marks installationId as the required field in the printed text.
        tfp.appendMessage(2, "installationId*", this.installationId);
        tfp.appendString(3, "advertiserId", this.advertiserId);
        tfp.appendString(4, "appsflyerDeviceId", this.appsflyerDeviceId);
        tfp.appendString(5, "osVersion", this.osVersion);
        tfp.appendString(6, "firebaseAppInstanceId", this.firebaseAppInstanceId);
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws IOException {
        // Returns true for fields 2 to 6 and false for any other number.
        switch (field_number) {
            case 2: {
                // The cast throws ClassCastException if the nested message is not an EntityId.
                this.installationId = (EntityId) msg_reader.readMessage(data);
            }
            return true;
            case 3: {
                this.advertiserId = msg_reader.readString();
            }
            return true;
            case 4: {
                this.appsflyerDeviceId = msg_reader.readString();
            }
            return true;
            case 5: {
                this.osVersion = msg_reader.readString();
            }
            return true;
            case 6: {
                this.firebaseAppInstanceId = msg_reader.readString();
            }
            return true;
        }
        return false;
    }

    /**
     * Package-private id, written as field 1 and returned by getId.
     */
    static final int ID = 169;
}
