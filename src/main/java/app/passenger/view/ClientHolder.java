package app.passenger.view;

/**
 * One row of the trip's action list (TripActionsBinder binds it): the action, its time (-1 for
 * none) and the two lines shown under it.
 */
public final class ClientHolder {
    public final LoginController kind;
    public final long time;
    public final String primaryText;
    public final String secondaryText;

    public ClientHolder(LoginController kind, long time, String primaryText, String secondaryText) {
        this.kind = kind;
        this.time = time;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
