/*
 * Keeps a map from notification tag to clear time while a LocationProcessor is selected, and
 * persists it as JSON under "cleared_notifications" in preferences. onSelect loads the map, keeps
 * the processor's analytics tracker as a Clock, runs cleanupTask once, and subscribes
 * OrderUpdateConsumer modes 0 and 1 to the dispatcher's active and idle subjects. onDeselect
 * reverses this: it ends the subscriptions, removes cleanupTask from the Clock, prunes and saves
 * the map, then drops it. markCleared is reached from those consumers, and the in-memory map it
 * writes to exists only between onSelect and onDeselect.
 */
package app.notifications2

import app.filter.PredicateFactory
import app.config.ConfigHolder
import app.json.JsonMapWriter
import app.compare.ArgsCombiner
import app.observers.SelectionListener
import app.photo.NotificationSounds
import app.session3.LocationProcessor
import app.support.SharedPreferencesStore
import app.tasks2.MultiTaskRunnable
import android.content.Context
import app.notify.NotificationCanceller
import io.reactivex.rxjava3.disposables.CompositeDisposable
import util.handler.Clock
import java.util.HashMap

class NotificationClearer(context: Context) : SelectionListener {

    @JvmField val disposables = CompositeDisposable()
    @JvmField val context: Context = context
    @JvmField val prefs = SharedPreferencesStore(context)
    @JvmField var processor: Clock? = null
    /**
     * Null outside an onSelect/onDeselect pair, so markCleared and onDeselect throw through !! if
     * called before onSelect.
     */
    @JvmField var clearedNotifications: HashMap<String, Long>? = null
    /**
     * This one instance is run in onSelect and later passed to removeCallbacks, so the field must
     * keep the same object.
     */
    @JvmField val cleanupTask = MultiTaskRunnable(this, 21)

    override fun onSelect(locationProcessor: LocationProcessor) {
        val combiner = ArgsCombiner(25)
        clearedNotifications = ConfigHolder.readMap(prefs, "cleared_notifications", combiner)
        this.processor = locationProcessor.analyticsTracker
        cleanupTask.run()
        val dispatcher = locationProcessor.dispatcher
        val disposable = dispatcher.activeSubject.subscribe(OrderUpdateConsumer(this, 0))
        val idleConsumer = OrderUpdateConsumer(this, 1)
        val subscriptions = arrayOf(disposable, dispatcher.idleSubject.subscribe(idleConsumer))
        // Both subscriptions go into one composite, so a single clear() in onDeselect ends them
        // together.
        this.disposables.addAll(*subscriptions)
    }

    override fun onDeselect(locationProcessor: LocationProcessor) {
        // clear() disposes the subscriptions but leaves the composite usable, so a later onSelect
        // can add new ones.
        disposables.clear()
        processor!!.removeCallbacks(cleanupTask)
        processor = null
        // Entries that match PredicateFactory(24) are removed before saving, so only the remaining
        // entries are written to preferences.
        clearedNotifications!!.entries.removeIf(PredicateFactory(24))
        val cleared = clearedNotifications!!
        val logger = ConfigHolder.log
        val json = JsonMapWriter(cleared).toString()
        prefs.putString("cleared_notifications", json)
        clearedNotifications!!.clear()
        clearedNotifications = null
    }

    // Stores the clear time for the tag and removes its notification.
    fun markCleared(tag: String) {
        val now = System.currentTimeMillis()
        val combiner = ArgsCombiner(25)
        val store = prefs
        // The stored map is read again here instead of writing the in-memory one, so the new entry
        // reaches preferences at once rather than waiting for onDeselect.
        val map = ConfigHolder.readMap<Long>(store, "cleared_notifications", combiner)
        map.put(tag, now)
        store.putString("cleared_notifications", JsonMapWriter(map).toString())
        // The in-memory map gets the same time as well, so the save in onDeselect keeps this
        // entry.
        clearedNotifications!!.put(tag, now)
        val logger = NotificationSounds.log
        // Cancels the notification that was posted with this tag and id 0.
        NotificationCanceller(context).manager.cancel(tag, 0)
    }
}
