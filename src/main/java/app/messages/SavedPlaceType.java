/*
 * Two saved place kinds, HOME and WORK, valued 1 and 2.
 */
package app.messages;

public enum SavedPlaceType {
    HOME(1),
    WORK(2);

    public final int value;

    private SavedPlaceType(int value) {
        this.value = value;
    }
}
