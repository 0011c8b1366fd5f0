/*
 * Reports the outcome of a payment account deletion as message 1131, holding one required result
 * enum in field 2. The result travels as its code: write sends it with writeEnum, and readField
 * decodes it with a hand-written mapping rather than a lookup. The enum and that mapping must
 * therefore change together.
 */
package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import render.TextRenderer;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

public final class DeletePaymentAccountResponse implements Message2 {
    /**
     * Deletion result
     */
    public DeletePaymentAccountResult result;

    @Override
    public final int getId() {
        return 1131;
    }

    @Override
    public final void write(MessageWriter writer, boolean detach, Class cls) throws IOException {
        if (cls != null && !cls.equals(DeletePaymentAccountResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(DeletePaymentAccountResponse.class), " does not extends ", String.valueOf(cls)));
        }
        // The message id goes first, as field 1, before any content.
        writer.writeInt(1, 1131);
        if (cls != null && cls.equals(DeletePaymentAccountResponse.class)) {
            cls = null;
        }
        if (cls == null) {
            DeletePaymentAccountResult deletePaymentAccountResult = this.result;
            if (deletePaymentAccountResult == null) {
                throw new MissingFieldException("ApiDeletePaymentAccountResponse", "result");
            }
            // ERROR is sent as -1, so this field can carry a negative value.
            writer.writeEnum(2, deletePaymentAccountResult.code);
        }
    }

    @Override
    public final void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiDeletePaymentAccountResponse{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        DeletePaymentAccountResult deletePaymentAccountResult = this.result;
        StateQuery query = stateProvider.getState(2);
        // Unlike the field in DeletePaymentAccountMessage, this one is printed whenever its state
        // is not active, even when result is null.
        if (!query.isActive()) {
            StringBuilder sb = messageBuilder.buffer;
            sb.append("result*");
            messageBuilder.writeText("=");
            if (query.isLoading()) {
                messageBuilder.writeText("{..}");
            } else {
                // writeValue receives the enum itself, which may be null.
                messageBuilder.writeValue(deletePaymentAccountResult);
            }
        }
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        return TextRenderer.render(builder -> print(builder, StateProvider.DEFAULT_MODE));
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // Starts as null, so any code other than -1, 0 or 1 leaves result null.
        DeletePaymentAccountResult deletePaymentAccountResult = null;
        if (i != 2) {
            return false;
        }
        // Decodes -1 to ERROR, 0 to OK and 1 to CARD_HAS_ACTIVE_PAYMENTS; for example, reading 2
        // matches none of the branches.
        int j = messageReader.readInt();
        if (j != -1) {
            if (j != 0) {
                if (j == 1) {
                    deletePaymentAccountResult = DeletePaymentAccountResult.CARD_HAS_ACTIVE_PAYMENTS;
                }
            } else {
                deletePaymentAccountResult = DeletePaymentAccountResult.OK;
            }
        } else {
            deletePaymentAccountResult = DeletePaymentAccountResult.ERROR;
        }
        // The field is overwritten even with null, so an unknown code clears any earlier value and
        // makes isComplete false.
        this.result = deletePaymentAccountResult;
        return true;
    }

    @Override
    public final boolean isComplete() {
        return this.result != null;
    }

    @Override
    public final void read(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.read(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }
}
