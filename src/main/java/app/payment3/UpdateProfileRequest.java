/*
 * Carries a profile update request as message type 138, with a required user at tag 3 and an
 * optional phone code at tag 4. writeTo rejects a parentType other than this class, writes the id,
 * requires user, and then writes phoneCode only when it is set. parseField reads tags 3 and 4 back
 * and returns false for any other tag. describeTo renders both fields, flagging user with an
 * asterisk.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.logging.Logger;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class UpdateProfileRequest implements Message2 {
    public User user;                            //3     REQUIRED
    public String phoneCode;                     //4


    @Override
    public final boolean isInitialized() {
        // Both this check and the one in writeTo depend on user alone.
        return user != null;
    }

    @Override
    public final int getId() {
        return 138;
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
        if (parentType != null && !parentType.equals(UpdateProfileRequest.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateProfileRequest.class), " does not extends ", String.valueOf(parentType)));
        w.writeId(1, 138);
        if (parentType != null && parentType.equals(UpdateProfileRequest.class)) parentType = null;
        if (parentType != null) return;
        if (user == null)
            throw new MissingFieldException("UpdateProfileRequest", "user");
        // The user is written with a null class argument regardless of nameMode.
        w.writeMessage(3, nameMode,  null, user);
        if(phoneCode != null) w.writeString(4, phoneCode);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("UpdateProfileRequest{");
        final String close;
        // Ready flags shorten the text to "UpdateProfileRequest{..}".
        if (flags.isReady()) {
            close = "..}";
        } else {
            final TextFieldPrinter p = new TextFieldPrinter(sb, flags);
            p.printMessage(3,"user*", user);
            p.printString(4,"phoneCode", phoneCode);
            close = "}";
        }
        sb.writeText(close);
    }

    @Override
    public final boolean parseField(MessageReader r, ExpandablePanel $view, int tagNo) throws IOException {
        switch (tagNo) {
            case 3: this.user = (User) r.readMessage($view); break;
            case 4: this.phoneCode = r.readString(); break;
            default:
                // Unlisted tags return false without reading from r.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return Logger.format(new MessageEnvelope(this, 22));
    }

}
