package app.requests

import app.messages.Message
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A screen that shows pending requests; updates carries the changes to it.
 */
class RequestScreen {
    @JvmField val updates = Updates()

    /**
     * Queue of update messages for the screen.
     */
    class Updates {
        @JvmField val messages: PublishSubject<Message> = PublishSubject.create()

        fun post(message: Message) {
            messages.onNext(message)
        }
    }
}
