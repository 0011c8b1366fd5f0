package events;

/**
 * What the passenger does on the image screen.
 */
public enum ImageViewUiEvent {
    EXIT
}
