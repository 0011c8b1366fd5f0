/*
 * Builds a wallet top-up request: the wallet and card ids, the amount as Money, and an optional
 * cvv string, as fields 2 to 5 under type id 964. writeFields rejects foreign classes, then writes
 * the fields in number order and throws MissingFieldException at the first required one that is
 * null; readField sets them back one field at a time, and appendFields prints them with the
 * required ones marked *. mergeFrom and serializeTo delegate to MessageSupport.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class WalletTopUpRequest implements Message2 {
    public EntityId cardId;
    /**
     * Optional; a null cvv writes no field 5.
     */
    public String cvv;
    /**
     * Required amount, written as field 4.
     */
    public Money money;
    public EntityId walletId;

    @Override
    public final int getId() {
        return 964;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeMessage(this, messageReader, expandablePanel);
    }

    @Override
    public final boolean isPresent() {
        // True only when walletId, cardId and money are all set; cvv plays no part.
        return (this.walletId == null || this.cardId == null || this.money == null) ? false : true;
    }

    @Override
    public final MessageBuilder serializeTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // There is no superclass level here, so a class other than null or WalletTopUpRequest is
        // an error.
        if (cls != null && !cls.equals(WalletTopUpRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(WalletTopUpRequest.class), " does not extends ", String.valueOf(cls)));
        }
        messageWriter.writeTypeId(1, 964);
        Class<?> cls2 = null;
        if (cls != null && cls.equals(WalletTopUpRequest.class)) {
            cls = null;
        }
        if (cls == null) {
            // Required fields are checked as they are written, so a request with walletId and
            // cardId but no money writes the type id, field 2 and field 3 before throwing for
            // money.
            if (this.walletId != null) {
                // Nested messages get their class only when z is true.
                cls = z ? EntityId.class : null;
                messageWriter.writeMessage(2, z, cls, this.walletId);
                if (this.cardId != null) {
                    cls = z ? EntityId.class : null;
                    messageWriter.writeMessage(3, z, cls, this.cardId);
                    if (this.money != null) {
                        cls2 = z ? Money.class : null;
                        messageWriter.writeMessage(4, z, cls2, this.money);
                        String str = this.cvv;
                        if (str != null) {
                            messageWriter.writeString(5, str);
                            return;
                        }
                        return;
                    }
                    throw new MissingFieldException("WalletTopUpRequest", "money");
                }
                throw new MissingFieldException("WalletTopUpRequest", "cardId");
            }
            throw new MissingFieldException("WalletTopUpRequest", "walletId");
        }
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        String str;
        messageBuilder.writeText("WalletTopUpRequest{");
        // A ready provider yields "WalletTopUpRequest{..}"; otherwise all four fields print, with
        // walletId, cardId and money marked *.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.writeMessageField(2, "walletId*", this.walletId);
            textFieldPrinter.writeMessageField(3, "cardId*", this.cardId);
            textFieldPrinter.writeMessageField(4, "money*", this.money);
            textFieldPrinter.writeStringField(5, "cvv", this.cvv);
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Fields 2 and 3 read EntityId messages, 4 a Money message and 5 a string; any other
        // number returns false, and a repeated field replaces the earlier value.
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return false;
                    }
                    this.cvv = messageReader.readString();
                } else {
                    this.money = (Money) messageReader.readMessage(expandablePanel);
                }
            } else {
                this.cardId = (EntityId) messageReader.readMessage(expandablePanel);
            }
        } else {
            this.walletId = (EntityId) messageReader.readMessage(expandablePanel);
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageEnvelope indexedSupplier = new MessageEnvelope(this, 27);
        int textOptions = MessageSupport.TEXT_OPTIONS;
        return Logger.describe(indexedSupplier);
    }
}
