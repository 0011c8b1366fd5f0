/*
 * Adds no members to ThrowingBiConsumer; it is the same callback under another type.
 */
package app.writer;

public interface ThrowingSink extends ThrowingBiConsumer {
}
