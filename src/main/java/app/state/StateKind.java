package app.state;

/**
 * The two states a foldable section is in.
 */
public enum StateKind {
    EXPANDED,
    COLLAPSED
}
