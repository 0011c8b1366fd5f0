package app.dialog;

/**
 * A task of the DNS-over-HTTPS fetch queue, made for one server record.
 */
public interface Fetchable {
    /** The server record the task was made for. */
    Object getConfig();
}
