package swipedemo;

/**
 * Lists on which the swipe demo can be shown once.
 */
public enum DemoList {
    STOPS,
    PLACES
}
