/*
 * Wraps a single required ProfileError result as a message. writeTo stores the enum's code under
 * tag 2, readField turns the code back into a ProfileError with fromCode, and appendTo prints it
 * subject to the provider's state for tag 2. toString does not use appendTo and instead formats
 * through MessageEnvelope code 20.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.logging.Logger;
import java.io.IOException;

public final class UpdateAccountResponse implements Message2 {
    /**
     * Required: isPresent reports false and writeTo throws MissingFieldException while it is null.
     */
    public ProfileError result;

    @Override
    public final boolean isPresent() {
        return this.result != null;
    }

    @Override
    public final void decode(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.decode(this, messageReader, expandablePanel);
    }

    @Override
    public final int getId() {
        return 172;
    }

    @Override
    public final MessageBuilder print(final MessageBuilder messageBuilder) {
        MessageSupport.print(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(UpdateAccountResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateAccountResponse.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeInt(1, 172);
        // the fields are written only when no other class was requested
        Class<? extends Message2> class1 = clazz;
        if (clazz != null && clazz.equals(UpdateAccountResponse.class)) {
            class1 = null;
        }
        if (class1 == null) {
            if (this.result == null) {
                throw new MissingFieldException("UpdateAccountResponse", "result");
            }
            // Only the numeric code goes on the wire, so reading it back depends on
            // ProfileError.fromCode mapping the same code to the same constant.
            messageWriter.writeEnum(2, this.result.code);
        }
    }

    @Override
    public final void appendTo(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("UpdateAccountResponse{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        final ProfileError result = this.result;
        // State is looked up by the field's tag number, 2.
        final StateQuery state = stateProvider.getState(2);
        // An active state hides the field completely, giving UpdateAccountResponse{}; a loading
        // state prints result*={..}; otherwise the value itself is printed.
        if (!state.isActive()) {
            messageBuilder.buffer.append("result*");
            messageBuilder.writeText("=");
            if (state.isLoading()) {
                messageBuilder.writeText("{..}");
            } else {
                messageBuilder.writeValue(result);
            }
        }
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        // Code 20 selects the inline branch in MessageEnvelope, which prints result without the
        // ready or state checks made by appendTo.
        return Logger.format(new MessageEnvelope(this, 20));
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel expandablePanel, final int n) throws MessageException {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                // A repeated tag 2 overwrites the earlier result.
                this.result = ProfileError.fromCode(messageReader.readEnum());
                return true;
            }
        }
    }
}
