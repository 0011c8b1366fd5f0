package results

import androidx.activity.result.contract.ActivityResultContract
import app.results.ResultLauncherActivity

/**
 * The activity result contracts that every launcher activity registers when it is created; the
 * application adds its contracts here at startup.
 */
object ResultContracts {
    val contracts: HashSet<ActivityResultContract<Any?, Any?>>
        get() = ResultLauncherActivity.pendingContracts
}
