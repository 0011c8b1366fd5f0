package app.functions

import java.util.function.Supplier

/** Supplies a new empty mutable set with room for [capacity] elements on each call. */
class SetSupplier(private val capacity: Int) : Supplier<Any?> {
    override fun get(): Any? = HashSet<Any?>(capacity)
}
