package app.photo;

/**
 * Outline that a picked photo is cropped to.
 */
public enum CropShape {
    RECTANGLE,
    CIRCLE
}
