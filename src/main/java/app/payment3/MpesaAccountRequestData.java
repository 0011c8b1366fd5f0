/*
 * Extends PaymentAccountRequestData with four optional strings. writeTo writes id 1608 and then
 * calls writeFields when the target class is null or this class, and hands any other target class
 * to super.writeTo. writeFields lets the superclass write its fields first, then adds fields 2 to
 * 5 only when no other target class remains. describeTo prints the superclass fields through
 * super.describe and then its own strings.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;

public final class MpesaAccountRequestData extends PaymentAccountRequestData {
    @Nullable
    public String firstName;
    @Nullable
    public String lastName;
    @Nullable
    public String email;
    @Nullable
    public String phoneNumber;

    @Override
    public final void writeFields(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        // Clearing this class to null lets both the superclass fields and the fields below be
        // written.
        if (as_class != null && as_class.equals(MpesaAccountRequestData.class)) {
            as_class = null;
        }
        // The superclass always writes first and receives whatever target class is still set.
        super.writeFields(msg_writer, strict_types, as_class);
        // When a different target class is still set, only the superclass fields are written.
        if (as_class != null) {
            return;
        }
        if (this.firstName != null) {
            msg_writer.writeString(2, this.firstName);
        }
        if (this.lastName != null) {
            msg_writer.writeString(3, this.lastName);
        }
        if (this.email != null) {
            msg_writer.writeString(4, this.email);
        }
        if (this.phoneNumber != null) {
            msg_writer.writeString(5, this.phoneNumber);
        }
    }

    @Override
    public final boolean isInitialized() {
        // Always true here, because all four of this class's strings are optional.
        return true;
    }

    @Override
    public final int getId() {
        return MpesaAccountRequestData.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        // Writes this class's own id only for a null target or this class; every other target
        // class is passed to the superclass writeTo.
        if (as_class == null || as_class.equals(MpesaAccountRequestData.class)) {
            msg_writer.writeInt32(1, MpesaAccountRequestData.ID);
            this.writeFields(msg_writer, strict_types, as_class);
        }
        else {
            super.writeTo(msg_writer, strict_types, as_class);
        }
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder builder, @NonNull StateProvider provider) {
        builder.writeText("MpesaAccountRequestData{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // Superclass fields are printed before this class's own fields.
        super.describe(builder, provider);
        String separator = ", ";
        // The printer is built through Formatter.createPrinter with ", " as the separator.
        TextFieldPrinter printer = Formatter.createPrinter(builder, separator, builder, provider);
        printer.appendString(2, "firstName", this.firstName);
        printer.appendString(3, "lastName", this.lastName);
        printer.appendString(4, "email", this.email);
        printer.appendString(5, "phoneNumber", this.phoneNumber);
        builder.writeText("}");
    }

    @Override
    public final boolean parseField(@NonNull MessageReader reader, @Nullable ExpandablePanel _data, int field_number) throws IOException {
        switch (field_number) {
            case 2: {
                this.firstName = reader.readString();
            }
            return true;
            case 3: {
                this.lastName = reader.readString();
            }
            return true;
            case 4: {
                this.email = reader.readString();
            }
            return true;
            case 5: {
                this.phoneNumber = reader.readString();
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        MessageBuilder sb = new MessageBuilder();
        int flag = MessageSupport.flag;
        this.describeTo(sb, StateProvider.DEFAULT_MODE);
        return sb.toString();
    }

    /**
     * Package-private id, written as field 1 and returned by getId.
     */
    static final int ID = 1608;
}
