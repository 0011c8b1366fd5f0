package app.photo;

/**
 * Transitions between the photo gallery's grid, full-screen and timeline views; AnimationHelper
 * gives each its enter and exit animations.
 */
public enum GalleryTransition {
    GRID_TO_FULL_SCREEN,
    FULL_SCREEN_TO_GRID,
    GRID_TO_TIMELINE,
    TIMELINE_TO_TO_GRID,
    DEFAULT_SYSTEM,
    UNDEFINED
}
