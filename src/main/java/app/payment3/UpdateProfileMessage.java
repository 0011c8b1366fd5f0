/*
 * Carries a profile update as message type 144: a required user, an optional restriction, and
 * account name and image fields under tags 1000 and 1001. writeTo validates parentType and writes
 * the id. It then throws MissingFieldException if user is null; otherwise it writes the present
 * fields in tag order 2, 3, 1000, 1001. parseField reads the same tags back, and isInitialized
 * reports whether user is set.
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

public final class UpdateProfileMessage implements Message2 {
    public User user;                             //2     REQUIRED
    public ProfileRestriction restriction;       //3
    public String accountFullName;               //1000
    public String accountImageUrl;               //1001


    @Override
    public final boolean isInitialized() {
        // Only user is required; restriction and the two account fields may be missing.
        return user != null;
    }


    @Override
    public final int getId() {
        return 144;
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
        if (parentType != null && !parentType.equals(UpdateProfileMessage.class))
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateProfileMessage.class), " does not extends ", String.valueOf(parentType)));
        w.writeId(1, 144);
        // A parentType equal to this class is treated as null, so once the check above passes the
        // fields are always written.
        if (parentType != null && parentType.equals(UpdateProfileMessage.class)) parentType = null;
        if (parentType != null) return;
        if (user == null)
            throw new MissingFieldException("UpdateProfileMessage", "user");
        // The user message always gets null as its class argument, even in name mode, unlike
        // restriction below.
        w.writeMessage(2, nameMode,  null, user);
        if (restriction != null) {
            w.writeMessage(3, nameMode, nameMode ? ProfileRestriction.class : null, restriction);
        }
        if(accountFullName != null) w.writeString(1000, accountFullName);
        if(accountImageUrl != null) w.writeString(1001, accountImageUrl);
    }

    @Override
    public final void describeTo(final MessageBuilder sb, final StateProvider flags) {
        sb.writeText("UpdateProfileMessage{");
        final String close;
        // Ready flags shorten the text to "UpdateProfileMessage{..}".
        if (flags.isReady()) {
            close = "..}";
        } else {
            final TextFieldPrinter p = new TextFieldPrinter(sb, flags);
            p.printMessage(2,"user*", user);
            p.printMessage(3,"restriction", restriction);
            p.printString(1000,"accountFullName", accountFullName);
            p.printString(1001,"accountImageUrl", accountImageUrl);
            close = "}";
        }
        sb.writeText(close);
    }

    @Override
    public final boolean parseField(MessageReader r, ExpandablePanel $view, int tagNo) throws IOException {
        switch (tagNo) {
            case 2: this.user = (User) r.readMessage($view); break;
            case 3: this.restriction = (ProfileRestriction) r.readMessage($view); break;
            case 1000: this.accountFullName = r.readString(); break;
            case 1001: this.accountImageUrl = r.readString(); break;
            default:
                // Unlisted tags return false without reading from r.
                return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Text comes from Logger.format on a MessageEnvelope holding this message and the argument
        // 21.
        return Logger.format(new MessageEnvelope(this, 21));
    }

}
