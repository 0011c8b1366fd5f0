/*
 * Holds wallet settings: a required enabled flag and three repeated lists, top-up bonus entries,
 * debt limits and top-up limits, the last two holding Money. writeFields checks the class, writes
 * the type id and then the fields in the order 2, 4, 5, 6, throwing MissingFieldException when
 * enabled is unset; readField fills them back one field at a time, appending to the lists.
 * appendFields prints them as text, and mergeFrom and serializeTo hand the work to MessageSupport.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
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

public final class WalletSettings implements Message2 {
    /**
     * Required: isPresent is true only when it is set, and writeFields refuses to write without
     * it.
     */
    public Boolean enabled;
    /**
     * The lists start null and readField creates each one on its first element; a null or empty
     * list writes no fields.
     */
    public ArrayList<Money> debtLimit = null;
    public ArrayList<WalletTopUpBonusEntry> topUpBonuses = null;
    public ArrayList<Money> topUpLimit = null;

    @Override
    public final int getId() {
        return 975;
    }

    @Override
    public final void mergeFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeMessage(this, messageReader, expandablePanel);
    }

    @Override
    public final boolean isPresent() {
        return this.enabled != null;
    }

    /**
     * Appends this message through MessageSupport and returns the same builder so calls can be
     * chained.
     */
    @Override
    public final MessageBuilder serializeTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // With no superclass level to delegate to, any class other than null or WalletSettings is
        // rejected.
        if (cls != null && !cls.equals(WalletSettings.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(WalletSettings.class), " does not extends ", String.valueOf(cls)));
        }
        // The type id is written before enabled is checked, so a missing enabled throws after
        // output has begun.
        messageWriter.writeTypeId(1, 975);
        if (cls != null && cls.equals(WalletSettings.class)) {
            cls = null;
        }
        if (cls == null) {
            if (this.enabled != null) {
                messageWriter.writeBoolean(2, this.enabled);
                ArrayList<WalletTopUpBonusEntry> arrayList = this.topUpBonuses;
                if (arrayList != null) {
                    Iterator<WalletTopUpBonusEntry> it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Each list element becomes its own field: two bonus entries give two
                        // field-4 messages. The element class is passed only when z is true.
                        messageWriter.writeMessage(4, z, z ? WalletTopUpBonusEntry.class : null, it.next());
                    }
                }
                ArrayList<Money> arrayList2 = this.debtLimit;
                if (arrayList2 != null) {
                    Iterator<Money> it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        messageWriter.writeMessage(5, z, z ? Money.class : null, it2.next());
                    }
                }
                ArrayList<Money> arrayList3 = this.topUpLimit;
                if (arrayList3 != null) {
                    Iterator<Money> it3 = arrayList3.iterator();
                    while (it3.hasNext()) {
                        messageWriter.writeMessage(6, z, z ? Money.class : null, it3.next());
                    }
                    return;
                }
                return;
            }
            throw new MissingFieldException("WalletSettings", "enabled");
        }
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        String str;
        messageBuilder.writeText("WalletSettings{");
        // A ready provider prints "WalletSettings{..}"; otherwise each field is printed, with
        // "enabled*" marking the one required field.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
            textFieldPrinter.writeValueField(this.enabled, 2, "enabled*");
            textFieldPrinter.writeListField(4, "topUpBonuses", this.topUpBonuses);
            textFieldPrinter.writeListField(5, "debtLimit", this.debtLimit);
            textFieldPrinter.writeListField(6, "topUpLimit", this.topUpLimit);
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // Field 2 sets enabled, 4 adds a bonus entry, 5 adds to debtLimit and 6 to topUpLimit; any
        // other number returns false. Repeated fields accumulate, so reading fields 5, 5, 6 leaves
        // two debt limits and one top-up limit.
        if (i != 2) {
            ArrayList<Money> arrayList = null;
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        return false;
                    }
                    if (this.topUpLimit == null) {
                        this.topUpLimit = new ArrayList<>();
                    }
                    arrayList = this.topUpLimit;
                } else {
                    this.debtLimit = this.debtLimit == null ? new ArrayList<>() : this.debtLimit;
                    arrayList = this.debtLimit;
                }
                arrayList.add((Money) messageReader.readMessage(expandablePanel));
            } else {
                this.topUpBonuses = this.topUpBonuses == null ? new ArrayList<>() : this.topUpBonuses;
                this.topUpBonuses.add((WalletTopUpBonusEntry) messageReader.readMessage(expandablePanel));
            }
        } else {
            this.enabled = messageReader.readBoolean();
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageEnvelope indexedSupplier = new MessageEnvelope(this, 25);
        int textOptions = MessageSupport.TEXT_OPTIONS;
        return Logger.describe(indexedSupplier);
    }
}
