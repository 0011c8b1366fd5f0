package app.recyclerlist

import java.util.function.Consumer

/** Hands each value it accepts on to [consumer]. */
class ConsumerRelay<T>(private val consumer: Consumer<T>) : Consumer<T> {
    override fun accept(value: T) {
        consumer.accept(value)
    }
}
