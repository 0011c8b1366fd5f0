package screen;

/**
 * Something that can be closed when a flag tells it to (DispatchConsumer kind 27 closes it when
 * the emitted flag is true).
 */
public interface CloseHandler {
    void close();
}
