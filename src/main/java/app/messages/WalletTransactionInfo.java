/*
 * Extends Money with one wallet transaction as message 263: a required transactionId (field 1),
 * timestamp (5), category (6), operation (7), balance (8) and generation (10), plus an optional
 * comment (9). writeFields, appendFields, isValid and copy first delegate to the Money part and
 * then handle these fields, while parseField consumes its own tags and passes the rest to Money.
 * The two enums travel as integer codes: writeFields sends each constant's code, and parseField
 * maps incoming numbers back through explicit switch tables.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Money;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class WalletTransactionInfo extends Money {
    /**
     * category is sent as its TransactionType code under field 6 and decoded by the switch in
     * parseField.
     */
    public TransactionType category;
    public String comment;
    public Long generation;
    public Long timestamp;
    public EntityId transactionId;
    /**
     * balance and operation start null like the other fields, so isValid is false until each has
     * been set.
     */
    public Long balance = null;
    /**
     * operation is a CardType sent as its code under field 7; parseField knows only the codes 1 to
     * 3.
     */
    public CardType operation = null;

    @Override
    public final Money copy() {
        WalletTransactionInfo walletTransactionInfo = new WalletTransactionInfo(super.copy());
        EntityId entityId = this.transactionId;
        if (entityId != null) {
            // transactionId gets its own duplicate; the remaining fields hold Long, String or enum
            // values, which are immutable, so the copy shares them.
            walletTransactionInfo.transactionId = entityId.duplicate();
        }
        walletTransactionInfo.timestamp = this.timestamp;
        walletTransactionInfo.category = this.category;
        walletTransactionInfo.operation = this.operation;
        walletTransactionInfo.balance = this.balance;
        walletTransactionInfo.comment = this.comment;
        walletTransactionInfo.generation = this.generation;
        return walletTransactionInfo;
    }

    @Override
    public final void writeFields(MessageWriter output, boolean writeMessageId0, Class cls) throws IOException {
        // Clearing cls when it names this class lets Money write its part and this class write its
        // own fields; another class is passed to Money unchanged and the fields below are skipped.
        if (cls != null && cls.equals(WalletTransactionInfo.class)) {
            cls = null;
        }
        super.writeFields(output, writeMessageId0, cls);
        if (cls == null) {
            EntityId entityId = this.transactionId;
            // Every field except comment is required; the first missing one in tag order throws
            // MissingFieldException after the Money fields and any earlier tags have already been
            // passed to output.
            if (entityId == null) {
                throw new MissingFieldException("WalletTransactionInfo", "transactionId");
            }
            // The nested class argument is EntityId only when writeMessageId0 is true.
            output.writeMessage(1, writeMessageId0, writeMessageId0 ? EntityId.class : null, entityId);
            Long l = this.timestamp;
            if (l == null) {
                throw new MissingFieldException("WalletTransactionInfo", "timestamp");
            }
            output.writeLong(5, l);
            TransactionType transactionType = this.category;
            if (transactionType == null) {
                throw new MissingFieldException("WalletTransactionInfo", "category");
            }
            // Enums go out as their code values, not as ordinals.
            output.writeEnum(6, transactionType.code);
            CardType cardType = this.operation;
            if (cardType == null) {
                throw new MissingFieldException("WalletTransactionInfo", "operation");
            }
            output.writeEnum(7, cardType.code);
            Long l2 = this.balance;
            if (l2 == null) {
                throw new MissingFieldException("WalletTransactionInfo", "balance");
            }
            output.writeLong(8, l2);
            String str = this.comment;
            // comment is optional: a null comment leaves out field 9 entirely.
            if (str != null) {
                output.writeString(9, str);
            }
            Long l3 = this.generation;
            if (l3 == null) {
                throw new MissingFieldException("WalletTransactionInfo", "generation");
            }
            output.writeLong(10, l3);
        }
    }

    @Override
    public final boolean isValid() {
        // Mirrors writeFields: everything except comment must be non-null, on top of the Money
        // checks.
        return super.isValid() && this.transactionId != null && this.timestamp != null && this.category != null && this.operation != null && this.balance != null && this.generation != null;
    }

    @Override
    public final int getId() {
        return 263;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean writeMessageId0, Class override) throws IOException {
        // Only a null override or this class writes id 263 here; any other class is handed to
        // Money.writeTo.
        if (override == null || override.equals(WalletTransactionInfo.class)) {
            output.writeInt(1, 263);
            writeFields(output, writeMessageId0, override);
            return;
        }
        super.writeTo(output, writeMessageId0, override);
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider state) {
        builder.writeText("WalletTransactionInfo{");
        // A ready state writes only the type name and "..}", skipping both Money's fields and
        // these.
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        // Money's fields print first, then this class's fields, with starred labels on the six
        // required ones.
        super.appendFields(builder, state);
        TextFieldPrinter printer = Formatter.printerFor(builder, ", ", builder, state);
        printer.appendMessage(1, "transactionId*", this.transactionId);
        printer.appendValue(this.timestamp, 5, "timestamp*");
        printer.appendValue(this.category, 6, "category*");
        printer.appendValue(this.operation, 7, "operation*");
        printer.appendValue(this.balance, 8, "balance*");
        printer.appendString(9, "comment", this.comment);
        printer.appendValue(this.generation, 10, "generation*");
        builder.writeText("}");
    }

    @Override
    public final boolean parseField(MessageReader input, ExpandablePanel context, int tag) throws IOException { // as the reader asks (MessageSupport)
        // Tag 1, the transaction id, is checked before the switch; a repeated tag 1 replaces the
        // previous id.
        if (tag == 1) {
            this.transactionId = (EntityId) input.readMessage(context);
            return true;
        }
        switch (tag) {
            case 5:
                // timestamp, balance and generation are read as longs; a repeated tag overwrites
                // the earlier value.
                this.timestamp = input.readLong();
                return true;
            case 6:
                // The number read is mapped through the table below; any value without a case,
                // such as 6 or anything above 43, leaves transactionType null.
                int valuePublicOrDefault = input.readInt();
                TransactionType transactionType = null;
                switch (valuePublicOrDefault) {
                    case 0:
                        transactionType = TransactionType.WITHDRAWAL;
                        break;
                    case 1:
                        transactionType = TransactionType.TOP_UP;
                        break;
                    case 2:
                        transactionType = TransactionType.ORDER_PAYMENT_CASH;
                        break;
                    case 3:
                        transactionType = TransactionType.ORDER_PAYMENT_CREDIT_CARD;
                        break;
                    case 4:
                        transactionType = TransactionType.SUBSCRIPTION_FEE;
                        break;
                    case 5:
                        transactionType = TransactionType.COMPANY_CHARGE;
                        break;
                    // The table resumes at 7; from here each number from 7 to 43 has exactly one
                    // case.
                    case 7:
                        transactionType = TransactionType.ADMIN_CHARGE;
                        break;
                    case 8:
                        transactionType = TransactionType.EXTRA_DRIVER_LICENSE_FEE;
                        break;
                    case 9:
                        transactionType = TransactionType.EXTRA_SERVICE_FEE;
                        break;
                    case 10:
                        transactionType = TransactionType.ORDER_FEE;
                        break;
                    case 11:
                        transactionType = TransactionType.REFUND;
                        break;
                    case 12:
                        transactionType = TransactionType.CASH_TRANSACTION_FEE;
                        break;
                    case 13:
                        transactionType = TransactionType.CREDIT_CARD_TRANSACTION_FEE;
                        break;
                    case 14:
                        transactionType = TransactionType.ORDER_PAYMENT_COUPON;
                        break;
                    case 15:
                        transactionType = TransactionType.TERMINAL_TRANSACTION_FEE;
                        break;
                    case 16:
                        transactionType = TransactionType.PAYOUT;
                        break;
                    case 17:
                        transactionType = TransactionType.ORDER_CANCEL_FEE;
                        break;
                    case 18:
                        transactionType = TransactionType.GROWTH_DRIVER_FEE;
                        break;
                    case 19:
                        transactionType = TransactionType.MERCHANT_PAYMENT;
                        break;
                    case 20:
                        transactionType = TransactionType.SUSPENDED;
                        break;
                    case 21:
                        transactionType = TransactionType.REACTIVATED;
                        break;
                    case 22:
                        transactionType = TransactionType.CREDIT_TRANSFER;
                        break;
                    case 23:
                        transactionType = TransactionType.THIRD_PARTY_TRANSACTION_FEE;
                        break;
                    case 24:
                        transactionType = TransactionType.ORDER_PAYMENT_THIRD_PARTY;
                        break;
                    case 25:
                        transactionType = TransactionType.ORDER_AUTHORIZATION_WALLET;
                        break;
                    case 26:
                        transactionType = TransactionType.ORDER_PAYMENT_WALLET;
                        break;
                    case 27:
                        transactionType = TransactionType.WALLET_TRANSACTION_FEE;
                        break;
                    case 28:
                        transactionType = TransactionType.CONVERSION;
                        break;
                    case 29:
                        transactionType = TransactionType.ORDER_PAYMENT_CORPORATE_ACCOUNT;
                        break;
                    case 30:
                        transactionType = TransactionType.VAT;
                        break;
                    case 31:
                        transactionType = TransactionType.MANUAL_CHANGE;
                        break;
                    case 32:
                        transactionType = TransactionType.ORDER_CHARGE;
                        break;
                    case 33:
                        transactionType = TransactionType.ORDER_CANCEL_FEE_CHARGE;
                        break;
                    case 34:
                        transactionType = TransactionType.ORDER_CHARGE_COMPENSATION;
                        break;
                    case 35:
                        transactionType = TransactionType.ORDER_TOP_UP_CASH;
                        break;
                    case 36:
                        transactionType = TransactionType.ORDER_TOP_UP_TERMINAL;
                        break;
                    case 37:
                        transactionType = TransactionType.ORDER_TOP_UP_CREDIT_CARD;
                        break;
                    case 38:
                        transactionType = TransactionType.ORDER_TOP_UP_THIRD_PARTY;
                        break;
                    case 39:
                        transactionType = TransactionType.ORDER_TOP_UP_CORPORATE_ACCOUNT;
                        break;
                    case 40:
                        transactionType = TransactionType.ORDER_CHANGE;
                        break;
                    case 41:
                        transactionType = TransactionType.ORDER_TOP_UP_APPLE_PAY;
                        break;
                    case 42:
                        transactionType = TransactionType.ORDER_PAYMENT_APPLE_PAY;
                        break;
                    case 43:
                        transactionType = TransactionType.APPLE_PAY_TRANSACTION_FEE;
                        break;
                }
                // category is assigned even when the lookup gave null, so an unknown number clears
                // a category read earlier and makes isValid false until it is set again.
                this.category = transactionType;
                return true;
            case 7:
                // Reuses the integer variable from the category case; only 1, 2 and 3 map to an
                // operation.
                valuePublicOrDefault = input.readInt();
                CardType cardType = null;
                switch (valuePublicOrDefault) {
                    case 1:
                        cardType = CardType.CREDIT;
                        break;
                    case 2:
                        cardType = CardType.DEBIT;
                        break;
                    case 3:
                        cardType = CardType.AUTHORIZATION;
                        break;
                }
                // As with category, an unmapped value such as 0 sets operation to null, so
                // writeFields would then throw MissingFieldException.
                this.operation = cardType;
                return true;
            case 8:
                this.balance = input.readLong();
                return true;
            case 9:
                this.comment = input.readString();
                return true;
            case 10:
                this.generation = input.readLong();
                return true;
            default:
                // Any other tag, including 2 to 4, is passed to Money's parseField.
                return super.parseField(input, context, tag);
        }
    }

    public final String toString() {
        int i = MessageSupport.INIT;
        return Logger.render(new MessageFormatter(this, 26));
    }

    /**
     * Wraps an existing Money, as copy does with the result of super.copy.
     */
    public WalletTransactionInfo(Money money) {
        super(money);
    }

    /**
     * Creates an empty instance in which every field of this class is null.
     */
    public WalletTransactionInfo() {
    }
}
