/*
 * Defines the response to adding a payment account: one required PaymentAccount under field 2.
 * writeTo throws MissingFieldException when the account is null, and isInitialized checks the same
 * field. appendTo prints the field by hand: it asks the state for field 2 and, when the field is
 * not collapsed, passes a nested state to the account's own appendTo.
 */
package app.payment2;

import java.io.IOException;

import app.util.StringUtils;
import adapter.ToStringAdapter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateQuery;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class ApiAddPaymentAccountResponse implements Message2 {
    public PaymentAccount paymentAccount;

    public ApiAddPaymentAccountResponse() {}

    @Override
    public final int getId() {
        return 1106;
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
        if (targetClass == null || targetClass.equals(ApiAddPaymentAccountResponse.class)) {
            writer.writeTypeId(1, 1106);
            targetClass = null;
            if (targetClass == null) {
                PaymentAccount paymentAccount2 = this.paymentAccount;
                if (paymentAccount2 != null) {
                    // Null is passed as the type hint whatever withTypes is set to.
                    writer.writeMessage(2, withTypes, null, paymentAccount2);
                } else {
                    throw new MissingFieldException("ApiAddPaymentAccountResponse", "paymentAccount");
                }
            }
            return;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ApiAddPaymentAccountResponse.class), " does not extends ", String.valueOf(targetClass)));
        }
    }

    @Override
    public final boolean isInitialized() {
        // The account is the only field, and it is required.
        return this.paymentAccount != null;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel panel, int fieldId) {
        if(fieldId != 2) {
            return false;
        } else {
            this.paymentAccount = (PaymentAccount) reader.readMessage(panel);
            return true;
        }
    }

    @Override
    public final void appendTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiAddPaymentAccountResponse{");
        if (state.isReady()) {
            builder.writeText("..}");
        } else {
            // The account is printed by hand instead of through TextFieldPrinter, so it can
            // recurse into the account's own appendTo.
            Message2 account = this.paymentAccount;
            StateQuery fieldState = state.fieldState(2);
            // A skipped field prints nothing. A null account prints only when the state includes
            // nulls, which gives for example "ApiAddPaymentAccountResponse{paymentAccount*=null}".
            if (!fieldState.isSkipped() && (account != null || fieldState.includesNulls())) {
                builder.buffer.append("paymentAccount*");
                builder.writeText("=");
                if (account == null) {
                    builder.writeText("null");
                } else if (!fieldState.isCollapsed()) {
                    // The nested state is chosen by the account's getId, so the account's own
                    // fields follow the settings for that message id.
                    account.appendTo(builder, fieldState.nested(account.getId()));
                } else {
                    builder.writeText("{..}");
                }
            }
            builder.writeText("}");
        }
    }

    @Override
    public final String toString() {
        ToStringAdapter factory = new ToStringAdapter(5, this);
        int version = MessageSupport.version;
        return Logger.format(factory);
    }
}
