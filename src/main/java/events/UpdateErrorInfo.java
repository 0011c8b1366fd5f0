package events;

import app.payment3.ContactType;
import app.payment3.ProfileError;

/**
 * A failed account update, with the kind of contact (phone or e-mail) whose change was pending.
 */
public final class UpdateErrorInfo {
    public final ProfileError error;
    public final ContactType contactType;

    public UpdateErrorInfo(ProfileError error, ContactType contactType) {
        this.error = error;
        this.contactType = contactType;
    }
}
