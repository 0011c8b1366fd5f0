/*
 * Answers web page permission requests that include video capture, using the app's camera
 * permission. Every other request goes to WebChromeClient's default handling, which denies it.
 */
package app.view.binding

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import app.provider.Permission
import app.support.PermissionRequester

class WebPermissionChromeClient(private val permissionsManager: PermissionRequester) :  WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources) {
            when (permissionsManager.requestStatus(Permission.CAMERA)) {
                // requestStatus answers 1 when the permission is granted.
                1 -> {
                    // Only video capture is granted, even if the page also asked for other
                    // resources.
                    request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                }
                else -> {
                    // While the permission is not yet granted, runWithPermission gets the kind-0
                    // action for onGranted and the kind-1 action for both onDenied and onBlocked.
                    val allow = PermissionRequestAction(request, 0)
                    val deny = PermissionRequestAction(request, 1)
                    permissionsManager.runWithPermission(
                        Permission.CAMERA,
                        onGranted = PermissionCallback(allow, 0),
                        onDenied = PermissionCallback(deny, 2),
                        onBlocked = PermissionCallback(deny, 1)
                    )
                }
            }
        } else {
            super.onPermissionRequest(request)
        }
    }
}
