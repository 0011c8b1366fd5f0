/*
 * A list of WalletTransactionInfo entries under repeated tag 2, with no wallet id and no required
 * field, so it always counts as initialized. writeTo emits the header for id 265 and one tag-2
 * message per element, in list order. readField appends one element per tag-2 entry and creates
 * the list on the first one. It shares its element type with UpdateWalletTransactions but carries
 * the list under tag 2 instead of 3.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateWalletTransactionsOld implements Message2 {
    /**
     * Null until the first tag-2 entry is read; null and empty lists both write nothing.
     */
    public ArrayList transactions;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 265;
    }

    @Override
    public final void readFrom(MessageReader r, ExpandablePanel m) throws MessageException {
        MessageSupport.readFrom(this, r, m);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder indent) {
        MessageSupport.appendTo(this, indent);
        return indent;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean inner, Class messageClass) throws IOException {
        // Only a null target or this class is accepted; anything else throws a RuntimeException
        // naming both classes.
        if (messageClass == null || messageClass.equals(UpdateWalletTransactionsOld.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateWalletTransactionsOld.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 265);
        if (messageClass == null) {
            if (this.transactions != null) {
                Iterator iter = this.transactions.iterator();
                while (iter.hasNext()) {
                    // Each element must be a WalletTransactionInfo, or the cast throws.
                    WalletTransactionInfo item = (WalletTransactionInfo) iter.next();
                    writer.writeMessage(2, inner, inner ? WalletTransactionInfo.class : null, item);
                }
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("UpdateWalletTransactionsOld{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            new TextFieldPrinter(builder, s).printList(2, "transactions", this.transactions);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 2: {
                if (this.transactions == null) {
                    this.transactions = new ArrayList();
                }
                WalletTransactionInfo element = (WalletTransactionInfo) r.readMessage(m);
                this.transactions.add(element);
                break;
            }
            // Any tag other than 2 is left to the caller by returning false.
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new MessageFormatter(this, 21));
    }
}
