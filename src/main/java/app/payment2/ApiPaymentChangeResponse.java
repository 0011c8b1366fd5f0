/*
 * Defines a response that may carry a single error code under field 1. The only code mapped is 0,
 * which becomes GENERAL_ERROR; any other code leaves error null. No field is required. appendTo
 * prints the error field through writeValue unless the state skips or collapses it.
 */
package app.payment2;

import java.io.IOException;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateQuery;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiPaymentChangeResponse implements Message2 {

    /**
     * Optional; null means no error code was read or set.
     */
    public ErrorType error;

    public ApiPaymentChangeResponse() {}

    @Override
    public final int getId() {
        return 1738;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, panel);
    }

    @Override
    public final MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encode(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class targetClass) throws IOException {
        if (targetClass == null || targetClass.equals(ApiPaymentChangeResponse.class)) {
            writer.writeTypeId(1, 1738);
            targetClass = null;
            if (targetClass == null) {
                ErrorType errorType = this.error;
                if (errorType != null) {
                    // Code 0 is written whenever error is non-null, since GENERAL_ERROR is the
                    // only value that readField maps to or from 0.
                    writer.writeEnum(1, 0);
                }
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(ApiPaymentChangeResponse.class), " does not extends ", String.valueOf(targetClass)));
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) throws MessageException {
        if(fieldId != 1) {
            return false;
        } else {
            // Only 0 maps to GENERAL_ERROR. Any other code, such as 1, stores null.
            int enumValue = reader.readEnum();
            ErrorType errorType = null;
            if (enumValue == 0) {
                errorType = ErrorType.GENERAL_ERROR;
            }
            this.error = errorType;
            return true;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiPaymentChangeResponse{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            ErrorType errorType = this.error;
            StateQuery fieldState = state.fieldState(1);
            // Unlike the account response, this does not check whether nulls are included, so a
            // null error is still passed to writeValue unless the field is skipped.
            if (!fieldState.isSkipped()) {
                builder.buffer.append("error");
                builder.writeText("=");
                if (fieldState.isCollapsed()) {
                    builder.writeText("{..}");
                } else {
                    builder.writeValue(errorType);
                }
            }
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ModelPrinter printer = new ModelPrinter(this, 6);
        int version = MessageSupport.version;
        return Logger.format(printer);
    }
}
