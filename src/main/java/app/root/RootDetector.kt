/*
 * Reads the stored root flag from preferences, wraps it in an Optional and passes it to an
 * EnvelopeTracker for further Maybe processing.
 */
package app.root

import android.content.Context
import app.context.BootAwarePreferences
import app.context.EnumPrefs
import app.logging.Logger
import app.messaging.EnvelopeTracker
import io.reactivex.rxjava3.core.Maybe
import java.util.Optional

object RootDetector {
    val logger = Logger.create(RootDetector::class.java)

    /**
     * Loads the stored root status (empty if none is stored) and passes it on to [EnvelopeTracker].
     */
    fun checkRooted(context: Context, preferences: BootAwarePreferences): Maybe<Optional<RootStatus>> {
        val loadRootStatus = EnumPrefs.load(preferences, "IS_ROOTED_KEY", RootFlagParser::parse) as Maybe<RootStatus>

        return loadRootStatus
            .map(OptionalMapper)
            .defaultIfEmpty(Optional.empty())
            .flatMapMaybe(EnvelopeTracker(context, preferences) as io.reactivex.rxjava3.functions.Function<Optional<RootStatus>, Maybe<Optional<RootStatus>>>)
    }
}
