/*
 * Provides RxJava streams for origins and for destinations, each through its own method.
 */
package app.region;

import io.reactivex.rxjava3.core.Observable;

public interface RegionObservables {
    Observable observeOrigins();

    Observable observeDestinations();
}
