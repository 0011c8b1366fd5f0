package app.proto2;

/**
 * The outcome an AccountProfile carries (getResult). Nothing in the tree reads it yet.
 */
public interface AccountResult {
}
