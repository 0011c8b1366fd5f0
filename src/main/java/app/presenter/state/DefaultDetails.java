package app.presenter.state;

/**
 * Pickup details filled in by default: the passenger's name and a comment.
 */
public final class DefaultDetails {
    public final String name;
    public final String text;

    public DefaultDetails(String name, String text) {
        this.name = name;
        this.text = text;
    }
}
