/*
 * Holds a passenger account's profile as message type 170 and converts it between a tagged wire
 * form, a field-by-field reader and readable text. writeTo emits the type id under tag 1 and then
 * the fields under tags 2 to 7, skipping null strings and a false passwordAuthEnabled. parseField
 * maps those same tags back onto the fields, and describeTo renders them for toString.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class AccountInfo implements Message2 {
    public String fullName;                      //2
    public String imageUrl;                      //3
    public String phone;                         //4
    public String email;                         //5
    public String unverifiedEmail;               //6
    /**
     * Written only when true, so to a reader a missing tag 7 and a false value look the same.
     */
    public boolean passwordAuthEnabled;          //7
    /**
     * The passenger's region and brand, as the cancel-order screen picks the support e-mail's
     * subject by; this version's message doesn't carry them, so they stay null unless set.
     */
    public EntityId regionId;
    public EntityId brandId;

    @Override
    public final boolean isInitialized() {
        // No field is required, so every instance counts as complete, even one whose fields are
        // all null.
        return true;
    }

    @Override
    public final int getId() {
        return 170;
    }


    @Override
    public final void mergeFrom(final MessageReader r, ExpandablePanel $view) throws MessageException {
        MessageSupport.mergeFrom(this, r, $view);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder _b) {
        MessageSupport.appendTo(this, _b);
        return _b;
    }


    @Override
    public final void writeTo(final MessageWriter w, final boolean nameMode, Class parentType) throws IOException {
        // A non-null parentType must be this class itself; any other class throws before anything
        // is written.
        if (parentType != null && !parentType.equals(AccountInfo.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(AccountInfo.class), " does not extends ", String.valueOf(parentType)));
        w.writeId(1, 170);
        // Once the check above passes, parentType is either null or this class. Clearing it here
        // means the return below never fires, so the fields always follow the id.
        if (parentType != null && parentType.equals(AccountInfo.class)) parentType = null;
        if (parentType != null) return;
        if(fullName != null) w.writeString(2, fullName);
        if(imageUrl != null) w.writeString(3, imageUrl);
        if(phone != null) w.writeString(4, phone);
        if(email != null) w.writeString(5, email);
        if(unverifiedEmail != null) w.writeString(6, unverifiedEmail);
        if(passwordAuthEnabled) w.writeBool(7, passwordAuthEnabled);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("AccountInfo{");
        final String close;
        // Ready flags cut the text to "AccountInfo{..}" with no fields.
        if (flags.isReady()) {
            close = "..}";
        } else {
            final TextFieldPrinter p = new TextFieldPrinter(sb, flags);
            p.printString(2,"fullName", fullName);
            p.printString(3,"imageUrl", imageUrl);
            p.printString(4,"phone", phone);
            p.printString(5,"email", email);
            p.printString(6,"unverifiedEmail", unverifiedEmail);
            p.printBoolean(passwordAuthEnabled,7,"passwordAuthEnabled");
            close = "}";
        }
        sb.writeText(close);
    }

    @Override
    public final boolean parseField(MessageReader r, ExpandablePanel $view, int tagNo) throws IOException {
        switch (tagNo) {
            case 2: this.fullName = r.readString(); break;
            case 3: this.imageUrl = r.readString(); break;
            case 4: this.phone = r.readString(); break;
            case 5: this.email = r.readString(); break;
            case 6: this.unverifiedEmail = r.readString(); break;
            case 7: this.passwordAuthEnabled = r.readBoolean(); break;
            default:
                // Any tag not listed returns false without reading from r, leaving that tag to the
                // caller.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        MessageBuilder sb = new MessageBuilder();
        // Uses the default provider, so whether any fields appear depends on its isReady result.
        describeTo(sb, StateProvider.DEFAULT);
        return sb.toString();
    }

}
