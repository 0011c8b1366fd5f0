/*
 * Supplies one RxJava Single through fetch.
 */
package app.emulator;

import io.reactivex.rxjava3.core.Single;

public interface SingleProvider {
    Single fetch();
}
