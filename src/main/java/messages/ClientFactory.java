package messages;

/**
 * An in-app message as handed to the in-app message logger; the logger only prints it.
 */
public class ClientFactory {
}
