package media;

/**
 * Looks up the value stored for a key pair, and supplies the current value of what it routes to.
 */
public interface NavigationRouter {
    String lookup(String first, String second);

    Object supply();
}
