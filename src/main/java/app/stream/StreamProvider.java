/*
 * Exposes a typed RxJava Observable of items through observeItems.
 */
package app.stream;

import io.reactivex.rxjava3.core.Observable;

public interface StreamProvider<T> {
    Observable<T> observeItems();
}
