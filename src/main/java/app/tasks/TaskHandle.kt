package app.tasks

import com.google.firebase.DataCollectionDefaultChange
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Kind 0: told when Firebase's data-collection default changes; with messaging auto-init then on,
 * it asks for the token, which starts the token sync.
 */
class TaskHandle(@JvmField val kind: Int) : EventHandler<DataCollectionDefaultChange> {
    override fun handle(event: Event<DataCollectionDefaultChange>) {
        val messaging = FirebaseMessaging.getInstance()
        if (messaging.isAutoInitEnabled) {
            messaging.token
        }
    }
}
