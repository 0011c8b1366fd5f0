/*
 * Extends the card info message with token, CVV, 3-D Secure, money and account fields, and
 * serializes the whole as message type 159. writeTo either writes this type's id and fields, or,
 * for any other parentType, defers wholly to the superclass. writeFields writes the inherited
 * fields before this class's tags 6 to 42, and describeTo prints the inherited part first in the
 * same way. parseField claims this class's tags and passes all others to the superclass's
 * readField.
 */
package app.payment3;

import app.core3.TextFieldPrinter;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.logging.Logger;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.MessageReader;

public final class CreditCard extends CreditCardInfo {
    public String cvv;                           //6
    public String token;                         //7
    public String customerId;                    //8
    public EntityId profileId;                   //12
    public String oldExpireYear;                 //21
    public String oldExpireMonth;                //22
    public String cardTypeName;                  //24
    /**
     * Raw list that parseField fills with StringEntry messages. writeFields casts each element to
     * StringEntry, so an element of any other type would throw ClassCastException when written.
     */
    public ArrayList additionalData;             //30
    public User user;                            //31
    public boolean is3dsUsed;                    //32
    public String externalResponse;              //33
    public String card3dsPageBody;               //34
    public EntityId accountId;                   //35
    public Money voidMoney;                      //36
    public Money refundMoney;                    //37
    public EntityId obsoleteWalletId;            //40
    public byte[] responseData;                  //42


    @Override
    public final void writeFields(MessageWriter w, final boolean nameMode, Class parentType) throws IOException {
        // A parentType naming this class is cleared, so the superclass writes its fields and this
        // class's fields follow. Any other non-null parentType is passed up, and this method then
        // returns after the superclass part.
        if (parentType != null && parentType.equals(CreditCard.class)) parentType = null;

        super.writeFields(w, nameMode, parentType);
        if (parentType != null) return;
        if(cvv != null) w.writeString(6, cvv);
        if(token != null) w.writeString(7, token);
        if(customerId != null) w.writeString(8, customerId);
        // EntityId.class goes along as the class argument only in name mode, otherwise null. The
        // user at tag 31 always gets null.
        if(profileId != null) w.writeMessage(12, nameMode,  nameMode?EntityId.class:null, profileId);
        if(oldExpireYear != null) w.writeString(21, oldExpireYear);
        if(oldExpireMonth != null) w.writeString(22, oldExpireMonth);
        if(cardTypeName != null) w.writeString(24, cardTypeName);
        // Each element becomes its own tag-30 message, in list order; an empty list writes
        // nothing.
        if(additionalData != null) for(StringEntry value:(ArrayList<StringEntry>) additionalData) w.writeMessage(30, nameMode,  nameMode?StringEntry.class:null, value);
        if(user != null) w.writeMessage(31, nameMode,  null, user);
        // A false flag writes nothing, so a reader keeps its default of false.
        if(is3dsUsed) w.writeBool(32, is3dsUsed);
        if(externalResponse != null) w.writeString(33, externalResponse);
        if(card3dsPageBody != null) w.writeString(34, card3dsPageBody);
        if(accountId != null) w.writeMessage(35, nameMode,  nameMode?EntityId.class:null, accountId);
        if(voidMoney != null) w.writeMessage(36, nameMode,  nameMode?Money.class:null, voidMoney);
        if(refundMoney != null) w.writeMessage(37, nameMode,  nameMode?Money.class:null, refundMoney);
        if(obsoleteWalletId != null) w.writeMessage(40, nameMode,  nameMode?EntityId.class:null, obsoleteWalletId);
        if(responseData != null) w.writeBytes(42, responseData);
    }

    @Override
    public final int getId() {
        return 159;
    }

    @Override
    public final void writeTo(MessageWriter w, final boolean nameMode, Class parentType) throws IOException {
    	// For example, writeTo(w, false, null) writes 159 under tag 1 and then calls writeFields
    	// with null, which writes both the inherited fields and this class's own.
    	if (parentType == null || parentType.equals(CreditCard.class)) {
            w.writeId(1, 159);
            writeFields(w, nameMode, parentType);
            return;
        }

        // Any other parentType is handed to the superclass's writeTo. On this path neither this
        // class's id nor its fields are written.
        super.writeTo(w, nameMode, parentType);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("CreditCard{");
        // A ready provider cuts the text to "CreditCard{..}" and skips both the inherited and the
        // own fields.
        if (flags.isReady()) {
            sb.writeText("..}");
            return;
        }

        // The inherited fields are appended before this class's printer is built, so they come
        // first in the text.
        super.appendTo(sb, flags);
        final TextFieldPrinter p = Formatter.createPrinter(sb,", ",sb,flags);
        p.printString(6,"cvv", cvv);
        p.printString(7,"token", token);
        p.printString(8,"customerId", customerId);
        p.printMessage(12, "profileId", profileId);
        p.printString(21,"oldExpireYear", oldExpireYear);
        p.printString(22,"oldExpireMonth", oldExpireMonth);
        p.printString(24,"cardTypeName", cardTypeName);
        p.printList(30,"additionalData", additionalData);
        p.printMessage(31,"user", user);
        p.printBoolean(is3dsUsed,32,"is3dsUsed");
        p.printString(33,"externalResponse", externalResponse);
        p.printString(34,"card3dsPageBody", card3dsPageBody);
        p.printMessage(35, "accountId", accountId);
        p.printMessage(36,"voidMoney", voidMoney);
        p.printMessage(37,"refundMoney", refundMoney);
        p.printMessage(40,"obsoleteWalletId", obsoleteWalletId);
        p.printBytes(responseData,42,"responseData");
        sb.writeText("}");
    }

    @Override
    public final boolean parseField(MessageReader r, ExpandablePanel $view, int tagNo) throws IOException {
        switch (tagNo) {
            case 6: this.cvv = r.readString(); break;
            case 7: this.token = r.readString(); break;
            case 8: this.customerId = r.readString(); break;
            case 12: this.profileId = (EntityId) r.readMessage($view); break;
            case 21: this.oldExpireYear = r.readString(); break;
            case 22: this.oldExpireMonth = r.readString(); break;
            case 24: this.cardTypeName = r.readString(); break;
            case 30: {
                // The list is created on the first tag-30 entry, so a message without that tag
                // keeps additionalData null. Repeated tags add to the list rather than replace it.
                if (this.additionalData == null) this.additionalData = new ArrayList();
                this.additionalData.add((StringEntry) r.readMessage($view));
                break;
            }
            case 31: this.user = (User) r.readMessage($view); break;
            case 32: this.is3dsUsed = r.readBoolean(); break;
            case 33: this.externalResponse = r.readString(); break;
            case 34: this.card3dsPageBody = r.readString(); break;
            case 35: this.accountId = (EntityId) r.readMessage($view); break;
            case 36: this.voidMoney = (Money) r.readMessage($view); break;
            case 37: this.refundMoney = (Money) r.readMessage($view); break;
            case 40: this.obsoleteWalletId = (EntityId) r.readMessage($view); break;
            case 42: this.responseData = r.readBytes(); break;
            default:
                // Tags this class does not own go to the superclass's readField, and its result
                // decides whether the tag was recognised.
                return super.readField(r, $view, tagNo);
        }
        return true;
    }

    @Override
    public final String toString() {
        // Text comes from Logger.format on a TypedMessageWriter wrapping this message with the
        // argument 19, rather than from describeTo directly.
        return Logger.format(new TypedMessageWriter(this, 19));
    }

}
