/*
 * Carries an optional ApplePayTokenData message as field 2 on top of the PaymentOrderRequestData
 * fields. writeFields picks which level writes, writeBody writes the superclass fields and then
 * the token, readField reads the token back, and appendFields renders it as text under the control
 * of a StateProvider.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;

public final class ApplePayPaymentRequest extends PaymentOrderRequestData {
    /**
     * When null, writeBody sends no field 2.
     */
    public ApplePayTokenData applePayTokenData = null;

    @Override
    public final int getId() {
        return 1479;
    }

    @Override
    public final void writeBody(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        ApplePayTokenData applePayTokenData;
        // A class equal to this one is cleared so the token gets written after the superclass
        // fields; with any other class only the superclass call runs.
        if (cls != null && cls.equals(ApplePayPaymentRequest.class)) {
            cls = null;
        }
        super.writeBody(messageWriter, z, cls);
        if (cls == null && (applePayTokenData = this.applePayTokenData) != null) {
            messageWriter.writeMessage(2, z, z ? ApplePayTokenData.class : null, applePayTokenData);
        }
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Type id 1479 precedes the body only for a null class or this class; any other class goes
        // to the superclass.
        if (cls == null || cls.equals(ApplePayPaymentRequest.class)) {
            messageWriter.writeTypeId(1, 1479);
            writeBody(messageWriter, z, cls);
            return;
        }
        super.writeFields(messageWriter, z, cls);
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApplePayPaymentRequestData{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        super.appendFields(messageBuilder, stateProvider);
        messageBuilder.writeText(", ");
        ApplePayTokenData applePayTokenData = this.applePayTokenData;
        StateQuery state = stateProvider.getState(2);
        // Field 2 is dropped when its state is active, or when the token is null and the state
        // isn't visible; otherwise it prints as applePayTokenData=null, as {..} while loading, or
        // as the token's own fields using state.getState(1487).
        if (state.isActive() || (applePayTokenData == null && !state.isVisible())) {
            messageBuilder.writeText("}");
            return;
        }
        messageBuilder.buffer.append("applePayTokenData");
        messageBuilder.writeText("=");
        if (applePayTokenData == null) {
            messageBuilder.writeText("null");
        } else if (state.isLoading()) {
            messageBuilder.writeText("{..}");
        } else {
            applePayTokenData.appendFields(messageBuilder, state.getState(1487));
        }
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) {
        // Only field 2 is consumed here; any other number returns false.
        if (i != 2) {
            return false;
        }
        this.applePayTokenData = (ApplePayTokenData) messageReader.readMessage(expandablePanel);
        return true;
    }

    @Override
    public final String toString() {
        int textOptions = MessageSupport.TEXT_OPTIONS;
        MessageBuilder messageBuilder = new MessageBuilder();
        appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
