package app.passenger.view;

/**
 * A row of the trip details screen's stop list as its binder reads it (TripActionsBinder; StopItem
 * is one): the stop's kind, its time (-1 for none) and the two lines of its address.
 */
public abstract class ClientHolder {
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
