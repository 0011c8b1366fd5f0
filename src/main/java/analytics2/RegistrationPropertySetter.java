/*
 * Consumer that adds registration details to an event only when registration is true; otherwise
 * the event is left unchanged.
 */
package analytics2;

import java.util.function.Consumer;

public final class RegistrationPropertySetter implements Consumer<AnalyticsEvent> {

    public final boolean registration;
    public final boolean emailAdded;
    public final boolean refcodeAdded;
    public final int requestAttempt;

    /**
     * Argument order differs from field order: requestAttempt comes before refcodeAdded.
     */
    public RegistrationPropertySetter(boolean registration, boolean emailAdded, int requestAttempt, boolean refcodeAdded) {
        this.registration = registration;
        this.emailAdded = emailAdded;
        this.refcodeAdded = refcodeAdded;
        this.requestAttempt = requestAttempt;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        if (registration) {
            event.putObject(emailAdded, "email_added");
            event.putObject(refcodeAdded, "refcode_added");
            // Stored directly as a number, so attempt 3 becomes 3.0, while both flags become
            // strings.
            event.numericProps.put("request_attempt", (double) requestAttempt);
        }
    }
}
