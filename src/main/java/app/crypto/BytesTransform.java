/*
 * A single-method contract mapping one byte array to another.
 */
package app.crypto;

public interface BytesTransform {
    byte[] transform(byte[] bytes);
}
