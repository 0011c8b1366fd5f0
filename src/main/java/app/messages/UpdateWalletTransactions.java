/*
 * An update of a wallet's transactions: a required wallet id under tag 2 and a repeated list of
 * WalletTransactionInfo entries under tag 3. writeTo emits the header for id 963, then the id,
 * throwing MissingFieldException if it is null, then one tag-3 message per list element.
 * isInitialized checks only the id. readField sets the id and appends each tag-3 entry to a lazily
 * created list.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateWalletTransactions implements Message2 {
    public EntityId walletId;
    /**
     * Raw list of WalletTransactionInfo; null until a tag-3 entry is read, and optional on write.
     */
    public ArrayList transactions;

    @Override
    public final boolean isInitialized() {
        return this.walletId != null;
    }

    @Override
    public final int getId() {
        return 963;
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
        // Any target other than null or this class throws. After this check messageClass is null,
        // so the fields are always written.
        if (messageClass == null || messageClass.equals(UpdateWalletTransactions.class)) {
            messageClass = null;
        } else {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateWalletTransactions.class), " does not extends ", String.valueOf(messageClass)));
        }
        writer.writeHeader(1, 963);
        if (messageClass == null) {
            // The id is checked before any transaction is written, so a missing id throws with
            // only the header written.
            if (this.walletId == null) {
                throw new MissingFieldException("UpdateWalletTransactions", "walletId");
            }
            writer.writeMessage(2, inner, inner ? EntityId.class : null, this.walletId);
            // Null and empty lists both write no tag-3 entries, and any element that is not a
            // WalletTransactionInfo fails the cast.
            if (this.transactions != null) {
                Iterator iter = this.transactions.iterator();
                while (iter.hasNext()) {
                    WalletTransactionInfo item = (WalletTransactionInfo) iter.next();
                    writer.writeMessage(3, inner, inner ? WalletTransactionInfo.class : null, item);
                }
            }
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider s) {
        builder.writeText("UpdateWalletTransactions{");
        if (s.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter p = new TextFieldPrinter(builder, s);
            p.printField(2, "walletId*", this.walletId);
            p.printList(3, "transactions", this.transactions);
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel m, int tag) {
        switch (tag) {
            case 2: {
                this.walletId = (EntityId) r.readMessage(m);
                break;
            }
            case 3: {
                // Created on the first entry; each further entry, duplicates included, is appended
                // in arrival order.
                if (this.transactions == null) {
                    this.transactions = new ArrayList();
                }
                WalletTransactionInfo element = (WalletTransactionInfo) r.readMessage(m);
                this.transactions.add(element);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return Logger.format(new MessageFormatter(this, 20));
    }
}
