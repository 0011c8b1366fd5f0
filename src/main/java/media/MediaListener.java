package media;

/**
 * Told of a player's events by their code.
 */
public interface MediaListener {
    void onEvent(int event);
}
