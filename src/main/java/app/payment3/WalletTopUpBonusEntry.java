/*
 * A pair of required long values, topUpValue as field 2 and bonusValue as field 3, written under
 * type id 976 and read back one field at a time. isPresent and writeFields both demand the two
 * values; appendFields prints them marked required, and mergeFrom and serializeTo delegate to
 * MessageSupport.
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

public final class WalletTopUpBonusEntry implements Message2 {
    public Long bonusValue;
    public Long topUpValue;

    @Override
    public final int getId() {
        return 976;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeMessage(this, messageReader, expandablePanel);
    }

    @Override
    public final boolean isPresent() {
        // Both values are required; either one null makes the entry absent.
        return this.topUpValue != null && this.bonusValue != null;
    }

    @Override
    public final MessageBuilder serializeTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Only null or this class is accepted, as there is no superclass level to pass other
        // classes to.
        if (cls != null && !cls.equals(WalletTopUpBonusEntry.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(WalletTopUpBonusEntry.class), " does not extends ", String.valueOf(cls)));
        }
        // Writing follows a strict order: the type id, then topUpValue, then bonusValue. A null
        // bonusValue throws only after the type id and topUpValue were written, while a null
        // topUpValue throws before either value.
        messageWriter.writeTypeId(1, 976);
        if (cls != null && cls.equals(WalletTopUpBonusEntry.class)) {
            cls = null;
        }
        if (cls == null) {
            if (this.topUpValue == null) {
                throw new MissingFieldException("WalletTopUpBonusEntry", "topUpValue");
            }
            messageWriter.writeLong(2, this.topUpValue);
            if (this.bonusValue != null) {
                messageWriter.writeLong(3, this.bonusValue);
                return;
            }
            throw new MissingFieldException("WalletTopUpBonusEntry", "bonusValue");
        }
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        String str;
        messageBuilder.writeText("WalletTopUpBonusEntry{");
        // A ready provider gives "WalletTopUpBonusEntry{..}"; otherwise both fields print with a
        // trailing * marking them required.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.writeValueField(this.topUpValue, 2, "topUpValue*");
            textFieldPrinter.writeValueField(this.bonusValue, 3, "bonusValue*");
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // Field 2 sets topUpValue and 3 sets bonusValue; a repeat overwrites the earlier value,
        // and any other number returns false.
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            this.bonusValue = messageReader.readLong();
        } else {
            this.topUpValue = messageReader.readLong();
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageEnvelope indexedSupplier = new MessageEnvelope(this, 26);
        int textOptions = MessageSupport.TEXT_OPTIONS;
        return Logger.describe(indexedSupplier);
    }
}
