package probe

import android.content.Context
import android.content.SharedPreferences
import availability.AvailabilityState
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Checks once whether the device is rooted (an su binary in one of the usual places), within
 * timeoutMs, and stores the answer under IS_ROOTED_KEY. A check that runs out of time answers
 * nothing and stores nothing, so the next call checks again.
 */
class AvailabilityProbe(
  private val context: Context,
  private val timeoutMs: Long,
  private val preferences: SharedPreferences
) : Supplier<MaybeSource<Boolean>> {

  override fun get(): MaybeSource<Boolean> =
    Maybe.fromCallable { SU_PATHS.any { File(it).exists() } }
      .subscribeOn(Schedulers.io())
      .timeout(timeoutMs, TimeUnit.MILLISECONDS, Maybe.empty())
      .doOnSuccess { rooted ->
        val state = if (rooted) AvailabilityState.AVAILABLE else AvailabilityState.NOT_AVAILABLE
        preferences.edit().putString(KEY, state.name).apply()
      }

  companion object {
    const val KEY = "IS_ROOTED_KEY"

    val SU_PATHS = listOf(
      "/system/bin/su",
      "/system/xbin/su",
      "/sbin/su",
      "/system/su",
      "/system/bin/.ext/.su",
      "/data/local/su",
      "/data/local/bin/su",
      "/data/local/xbin/su",
      "/su/bin/su"
    )
  }
}
