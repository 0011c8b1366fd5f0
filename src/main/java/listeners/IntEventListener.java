package listeners;

/**
 * Told when an event, named by its int code, starts and when it ends.
 */
public interface IntEventListener {
    void onEventStart(int event);

    void onEventEnd(int event);
}
