/*
 * Extends PaymentAccount with card details under type id 1178, of which only oldIsDefault (tag 6)
 * is required. Writing emits the id, the inherited fields, then tag 6, followed by the optional
 * tags 11, 12, 14 to 19 and 21. Reading handles these same tags and passes the rest, including 13
 * and 20, to PaymentAccount. isInitialized adds the oldIsDefault check to the inherited one.
 */
package app.payment2;

import app.payment3.CardType2;
import java.io.IOException;

import app.request.ExpandablePanel;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import adapter.ToStringAdapter;
import app.text.format.MessageBuilder;

public final class CardAccount extends PaymentAccount {
    public String card3dsUrl;
    public String encrypted3dsPageBody;
    public String formattedName;
    public String holderName;
    /**
     * This is a primitive, so false and absent cannot be told apart; writeFields emits tag 15 only
     * when the value is true.
     */
    public boolean oldCvvRequired;
    public String oldDisplayName;
    public String oldExpireMonth;
    public String oldExpireYear;
    /**
     * Boxed so that an unset value is null; it is the one field this class requires.
     */
    public Boolean oldIsDefault;
    /**
     * Sent as its networkCode and read back through CardType2.fromCode.
     */
    public CardType2 oldType;

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls != null && cls.equals(CardAccount.class)) {
            cls = null;
        }
        super.writeFields(messageWriter, z, cls);
        // When cls names some other class, it is still non-null here and none of this class's
        // fields are written.
        if (cls == null) {
            Boolean bool = this.oldIsDefault;
            // oldIsDefault is checked before any optional field. When it is null, the inherited
            // fields have already been written by the time MissingFieldException is thrown.
            if (bool != null) {
                messageWriter.writeBool(6, bool.booleanValue());
                String str = this.oldDisplayName;
                if (str != null) {
                    messageWriter.writeString(11, str);
                }
                String str2 = this.formattedName;
                if (str2 != null) {
                    messageWriter.writeString(12, str2);
                }
                CardType2 cardBrand = this.oldType;
                if (cardBrand != null) {
                    // The enum goes out as its networkCode rather than its ordinal.
                    messageWriter.writeEnum(14, cardBrand.networkCode);
                }
                boolean cvvRequired = this.oldCvvRequired;
                // Since only true is written, a decoded false and a field that was never sent both
                // leave oldCvvRequired false.
                if (cvvRequired) {
                    messageWriter.writeBool(15, cvvRequired);
                }
                String str3 = this.holderName;
                if (str3 != null) {
                    messageWriter.writeString(16, str3);
                }
                String str4 = this.oldExpireYear;
                if (str4 != null) {
                    messageWriter.writeString(17, str4);
                }
                String str5 = this.oldExpireMonth;
                if (str5 != null) {
                    messageWriter.writeString(18, str5);
                }
                String str6 = this.card3dsUrl;
                if (str6 != null) {
                    messageWriter.writeString(19, str6);
                }
                String str7 = this.encrypted3dsPageBody;
                if (str7 != null) {
                    messageWriter.writeString(21, str7);
                    return;
                }
                return;
            }
            throw new MissingFieldException("ApiCardAccount", "oldIsDefault");
        }
    }

    @Override
    public final boolean isInitialized() {
        // Returns false as soon as the superclass is incomplete, before checking oldIsDefault;
        // only a complete base plus a non-null oldIsDefault returns true.
        if (!super.isInitialized() || this.oldIsDefault == null) {
            return false;
        }
        return true;
    }

    @Override
    public final int getId() {
        return 1178;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls == null || cls.equals(CardAccount.class)) {
            messageWriter.writeInt(1, 1178);
            writeFields(messageWriter, z, cls);
            return;
        }
        // Any class other than null or CardAccount is passed up to PaymentAccount.writeTo.
        super.writeTo(messageWriter, z, cls);
    }

    @Override
    public final void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiCardAccount{");
        String str;
        // When ready, the body collapses to .. and neither inherited nor own fields are printed.
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            super.appendTo(messageBuilder, stateProvider);
            TextFieldPrinter printer = Formatter.createPrinter(messageBuilder, ", ", messageBuilder, stateProvider);
            // Labels follow tag order; the asterisk on oldIsDefault marks the one field
            // isInitialized requires at this level.
            printer.printValue(this.oldIsDefault, 6, "oldIsDefault*");
            printer.printString(11, "oldDisplayName", this.oldDisplayName);
            printer.printString(12, "formattedName", this.formattedName);
            printer.printValue(this.oldType, 14, "oldType");
            printer.printValue(this.oldCvvRequired, 15, "oldCvvRequired");
            printer.printString(16, "holderName", this.holderName);
            printer.printString(17, "oldExpireYear", this.oldExpireYear);
            printer.printString(18, "oldExpireMonth", this.oldExpireMonth);
            printer.printString(19, "card3dsUrl", this.card3dsUrl);
            printer.printString(21, "encrypted3dsPageBody", this.encrypted3dsPageBody);
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel readContext, int i) throws IOException {
        // Tags are matched as 6, 21, 11, 12, then 14 to 19; tag 13, tag 20 and any other tag go to
        // the superclass.
        if (i != 6) {
            if (i != 21) {
                if (i != 11) {
                    if (i != 12) {
                        switch (i) {
                            case 14:
                                // An unknown brand code depends on CardType2.fromCode, which is
                                // not part of this class.
                                this.oldType = CardType2.fromCode(messageReader.readInt());
                                return true;
                            case 15:
                                this.oldCvvRequired = messageReader.readBool();
                                return true;
                            case 16:
                                this.holderName = messageReader.readString();
                                return true;
                            case 17:
                                this.oldExpireYear = messageReader.readString();
                                return true;
                            case 18:
                                this.oldExpireMonth = messageReader.readString();
                                return true;
                            case 19:
                                this.card3dsUrl = messageReader.readString();
                                return true;
                            default:
                                return super.readField(messageReader, readContext, i);
                        }
                    } else {
                        this.formattedName = messageReader.readString();
                        return true;
                    }
                } else {
                    this.oldDisplayName = messageReader.readString();
                    return true;
                }
            } else {
                this.encrypted3dsPageBody = messageReader.readString();
                return true;
            }
        } else {
            // Boxing the decoded bool makes oldIsDefault non-null, so a message carrying tag 6
            // passes this class's part of isInitialized even when the value is false.
            this.oldIsDefault = Boolean.valueOf(messageReader.readBool());
            return true;
        }
    }

    @Override
    public final String toString() {
        ToStringAdapter toStringSource = new ToStringAdapter(9, this);
        int flags = MessageSupport.flags;
        return Logger.toDisplayString(toStringSource);
    }
}
