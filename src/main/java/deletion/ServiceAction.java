package deletion;

/**
 * The user info screen's delete-profile action: kind selects it, source is the service holder
 * that sends the delete request, and holder keeps what runs once the profile is deleted.
 */
public final class ServiceAction {
    public final int kind;
    public final Object source;
    public final Object holder;

    public ServiceAction(int kind, Object source, Object holder) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
    }
}
