/*
 * Pairs one currency with the list of payment gateways offered for it, and serializes, parses and
 * prints that pair as message 11889. write emits the id, then the currency code as field 2 and
 * each gateway as a repeated field 3. readField reverses this one field at a time and is called
 * through MessageSupport.read.
 */
package app.payment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import render.TextRenderer;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MissingFieldException;
import app.proto3.MessageSupport;
import app.util.StringUtils;

/**
 * Payment gateways for a particular currency
 */
public final class CurrencyPaymentGatewaysEntry implements Message2 {
    /**
     * Currency
     */
    public Currency2 currency;

    /**
     * Payment gateways
     */
    public ArrayList<ApiPaymentGateway> paymentGateways;

    @Override
    public final int getId() {
        return 11889;
    }

    @Override
    public final void write(MessageWriter writer, boolean detach, Class cls) throws IOException {
        // A non-null cls must name this exact class; any other class throws before anything is
        // written.
        if (cls != null && !cls.equals(CurrencyPaymentGatewaysEntry.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CurrencyPaymentGatewaysEntry.class), " does not extends ", String.valueOf(cls)));
        }
        writer.writeInt(1, 11889);
        // A matching cls is cleared so that the field block below runs; a null cls means every
        // field is written.
        if (cls != null && cls.equals(CurrencyPaymentGatewaysEntry.class)) {
            cls = null;
        }
        if (cls == null) {
            Currency2 currency2 = this.currency;
            // currency is required, so a missing value aborts the write after the id has already
            // been emitted.
            if (currency2 == null) {
                throw new MissingFieldException("ApiCurrencyPaymentGatewaysEntry", "currency");
            }
            writer.writeEnum(2, currency2.code);
            ArrayList<ApiPaymentGateway> arrayList = this.paymentGateways;
            // A null list writes nothing for field 3, so after reading back, paymentGateways stays
            // null rather than becoming an empty list.
            if (arrayList != null) {
                Iterator<ApiPaymentGateway> it = arrayList.iterator();
                while (it.hasNext()) {
                    // When detach is set, each gateway is written with its declared type
                    // ApiPaymentGateway.
                    Class cls2 = detach ? ApiPaymentGateway.class : null;
                    writer.writeMessage(3, detach, cls2, it.next());
                }
            }
        }
    }

    @Override
    public final void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiCurrencyPaymentGatewaysEntry{");
        // A ready provider cuts printing short, leaving only the type name followed by "..}".
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        TextFieldPrinter t = new TextFieldPrinter(
				messageBuilder,
				stateProvider
		);
        t.printEnum(this.currency, 2, "currency*");
        t.printList(3, "paymentGateways", this.paymentGateways);
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        return TextRenderer.render(builder -> print(builder, StateProvider.DEFAULT_MODE));
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            if (this.paymentGateways == null) {
                this.paymentGateways = new ArrayList<>();
            }
            // Each occurrence of field 3 appends one gateway, so the list is built up across
            // repeated calls in wire order.
            this.paymentGateways.add((ApiPaymentGateway) messageReader.readMessage(expandablePanel));
            return true;
        }
        // An unknown code leaves currency null, which makes isComplete false and makes a later
        // write throw.
        this.currency = Currency2.fromCode(messageReader.readInt());
        return true;
    }

    @Override
    public final boolean isComplete() {
        return this.currency != null;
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
