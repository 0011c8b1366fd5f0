package app.support

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.update.UpdateSignals
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Must be given foregroundActivityObservable before any URL is opened, or lateinit throws.
 */
class ActivityUrlLauncher : UpdateSignals{
    companion object{
        val blankUrlError = Throwable("Url is blank")
        val fallbackFragment = ActivityResultContracts.StartActivityForResult()

        /**
         * Starts an update flow's intent sender for a result. The application adds it to the
         * contracts that each later activity registers, so the update flow finds a launcher for it.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val intentSenderContract: ActivityResultContract<Any?, Any?> =
            ActivityResultContracts.StartIntentSenderForResult() as ActivityResultContract<Any?, Any?>
    }
    lateinit var foregroundActivityObservable:Observable<Any>
    /**
     * Waits for the first present foreground activity and completes once the URL has been opened
     * or a toast shown.
     */
    fun openUrlWhenForeground(url:String?):Completable {
        return foregroundActivityObservable.filter(OptionalMapper.presentFilter)
            .firstElement()
            .map(OptionalMapper.activityMapper)
            .doOnSuccess(PlayStoreOpener(this,url))
            .ignoreElement()
    }
}
