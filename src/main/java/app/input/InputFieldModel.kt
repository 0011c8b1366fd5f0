package app.input

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Model of a text input field; values carries each entered value.
 */
class InputFieldModel {
    @JvmField val values: PublishSubject<Any> = PublishSubject.create()
}
