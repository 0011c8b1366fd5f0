/*
 * RxJava FlowableSubscriber that can also test whether a value matches.
 */
package app.queue;

import io.reactivex.rxjava3.core.FlowableSubscriber;

public interface ObjectMatcher extends FlowableSubscriber {
   public boolean matches(Object value);
}
