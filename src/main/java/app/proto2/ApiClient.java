package app.proto2;

/**
 * The account an AccountProfile carries (getAccount). Nothing in the tree reads its fields yet.
 */
public interface ApiClient {
}
