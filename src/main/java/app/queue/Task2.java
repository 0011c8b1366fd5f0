/*
 * Marker subtype of Callable that adds no members of its own.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface Task2 extends Callable {
}
