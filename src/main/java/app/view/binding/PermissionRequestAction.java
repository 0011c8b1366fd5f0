/*
 * Settles a WebView permission request and returns Unit. Index 0 grants only the video-capture
 * resource, even if more were asked for. Any other index denies the whole request.
 */
package app.view.binding;

import android.webkit.PermissionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ PermissionRequest request;

    public /* synthetic */ PermissionRequestAction(PermissionRequest permissionRequest, int index) {
        super(0);
        this.index = index;
        this.request = permissionRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                PermissionRequest permissionRequest = this.request;
                // Only this resource is passed to grant.
                String[] permissions = {"android.webkit.resource.VIDEO_CAPTURE"};
                permissionRequest.grant(permissions);
                return Unit.INSTANCE;
            default:
                this.request.deny();
                return Unit.INSTANCE;
        }
    }
}
