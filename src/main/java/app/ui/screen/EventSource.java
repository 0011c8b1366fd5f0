/*
 * Exposes a presenter's events as an Observable for subscribers.
 */
package app.ui.screen;

import io.reactivex.rxjava3.core.Observable;

public interface EventSource {
   Observable events();
}
