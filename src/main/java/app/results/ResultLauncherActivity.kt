/*
 * Registers one result launcher for each contract in the shared pendingContracts set while the
 * activity is being constructed, and republishes each result on that contract's PublishSubject.
 * The subjects complete when the activity is destroyed.
 */
package app.results

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

abstract class ResultLauncherActivity : AppCompatActivity() {

    val launchers = HashMap<ActivityResultContract<Any?, Any?>, Pair<Subject<Any?>, ActivityResultLauncher<Any?>>>()

    /**
     * Runs during construction, before any lifecycle state is reached, which
     * registerForActivityResult requires; contracts added to the set later reach only activities
     * created afterwards.
     */
    init {
        pendingContracts.forEach { pendingContract ->
            val subject = PublishSubject.create<Any?>()

            val launcher = registerForActivityResult(
                pendingContract,
                FunctionResultCallback { subject.onNext(it) },
            )

            launchers[pendingContract] = subject to launcher
        }
    }

    override fun onDestroy() {
        launchers.values.forEach { (subject, _) ->
            subject.onComplete()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by every instance of every subclass, with no synchronization.
         */
        val pendingContracts = HashSet<ActivityResultContract<Any?, Any?>>()
    }
}
