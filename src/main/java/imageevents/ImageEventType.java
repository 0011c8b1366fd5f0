package imageevents;

/**
 * What the document image screen reports to its presenter, in the order the presenter handles
 * them.
 */
public enum ImageEventType {
    /** Leave the screen. */
    CLOSE,
    /** An image slot with no image was picked; payload: {@link ImageSelection}. */
    ADD_IMAGE,
    /** An image slot with an image was picked; payload: {@link ImageSelection}. */
    EDIT_IMAGE,
    /** Camera or gallery was chosen (ActionFactory 1, 2, 5, 6); payload: the image source. */
    OBTAIN_IMAGE,
    /** The permission was refused for good: open the app's settings (ActionFactory 3). */
    GOTO_APP_SETTINGS,
    /** Show the selected image full size (ActionFactory 4). */
    SHOW_DOCUMENT_IMAGE,
    /** A new image was taken or picked; payload: its data. */
    IMAGE_OBTAINED,
    /** Remove the selected image (ActionFactory 7). */
    DELETE_DOCUMENT,
    /** An image came back for a slot; payload: {@link ImageSelection}. */
    IMAGE_RESTORED,
    /** Load the documents again. */
    REFRESH
}
