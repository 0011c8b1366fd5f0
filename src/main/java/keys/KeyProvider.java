package keys;

/**
 * The key that picks a map marker's look: the gesture factory builds the marker's drawing from
 * its style name and this key (a label, a stop, a driver's heading).
 */
public interface KeyProvider {
}
