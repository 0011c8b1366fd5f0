/*
 * A wallet message with four required fields (walletId, generationNumber, merchantId,
 * merchantName) and two repeated lists. isInitialized demands all four, writeTo throws
 * MissingFieldException at the first one missing, and appendTo stars them. mergeField reads fields
 * 2 to 5, 7 and 8 one call at a time, appending to the lists for 7 and 8. writeTo emits type id
 * 961 and then the fields in that order.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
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

public final class UpdateWallet implements Message2 {
    public EntityId walletId;
    /**
     * Boxed so null means unset; unlike a primitive skipped at zero, a value of 0 here is still
     * written.
     */
    public Long generationNumber;
    public EntityId merchantId;
    public String merchantName;
    /**
     * Repeated field 7, created on the first element read and null until then.
     */
    public ArrayList<Money> balance;
    /**
     * Repeated field 8, created lazily the same way.
     */
    public ArrayList<WalletTransactionInfo> authorizationTransactions;

    public UpdateWallet() {
    }

    @Override
    public boolean isInitialized() {
        // The two lists are not checked and may be null.
        return this.walletId != null && this.generationNumber != null && this.merchantId != null && this.merchantName != null;
    }

    @Override
    public int getId() {
        return 961;
    }

    @Override
    public void mergeFrom(MessageReader message, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, message, panel);
    }

    @Override
    public MessageBuilder printTo(MessageBuilder out) {
        MessageSupport.print(this, out);
        return out;
    }

    @Override
    public boolean mergeField(MessageReader message, ExpandablePanel panel, int type) throws IOException {
        // Numbers 2 to 5, 7 and 8 are read; 6, 1 and any unknown number return false.
        if (type != 2) {
            if (type != 3) {
                if (type != 4) {
                    if (type != 5) {
                        if (type != 7) {
                            if (type != 8) {
                                return false;
                            }
                            if (this.authorizationTransactions == null) {
                                this.authorizationTransactions = new ArrayList<>();
                            }
                            // Each field 8 occurrence appends one transaction in arrival order;
                            // later reads never clear the list.
                            this.authorizationTransactions.add((WalletTransactionInfo) message.readMessage(panel));
                            return true;
                        }
                        if (this.balance == null) {
                            this.balance = new ArrayList<>();
                        }
                        // Same for balance: two field 7 occurrences give two Money entries.
                        this.balance.add((Money) message.readMessage(panel));
                        return true;
                    }
                    this.merchantName = message.readString();
                    return true;
                }
                this.merchantId = (EntityId) message.readMessage(panel);
                return true;
            }
            this.generationNumber = message.readInt64();
            return true;
        }
        this.walletId = (EntityId) message.readMessage(panel);
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new MessageFormatter(this, 19));
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class<?> supports) throws IOException {
        if (supports != null && !supports.equals(UpdateWallet.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateWallet.class), " does not extends ", String.valueOf(supports)));
        }
        message.writeInt(1, 961);
        // After the check above, supports is always null, so each block below runs.
        if (supports == null || supports.equals(UpdateWallet.class)) {
            supports = null;
        }
        if (supports == null) {
            EntityId value = this.walletId;
            if (value != null) {
                // EntityId.class is passed only when writeStrings is true, otherwise null; each
                // writeMessage call here follows that rule.
                message.writeMessage(2, writeStrings, writeStrings ? EntityId.class : null, value);
            } else {
                throw new MissingFieldException("UpdateWallet", "walletId");
            }
        }
        if (supports == null) {
            Long value2 = this.generationNumber;
            if (value2 != null) {
                message.writeInt64(3, value2);
            } else {
                // Required fields are checked in write order, so with walletId set but
                // generationNumber null, the type id and field 2 are already written when this
                // throws.
                throw new MissingFieldException("UpdateWallet", "generationNumber");
            }
        }
        if (supports == null) {
            EntityId value3 = this.merchantId;
            if (value3 != null) {
                message.writeMessage(4, writeStrings, !writeStrings ? null : EntityId.class, value3);
            } else {
                throw new MissingFieldException("UpdateWallet", "merchantId");
            }
        }
        if (supports == null) {
            String value4 = this.merchantName;
            if (value4 != null) {
                message.writeString(5, value4);
            } else {
                throw new MissingFieldException("UpdateWallet", "merchantName");
            }
        }
        if (supports == null) {
            ArrayList<Money> array = this.balance;
            // A null or empty list writes nothing; otherwise each Money is its own field 7.
            if (array != null) {
                for (Money value5 : array) {
                    message.writeMessage(7, writeStrings, writeStrings ? Money.class : null, value5);
                }
            }
        }
        if (supports == null) {
            ArrayList<WalletTransactionInfo> array2 = this.authorizationTransactions;
            if (array2 != null) {
                for (WalletTransactionInfo value6 : array2) {
                    message.writeMessage(8, writeStrings, writeStrings ? WalletTransactionInfo.class : null, value6);
                }
            }
        }
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("UpdateWallet{");
        // When isReady returns true, only '..}' is written and no field is printed.
        if (provider.isReady()) {
            out.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(out, provider);
            // '*' marks the four fields isInitialized requires; the lists carry none.
            printer.appendObject(2, "walletId*", this.walletId);
            printer.appendPrimitive(this.generationNumber, 3, "generationNumber*");
            printer.appendObject(4, "merchantId*", this.merchantId);
            printer.appendString(5, "merchantName*", this.merchantName);
            printer.appendList(7, "balance", this.balance);
            printer.appendList(8, "authorizationTransactions", this.authorizationTransactions);
            out.writeText("}");
        }
    }
}
