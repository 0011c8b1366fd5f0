/*
 * Content kinds with fixed codes, IMAGE 1 and TEXT 2.
 */
package app.payment3;

public enum ContentType {
    IMAGE(1),

    TEXT(2);

    public final int code;

    ContentType(int code) {
        this.code = code;
    }
}
