/*
 * A message carrying one repeated list of payment accounts under tag 2. write sends the message
 * id, then every account in list order. readField rebuilds the list one account per tag-2 record,
 * while read hands the loop to MessageSupport. printTo gives a tagged text form, collapsed to
 * "..}" when the context is ready.
 */
package app.payment2;

import app.util.StringUtils;

import app.core3.TextFieldPrinter;

import app.helper.MessageWriter;

import app.logging.Logger;

import app.request.ExpandablePanel;

import app.state2.StateProvider;

import app.text.format.MessageBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class UpdatePaymentAccountsMessage implements Message2 {
    public ArrayList<PaymentAccount> paymentAccounts;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override public int getId() {
        // aka ApiUpdatePaymentAccountsMessage
        return 1110;
    }

    @Override public String toString() {
        // toString formats a ModelPrinter built with mode 18 through Logger rather than calling
        // printTo itself.
        ModelPrinter printer = new ModelPrinter(this, 18);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }

    @Override public void printTo(MessageBuilder stringBuilder, StateProvider resolvingContext) {
        stringBuilder.append("ApiUpdatePaymentAccountsMessage{");

        // With a ready context the output is exactly "ApiUpdatePaymentAccountsMessage{..}".
        if (resolvingContext.isReady()) {
            stringBuilder.append("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(stringBuilder, resolvingContext);
            printer.printField(2, "paymentAccounts", this.paymentAccounts);
            stringBuilder.append("}");
        }
    }

    @Override public MessageBuilder appendTo(MessageBuilder toAppendTo) {
        MessageSupport.appendFields(this, toAppendTo);
        return toAppendTo;
    }

    @Override public void write(MessageWriter sink, boolean anonymousForm, Class<?> self) throws IOException {
        // Only null or this exact class is accepted. Any subclass or unrelated class throws a
        // RuntimeException naming both.
        if (self == null || self.equals(UpdatePaymentAccountsMessage.class)) {
            self = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdatePaymentAccountsMessage.class), " does not extends ", String.valueOf(self)));
        }
        // The id goes out under field number 1, and the accounts follow under field number 2.
        sink.writeInt(1, this.getId());

        if (self != null) {
            return;
        }
        if (this.paymentAccounts != null) {
            Iterator it = this.paymentAccounts.iterator();
            while (it.hasNext()) {
                // Unlike the anonymousForm flag, the element class passed here is always null. A
                // null list writes no records.
                sink.writeObject(2, anonymousForm, null, (PaymentAccount) it.next());
            }
        }
    }

    @Override public void read(MessageReader source, ExpandablePanel panel) throws MessageException {
        MessageSupport.readFields(this, source, panel);
    }

    /**
     * Only tag 2 is claimed, and each such record adds one account, creating the list on first
     * use. Three tag-2 records give a list of three, while other tags return false so the caller
     * can handle them.
     */
    @Override public boolean readField(MessageReader source, ExpandablePanel panel, int tag) {
        if (tag != 2) {
            return false;
        }
        ArrayList pas;
        if (paymentAccounts == null) {
            pas = new ArrayList();
            paymentAccounts = pas;
        } else{
            pas = paymentAccounts;
        }
        PaymentAccount pa = (PaymentAccount)source.readObject(panel);
        pas.add(pa);
        return true;

    }

}
