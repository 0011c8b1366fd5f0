/*
 * Supplies the small functions and predicates that turn each check's Single<Boolean> into an
 * Optional and then reduce those back to one Boolean. Each constant overrides one of apply or
 * test, and the other falls back to the shared default at the bottom.
 */
package app.values2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

enum class CheckResultMapper : Function<Any, Any>, Predicate<Any> {
    /**
     * [Predicate]
     */
    IS_TRUE {
        override fun test(o: Any): Boolean {
            return (o as Boolean)
        }
    },

    /**
     * [Function]
     */
    OPTIONAL_TRUE {
        override fun apply(o: Any): Any {
            o as Boolean
            return Optional.of(true)
        }
    },

    /**
     * [Function]
     */
    EMPTY_ON_ERROR {
        override fun apply(throwable: Any): Any {
            return Optional.empty<Any>()
        }
    },

    /**
     * [Function]
     */
    WRAP_SINGLE_OPTIONAL {
        // A true result becomes Optional(true), false becomes an empty Maybe that emits nothing,
        // and an error becomes Optional.empty(), so a failing check never ends the surrounding
        // stream.
        override fun apply(o: Any): Any {
            o as Single<*>
            return o.filter(IS_TRUE)
                .map(OPTIONAL_TRUE)
                .onErrorReturn(EMPTY_ON_ERROR)
        }
    },

    /**
     * [Predicate]
     */
    OR_FALSE {
        // True only for Optional(true); an empty Optional, which comes from a failed check, reads
        // as false.
        override fun test(o: Any): Boolean {
            o as Optional<Any>
            return o.orElse(false) as Boolean
        }
    },

    /**
     * [Predicate]
     */
    IS_PRESENT {
        override fun test(o: Any): Boolean {
            o as Optional<*>
            return o.isPresent
        }
    },

    /**
     * [Function]
     */
    UNWRAP {
        // Throws NoSuchElementException on an empty Optional, so it must run after IS_PRESENT.
        override fun apply(o: Any): Any {
            o as Optional<Any>
            return o.get() as Boolean
        }
    },

    /**
     * [Function]
     */
    WRAP_OPTIONAL {
        override fun apply(o: Any): Any {
            o as EmulatorStatus
            return Optional.of(o)
        }
    };

    @Throws(Throwable::class)
    override fun apply(o: Any): Any {
        o as EmulatorStatus
        return Optional.of(o)
    }

    @Throws(Throwable::class)
    override fun test(o: Any): Boolean {
        o as Optional<*>
        return o.isPresent
    }

}
