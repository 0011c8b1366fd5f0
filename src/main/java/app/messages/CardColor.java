/*
 * Four card colors, each bound to a fixed integer code.
 */
package app.messages;

public enum CardColor {
    BLACK(1),
    WHITE(2),
    RED(3),
    YELLOW(4);

    public final int code;

    CardColor(int code) {
        this.code = code;
    }
}
