/*
 * Requests a wallet top-up with a coupon code, with type id 992. Both walletId under tag 2 and the
 * code string under tag 3 are required, and writeFields throws MissingFieldException when either
 * is null. readField fills the same two tags and leaves other tags to its caller. toString builds
 * its text directly from describeTo with StateProvider.DEFAULT_MODE.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class WalletCouponTopUpRequest implements Message2 {
    public EntityId walletId;
    public String code;

    public WalletCouponTopUpRequest() {
    }

    @Override
    public final boolean isInitialized() {
        // Both fields must be non-null, matching the two checks in writeFields.
        return walletId != null &&
               code != null;
    }

    @Override
    public final int getId() {
        return 992;
    }

    @Override
    public final void writeTo(MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Any extension class other than this one is refused before the type id is written.
        if (extension != null && !(extension.equals(WalletCouponTopUpRequest.class))) {
            throw new RuntimeException(WalletCouponTopUpRequest.class + " does not extends " + extension);
        }
        stream.writeInt(1, getId());
        writeFields(this, stream, withTypes, extension);
    }

    private static void writeFields(WalletCouponTopUpRequest message, MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so the fields below are written.
        if (extension != null && extension.equals(WalletCouponTopUpRequest.class)) {
            extension = null;
        }
        if (extension == null) {
            if (message.walletId != null) {
                stream.writeMessage(2, withTypes, withTypes ? EntityId.class : null, message.walletId);
            } else {
                // When this throws, the type id has already been written to the stream.
                throw new MissingFieldException("WalletCouponTopUpRequest", "walletId");
            }
            if (message.code != null) {
                // An empty string is non-null, so it passes this check and is written.
                stream.writeString(3, message.code);
            } else {
                throw new MissingFieldException("WalletCouponTopUpRequest", "code");
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader stream, ExpandablePanel messageFactory) throws MessageException {
        MessageSupport.merge(this, stream, messageFactory);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder stream) {
        MessageSupport.encode(this, stream);
        return stream;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        describeTo(this, builder, provider);
    }

    private static void describeTo(WalletCouponTopUpRequest message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("WalletCouponTopUpRequest{");
        // When isReady is true, neither the wallet id nor the code is printed.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, provider);
            fieldPrinter.printMessage(2, "walletId*", message.walletId);
            // The coupon code is passed to the printer as it is.
            fieldPrinter.printString(3, "code*", message.code);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws IOException {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(WalletCouponTopUpRequest message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws IOException {
        switch (nextTag) {
            case 2: {
                message.walletId = (EntityId) stream.readMessage(messageFactory);
                break;
            }
            case 3: {
                // A repeated tag 3 replaces the earlier code.
                message.code = stream.readString();
                break;
            }
            default:
                // Tags other than 2 and 3 are reported as not consumed.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        int marker = MessageSupport.marker;
        MessageBuilder builder = new MessageBuilder();
        // This method goes straight through describeTo with StateProvider.DEFAULT_MODE, so the
        // string is exactly what describeTo prints in that mode.
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
