/*
 * Coupon message with type id 271 that adds a required company name and an optional logo URL to
 * the fields of BaseCoupon. Writing runs writeTo, then writeFields, which writes the base fields
 * first and then fields 20 and 21. Reading handles 20 and 21 and passes every other field number
 * to the base class. A null companyName makes writing throw MissingFieldException, makes
 * isInitialized false, and is marked with an asterisk in the text form.
 */
package app.messages;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class ClientCoupon extends BaseCoupon {
    public String companyName;
    public String companyLogoUrl;

    @Override
    public int getId() {
        return 271;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean inner, Class<?> s) throws IOException {
        // A null target or this class writes the message as itself: the id 271 under field 1, then
        // all fields. Any other target goes to BaseCoupon.writeTo, and fields 20 and 21 are not
        // written on that path.
        if (s == null || s.equals(ClientCoupon.class)) {
            writer.writeInt(1, 271);
            writeFields(writer, inner, s);
        } else {
            super.writeTo(writer, inner, s);
        }
    }

    @Override
    public void writeFields(MessageWriter writer, boolean inner, Class<?> s) throws IOException {
        // The target is reset to null when it names this class, so the base class writes all of
        // its fields and the block below writes fields 20 and 21. A target naming another class
        // leaves them out.
        if (s != null && s.equals(ClientCoupon.class)) s = null;
        super.writeFields(writer, inner, s);
        if (s == null) {
            if (this.companyName != null) {
                writer.writeString(20, this.companyName);
            } else {
                throw new MissingFieldException("ClientCoupon", "companyName");
            }
            if (this.companyLogoUrl != null) {
                writer.writeString(21, this.companyLogoUrl);
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int fieldNumber) throws IOException {
        switch (fieldNumber) {
            case 20:
                this.companyName = reader.readString();
                break;
            case 21:
                this.companyLogoUrl = (String) reader.readString();
                break;
            default:
                // Unknown numbers go to the base class, so its result decides whether the field
                // counts as consumed.
                return super.readField(reader, panel, fieldNumber);
        }
        return true;
    }

    @Override
    public String toString() {
        MessageDispatcher2 dispatcher = new MessageDispatcher2(this, 21);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(dispatcher);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("ClientCoupon{");
        // When the policy reports ready, only the short form ClientCoupon{..} is written and no
        // field values are printed.
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendFields(builder, policy);
            TextFieldPrinter fieldPrinter = Formatter.appendSeparated(builder, ", ", builder, policy);
            fieldPrinter.printString(20, "companyName*", this.companyName);
            fieldPrinter.printString(21, "companyLogoUrl", this.companyLogoUrl);
            builder.writeText("}");
        }
    }

    @Override
    public boolean isInitialized() {
        return super.isInitialized() && (this.companyName != null);
    }
}
