// Stand-in for the Facebook SDK's token-refresh batch callback (AccessTokenManager.refreshCurrentAccessTokenImpl's lambda, compiled away in facebook-core 17.0.0): what TaskRunner kind 17 reads from it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package sdk

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.GraphRequestBatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What a token refresh collected for its batch: the token being refreshed, the refresh reply, and
 * the permission sets the permissions call filled. The merge into a new token runs in TaskRunner
 * kind 17, which reads these once the batch has completed.
 */
class RefreshCallback(
    @JvmField val token: AccessToken,
    @JvmField val refreshResult: AccessTokenManager.RefreshResult,
    @JvmField val permissionsCallSucceeded: AtomicBoolean,
    @JvmField val permissions: Set<String>,
    @JvmField val declinedPermissions: Set<String>,
    @JvmField val expiredPermissions: Set<String>,
    @JvmField val manager: AccessTokenManager,
) : GraphRequestBatch.Callback {
    override fun onBatchCompleted(batch: GraphRequestBatch) {
        // Nothing to do here: TaskRunner kind 17 merges the reply after the batch's callbacks.
    }
}
