/*
 * Serializes and parses two repeated message lists, profiles and companies, plus a required
 * publicSignUp flag. writeTo writes id 130 as field 1, each list element as a repeated field 2 or
 * 3, and publicSignUp last as field 4. parseField creates each list the first time its field
 * arrives and appends every message read. countProfiles returns the profile count and treats an
 * absent list as 0.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;

public final class ProfilesAndCompanies implements Message2 {
    @Nullable
    public ArrayList<ProfileAndCompany> profiles;
    @Nullable
    public ArrayList<Company> companies;
    /**
     * Boxed so absence is detectable; isInitialized checks only this member.
     */
    @Nullable
    public Boolean publicSignUp;

    public ProfilesAndCompanies() {
    }

    /**
     * Returns 0 when profiles is null, otherwise the list size.
     */
    public final int countProfiles() {
        return this.profiles == null ? 0 : this.profiles.size();
    }

    @Override
    public final boolean isInitialized() {
        return this.publicSignUp != null;
    }

    @Override
    public final int getId() {
        return ProfilesAndCompanies.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(ProfilesAndCompanies.class)) {
            // Only a null target class or this exact class is accepted; any other class throws
            // RuntimeException.
            throw new RuntimeException(ProfilesAndCompanies.class + " does not extends " + as_class);
        }

        msg_writer.writeInt32(1, ProfilesAndCompanies.ID);
        if (as_class != null && as_class.equals(ProfilesAndCompanies.class)) {
            as_class = null;
        }
        if (as_class == null) {
            if (this.profiles != null) {
                // Each profile is written as its own field 2, in list order, with
                // ProfileAndCompany as the expected type under strict_types.
                for (ProfileAndCompany profile : this.profiles) {
                    Class<? extends Message2> class_ref = strict_types ? ProfileAndCompany.class : null;
                    msg_writer.writeMessage(2, strict_types, class_ref, profile);
                }
            }
            if (this.companies != null) {
                // Companies follow the same pattern as field 3, with Company as the expected type
                // under strict_types.
                for (Company company : this.companies) {
                    Class<? extends Message2> class_ref = strict_types ? Company.class : null;
                    msg_writer.writeMessage(3, strict_types, class_ref, company);
                }
            }
            // publicSignUp is checked only after both lists are written, so a missing flag throws
            // with fields 1 to 3 already in the writer.
            if (this.publicSignUp == null) {
                throw new MissingFieldException("ProfilesAndCompanies", "publicSignUp");
            }
            // Written even when false, because its presence is what isInitialized requires.
            msg_writer.writeBool(4, this.publicSignUp);
        }
    }

    @Override
    public final void mergeFrom(MessageReader _reader, @Nullable ExpandablePanel _data) throws MessageException {
        MessageSupport.mergeFrom(this, _reader, _data);
    }

    @Override
    @NonNull
    public final MessageBuilder appendTo(@NonNull MessageBuilder _mb) {
        MessageSupport.appendTo(this, _mb);
        return _mb;
    }

    @Override
    @NonNull
    public final String toString() {
        int flag = MessageSupport.flag;
        // Debug text comes from Logger.toDebugString over a MessageEnvelope wrapping this object.
        return Logger.toDebugString(new MessageEnvelope(this, 8));
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("ProfilesAndCompanies{");
        // A ready provider yields only "ProfilesAndCompanies{..}".
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        tfp.appendMessages(2, "profiles", this.profiles);
        tfp.appendMessages(3, "companies", this.companies);
        tfp.appendValue(this.publicSignUp, 4, "publicSignUp*");
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws MessageException {
        // list and object are assigned only by cases 2 and 3 and used after the switch; cases 4
        // and default return first, so they never read these variables.
        ArrayList list;
        Object object;
        switch (field_number) {
            case 2: {
                if (this.profiles == null) {
                    this.profiles = new ArrayList<ProfileAndCompany>();
                }
                list = this.profiles;
                // The cast throws ClassCastException if the nested message is not a
                // ProfileAndCompany.
                object = (ProfileAndCompany) msg_reader.readMessage(data);
                break;
            }
            case 3: {
                if (this.companies == null) {
                    this.companies = new ArrayList<Company>();
                }
                list = this.companies;
                // The cast throws ClassCastException if the nested message is not a Company.
                object = (Company) msg_reader.readMessage(data);
                break;
            }
            case 4: {
                this.publicSignUp = msg_reader.readBool();
                return true;
            }
            default: {
                return false;
            }
        }
        // Shared tail for cases 2 and 3: appends the message to whichever list was chosen, keeping
        // arrival order.
        list.add(object);
        return true;
    }

    /**
     * Package-private id, written as field 1 and returned by getId.
     */
    static final int ID = 130;
}
