package strings;

/**
 * The booking screen's own texts (the order screen's strings, RideSession.orderStrings()): its
 * header's title and the note under the order.
 */
public interface OrderStrings {
    String headerTitle();

    String footerLabel();
}
