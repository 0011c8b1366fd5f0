package app.queue;

import streams.StreamSubscriber;

/**
 * A stream subscriber that can also test a value through matches.
 */
public interface ObjectMatcher extends StreamSubscriber {
   public boolean matches(Object value);
}
