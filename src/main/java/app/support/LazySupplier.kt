/*
 * Holds two lambdas that resolve again on each call: the Firebase Performance instance from the
 * default app, and a read-only view of the supported regions.
 */
package app.support

import com.google.firebase.FirebaseApp as ComponentRegistry
import com.google.firebase.perf.FirebasePerformance as PerformanceManager
import java.util.Collections

object LazySupplier {
    @JvmStatic
    val instanceProvider = {
        ComponentRegistry.getInstance().get(PerformanceManager::class.java);
    };
    @JvmStatic
    val allowedSetProvider = {
        Collections.unmodifiableSet(
            OptionalMapper.metadataStore().supportedRegions
        );
    };
}
