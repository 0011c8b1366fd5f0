package streams

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate

/**
 * Stream helpers; [kind] picks the role. 15 and 17 join two latest values into a Pair (the
 * combineLatest combiners); 16 compares two values for equality (the distinct-until-changed
 * comparer).
 */
class StreamFunctions(@JvmField val kind: Int) : BiFunction<Any, Any, Any>, BiPredicate<Any, Any> {

    override fun apply(t1: Any, t2: Any): Any = Pair(t1, t2)

    override fun test(t1: Any, t2: Any): Boolean = t1 == t2
}
