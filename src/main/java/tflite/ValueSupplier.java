package tflite;

/**
 * Marks the loader's value holders (memoizing trackers, null-result continuations) so that they
 * can stand in one field whatever they hold.
 */
public interface ValueSupplier {
}
