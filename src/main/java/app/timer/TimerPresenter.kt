package app.timer

import java.util.function.Supplier

/**
 * Presents a running timer; its model formats each tick for the view's time label.
 */
class TimerPresenter(@JvmField val model: Model) {
    /**
     * The view, the formatter of shown times and the converter of elapsed milliseconds.
     */
    class Model(
        @JvmField val view: Any?,
        @JvmField val formatterProvider: Supplier<Formatter>,
        private val converter: Converter
    ) {
        fun getConverter(): Converter = converter
    }

    fun interface Formatter {
        fun format(value: Any?): String
    }

    fun interface Converter {
        fun convert(millis: Long): Any?
    }
}
