/*
 * Immutable pairing of a name and a byte payload; the array is stored as passed, not copied, so
 * later writes to it show through.
 */
package app.push4;

public final class WebRequestValue {

    public final String name;
    public final byte[] data;

    public WebRequestValue(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
