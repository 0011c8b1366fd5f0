package anim;

/**
 * The animation a screen is shown with, by kind (8: the trip screen's).
 */
public final class ScreenAnimation {
    public final int kind;

    public ScreenAnimation(int kind) {
        this.kind = kind;
    }
}
