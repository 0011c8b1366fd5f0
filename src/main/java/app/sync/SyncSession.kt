package app.sync

import analytics.AnalyticsComponent
import java.util.Locale

/**
 * The places layer's session (PlacesComponent's providerSet): [store] is where its place-details
 * requests go, with the settings they are made with; [analytics] keeps their answers.
 */
class SyncSession(@JvmField val store: Store) {

    /** The session's caches of place details and of nearby search results. */
    @JvmField
    val analytics = AnalyticsComponent()

    /** The caches again, under the name the place-details answers are recorded by (ActionConsumer kind 3). */
    @JvmField
    val repository = analytics

    /** The session's own subscriptions (recording answers in the caches), released with it. */
    @JvmField
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /** The request settings and the repository the requests go to (a remote.RemotePlacesRepository). */
    class Store(@JvmField val settings: Settings, @JvmField val scheduler: Any?)

    /** What requests are made with: the locale source. */
    class Settings(@JvmField val localeProvider: LocaleProvider)

    /** The locale requests are made in, read each time one is made. */
    class LocaleProvider(private val source: java.util.function.Supplier<Locale>) {
        fun current(): RequestLocale = RequestLocale(source.get())
    }

    /** A request's locale; [tag] is its BCP 47 language tag, e.g. "en-US". */
    class RequestLocale(@JvmField val locale: Locale) {
        fun tag(): String = locale.toLanguageTag()
    }
}
