package demo;

/**
 * Lists on which the swipe demo can be shown once. The key names the list in the preference that
 * records the demo as seen, "DEMO_SWIPE_FOR_" + key + "_LIST".
 */
public enum DemoList {
    STOPS("STOPS"),
    PLACES("PLACES"),
    /** The saved cards list (the cards screen). */
    CARDS("CARDS");

    public final String key;

    DemoList(String key) {
        this.key = key;
    }
}
