/*
 * Holds the card and billing details of a payment account request as thirteen nullable string
 * fields, and moves them between the wire format and a text form. writeTo emits a header carrying
 * message id 1488 and then calls writeFields. writeFields lets the parent class write its fields
 * first, then writes each non-null string under tags 2 to 14. readField maps the same tags back
 * onto the fields, so the tag numbers in writeFields, readField and appendFields must stay
 * aligned. toString builds the text form by calling appendFields in the default mode.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.format2.Formatter;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class CardAccountRequest extends PaymentAccountRequestData {
    public String cardNumber;
    public String city;
    public String country;
    public String cvv;
    public String email;
    public String expireMonth;
    public String expireYear;
    public String holderName;
    public String identityNumber;
    public String payerName;
    public String phoneNumber;
    public String postalCode;
    public String streetAddress;

    @Override
    public final boolean isInitialized() {
        // No field is required here, so the message reports itself initialized even when every
        // field is null.
        return true;
    }

    @Override
    public final int getId() {
        return 1488;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // A target class equal to this class is turned into null, which means "write this class's
        // own fields". Any other non-null class is passed on to the parent unchanged, and the
        // block below is then skipped.
        if (mcls != null) {
            if (mcls.equals(CardAccountRequest.class)) {
                mcls = null;
            }
        }
        // The parent's fields are written before any of this class's tags.
        super.writeFields(messageWriter, pkg, mcls);
        if (mcls == null) {
            // A null field is omitted rather than written as an empty string, so a freshly read
            // object keeps null for it.
            if (this.holderName != null) {
                messageWriter.writeString(2, this.holderName);
            }
            if (this.expireYear != null) {
                messageWriter.writeString(3, this.expireYear);
            }
            if (this.expireMonth != null) {
                messageWriter.writeString(4, this.expireMonth);
            }
            if (this.email != null) {
                messageWriter.writeString(5, this.email);
            }
            if (this.cvv != null) {
                messageWriter.writeString(6, this.cvv);
            }
            if (this.cardNumber != null) {
                messageWriter.writeString(7, this.cardNumber);
            }
            if (this.streetAddress != null) {
                messageWriter.writeString(8, this.streetAddress);
            }
            if (this.country != null) {
                messageWriter.writeString(9, this.country);
            }
            if (this.city != null) {
                messageWriter.writeString(10, this.city);
            }
            if (this.postalCode != null) {
                messageWriter.writeString(11, this.postalCode);
            }
            if (this.identityNumber != null) {
                messageWriter.writeString(12, this.identityNumber);
            }
            if (this.payerName != null) {
                messageWriter.writeString(13, this.payerName);
            }
            if (this.phoneNumber != null) {
                messageWriter.writeString(14, this.phoneNumber);
            }
        }
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // Only a non-null class other than this one is handed to the parent. With null or this
        // class, header 1 with id 1488 is written and then the fields, so writeTo(w, pkg, null)
        // produces the whole message.
        if (mcls != null && !mcls.equals(CardAccountRequest.class)) {
            super.writeTo(messageWriter, pkg, mcls);
        } else {
            messageWriter.writeHeader(1, 1488);
            writeFields(messageWriter, pkg, mcls);
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("CardAccountRequestData{");
        // When the provider reports ready, only "..}" is written and no field is listed.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // The parent's description is written inside the opening brace, before this class's
        // fields.
        super.describe(builder, provider);
        TextFieldPrinter printer = Formatter.start(builder, ", ", builder, provider);
        printer.printField(2, "holderName", this.holderName);
        printer.printField(3, "expireYear", this.expireYear);
        printer.printField(4, "expireMonth", this.expireMonth);
        printer.printField(5, "email", this.email);
        printer.printField(6, "cvv", this.cvv);
        printer.printField(7, "cardNumber", this.cardNumber);
        printer.printField(8, "streetAddress", this.streetAddress);
        printer.printField(9, "country", this.country);
        printer.printField(10, "city", this.city);
        printer.printField(11, "postalCode", this.postalCode);
        printer.printField(12, "identityNumber", this.identityNumber);
        printer.printField(13, "payerName", this.payerName);
        printer.printField(14, "phoneNumber", this.phoneNumber);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel listener, int tag) throws IOException {
        // Returns true only for tags 2 to 14, which it consumes. Any other tag returns false
        // without reading, which tells the caller the tag is not handled here. A repeated tag
        // overwrites the earlier value.
        switch (tag) {
            case 2:
                this.holderName = messageReader.readString();
                return true;
            case 3:
                this.expireYear = messageReader.readString();
                return true;
            case 4:
                this.expireMonth = messageReader.readString();
                return true;
            case 5:
                this.email = messageReader.readString();
                return true;
            case 6:
                this.cvv = messageReader.readString();
                return true;
            case 7:
                this.cardNumber = messageReader.readString();
                return true;
            case 8:
                this.streetAddress = messageReader.readString();
                return true;
            case 9:
                this.country = messageReader.readString();
                return true;
            case 10:
                this.city = messageReader.readString();
                return true;
            case 11:
                this.postalCode = messageReader.readString();
                return true;
            case 12:
                this.identityNumber = messageReader.readString();
                return true;
            case 13:
                this.payerName = messageReader.readString();
                return true;
            case 14:
                this.phoneNumber = messageReader.readString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        int i = MessageSupport.defaultFlags;
        MessageBuilder builder = new MessageBuilder();
        // The text form uses the default mode, so whether fields are listed or cut to "..}"
        // depends on what that mode reports.
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
