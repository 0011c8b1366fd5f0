/*
 * Carries one required PaymentResult as the response to an offer acceptance, with type id 606.
 * writeFields sends the result's numeric value under tag 3 and throws MissingFieldException if the
 * result is null. readField converts the integer read back into a constant through a fixed
 * mapping. describeTo asks the StateProvider for the state of tag 3 to decide whether and how the
 * result is printed.
 */
package app.messages;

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
import java.io.IOException;

public final class AcceptOfferResponse implements Message2 {
    public PaymentResult result;

    public AcceptOfferResponse() {
    }

    @Override
    public final boolean isInitialized() {
        // The result is the only field, and it is required.
        return result != null;
    }

    @Override
    public final int getId() {
        return 606;
    }

    @Override
    public final void writeTo(MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        // Any extension class other than this one is refused with RuntimeException before any
        // bytes are written.
        if (extension != null && !(extension.equals(AcceptOfferResponse.class))) {
            throw new RuntimeException(AcceptOfferResponse.class + " does not extends " + extension);
        }
        stream.writeInt(1, getId());
        writeFields(this, stream, withTypes, extension);
    }

    private static void writeFields(AcceptOfferResponse message, MessageWriter stream, boolean withTypes, Class extension) throws IOException {
        if (extension != null && extension.equals(AcceptOfferResponse.class)) {
            extension = null;
        }
        if (extension == null) {
            if (message.result != null) {
                // The value written is the constant's value field, not its ordinal or its name.
                stream.writeEnum(3, message.result.value);
            } else {
                throw new MissingFieldException("AcceptOfferResponse", "result");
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

    private static void describeTo(AcceptOfferResponse message, MessageBuilder builder, StateProvider provider) {
        builder.writeText("AcceptOfferResponse{");
        // When isReady is true, only the type name and "..}" are emitted and the method stops.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        StateQuery state = provider.getState(3);
        // When the state for tag 3 is active, the result is left out entirely and only the closing
        // brace follows the type name.
        if (!state.isActive()) {
            builder.buffer.append("result*");
            builder.writeText("=");
            // While the state is loading, "{..}" is printed in place of the actual value.
            if (state.isLoading()) {
                builder.writeText("{..}");
            } else {
                builder.writeValue(message.result);
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        return readField(this, stream, messageFactory, nextTag);
    }

    private static boolean readField(AcceptOfferResponse message, MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws MessageException {
        switch (nextTag) {
            case 3: {
                // unknown codes leave the result empty
                int code = stream.readInt();
                // The nested conditional is read from the outside in: 1 gives SUCCEEDED, 2 gives
                // FAILED, 3 gives NOT_ENOUGH_CREDIT and 4 gives SWITCHING_SUBSCRIPTION. A
                // resulting null makes isInitialized false and makes writeFields throw.
                message.result = code != 1 ? code != 2 ? code != 3 ? code != 4 ? null : PaymentResult.SWITCHING_SUBSCRIPTION
                        : PaymentResult.NOT_ENOUGH_CREDIT : PaymentResult.FAILED : PaymentResult.SUCCEEDED;
                break;
            }
            default:
                // Tags other than 3 are not consumed and are reported with false.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageDispatcher2 formatter = new MessageDispatcher2(this, 1);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
