package work;

/**
 * A piece of background work that must not overlap with the other work of its queue; it is run
 * through an executor, one at a time.
 */
public interface SerialTask extends Runnable {
}
