package coroutines2;

/**
 * The client the factory hands out; one is built and then shared by every later call.
 */
public final class AvailabilityClient {
}
