package core;

/**
 * A shared resource's life cycle: create builds an instance and close releases one that create
 * built.
 */
public interface PayoutStatus {
    Object create();

    void close(Object instance);
}
