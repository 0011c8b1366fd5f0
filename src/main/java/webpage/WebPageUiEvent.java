package webpage;

/**
 * What the passenger does on a web page screen.
 */
public enum WebPageUiEvent {
    EXIT,
    OPEN_URL
}
