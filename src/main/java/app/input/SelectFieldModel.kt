package app.input

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Model of a selection field; selections carries each chosen value.
 */
class SelectFieldModel {
    @JvmField val selections: PublishSubject<Any> = PublishSubject.create()
}
