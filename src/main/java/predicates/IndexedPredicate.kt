package predicates

import flags.RequiredFlag
import io.reactivex.rxjava3.functions.Predicate

/**
 * Stream filters picked by kind. Kind 13: a booking state set that no longer holds the state the
 * booking screen waits on (CallbackHolder.refreshState takes the first such update).
 */
class IndexedPredicate(@JvmField val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        13 -> !(value as Set<*>).contains(RequiredFlag.INSTANCE)
        else -> throw IllegalArgumentException("IndexedPredicate kind $kind has no predicate")
    }
}
