/*
 * Wraps each emitted RootStatus in a non-empty Optional, for use as an RxJava map function.
 */
package app.root

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object OptionalMapper : Function<RootStatus, Optional<RootStatus>> {
    override fun apply(rootStatus: RootStatus): Optional<RootStatus> =
        Optional.of(rootStatus)
}
