/*
 * Serializes and parses a password-authentication request made of a required identity string and
 * three optional fields: a permit id message, a delivery channel and a reCAPTCHA token. writeTo
 * writes the type id as field 1, then fields 2, 4, 5 and 6, and skips any optional field that is
 * null. parseField maps those field numbers back onto the same members. mergeFrom and appendTo
 * pass the whole object to MessageSupport. describeTo builds the text form that toString returns.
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

public final class AuthenticationPasswordRequest implements Message2 {
    /**
     * Required field: isInitialized reports false while it is null, and writeTo throws
     * MissingFieldException instead of writing it.
     */
    @NonNull
    public String identity;
    @Nullable
    public EntityId authPermitId;
    @Nullable
    public DeliveryChannel deliveryChannel;
    @Nullable
    public String reCaptchaToken;

    public AuthenticationPasswordRequest(@NonNull String identity) {
        this.identity = identity;
    }

    /**
     * Leaves identity null, so the object stays uninitialized until identity is assigned directly
     * or filled by parseField.
     */
    public AuthenticationPasswordRequest() {
    }

    @Override
    public final boolean isInitialized() {
        return this.identity != null;
    }

    @Override
    public final int getId() {
        return AuthenticationPasswordRequest.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        // Only a null target class or this exact class is accepted; any other class raises
        // RuntimeException before anything reaches the writer.
        if (as_class != null && !as_class.equals(AuthenticationPasswordRequest.class)) {
            throw new RuntimeException(AuthenticationPasswordRequest.class + " does not extends " + as_class);
        }

        // The type id is written before identity is checked, so a MissingFieldException leaves
        // field 1 already in the writer.
        msg_writer.writeInt32(1, AuthenticationPasswordRequest.ID);
        // A target class equal to this class is cleared to null, so the field block below runs for
        // both accepted inputs.
        if (as_class != null && as_class.equals(AuthenticationPasswordRequest.class)) {
            as_class = null;
        }
        if (as_class == null) {
            if (this.identity == null) {
                throw new MissingFieldException("AuthenticationPasswordRequest", "identity");
            }
            msg_writer.writeString(2, this.identity);
            if (this.authPermitId != null) {
                // With strict_types the writer receives EntityId as the expected nested type;
                // otherwise it receives no type.
                Class<? extends Message2> class_ref = strict_types ? EntityId.class : null;
                msg_writer.writeMessage(4, strict_types, class_ref, this.authPermitId);
            }
            if (this.deliveryChannel != null) {
                // The channel goes out as its integer code, so EMAIL is written as 2.
                msg_writer.writeEnum(5, this.deliveryChannel.code);
            }
            if (this.reCaptchaToken != null) {
                msg_writer.writeString(6, this.reCaptchaToken);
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
        // toString always renders with StateProvider.DEFAULT_MODE.
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("AuthenticationPasswordRequest{");
        // When the provider reports ready, only the abbreviated form
        // "AuthenticationPasswordRequest{..}" is written, with no fields.
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        // The trailing asterisk marks the required field in the printed text.
        tfp.appendString(2, "identity*", this.identity);
        tfp.appendMessage(4, "authPermitId", this.authPermitId);
        tfp.appendValue(this.deliveryChannel, 5, "deliveryChannel");
        tfp.appendString(6, "reCaptchaToken", this.reCaptchaToken);
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws IOException {
        // Returns true for field numbers 2, 4, 5 and 6, and false for any other number so the
        // caller can deal with it.
        switch (field_number) {
            case 2: {
                this.identity = msg_reader.readString();
            }
            return true;
            case 4: {
                // The cast throws ClassCastException if the nested message is not an EntityId.
                this.authPermitId = (EntityId) msg_reader.readMessage(data);
            }
            return true;
            case 5: {
                int number = msg_reader.readInt32();
                // Numbers 0 to 3 map to the channel with that code, and any other number yields
                // null. Because writeTo skips a null channel, an unknown value read here is
                // dropped when the object is written again.
                this.deliveryChannel = number == 0 ? DeliveryChannel.SERVER_SMS
                                                   : number == 1 ? DeliveryChannel.SERVER_CALL
                                                                 : number == 2 ? DeliveryChannel.EMAIL
                                                                               : number == 3 ? DeliveryChannel.SERVER_MISSED_CALL
                                                                                             : (DeliveryChannel) null;
            }
            return true;
            case 6: {
                this.reCaptchaToken = msg_reader.readString();
            }
            return true;
        }
        return false;
    }

    /**
     * Written as field 1 by writeTo and returned by getId.
     */
    public static final int ID = 136;
}
