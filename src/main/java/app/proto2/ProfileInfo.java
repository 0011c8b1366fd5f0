package app.proto2;

/**
 * The profile an AccountProfile carries (getProfile). Nothing in the tree reads its fields yet.
 */
public interface ProfileInfo {
}
