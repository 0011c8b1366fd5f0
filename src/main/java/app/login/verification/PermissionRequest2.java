/*
 * Bridges SignupPresenter services into two RxJava callbacks. subscribe has the API client's
 * permission requester run with one permission, and the result is reported through the
 * Completable's emitter. apply forwards a three-argument send call to the profile controller.
 */
package app.login.verification;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import app.payment3.DeliveryChannel;
import app.provider.Permission;
import app.support.PermissionRequester;
import app.util.func.TriFunction;
import java.util.Objects;

/**
 * Mode 0 requests the call-log permission and any other mode requests phone state; apply sends a
 * code and ignores mode.
 */
public final class PermissionRequest2 implements CompletableOnSubscribe, TriFunction {

    public final int mode;
    public final SignupPresenter controller;

    public PermissionRequest2(SignupPresenter controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public Object apply(Object p0, Object p1, Object p2) {
        // Arguments come in the order address, delivery channel, code, the same order
        // SendCodeFunction passes to request.sender.apply. An argument of the wrong type fails
        // with ClassCastException.
        return this.controller.services.profileController.sendAuthorizedRequest((String) p0, (DeliveryChannel) p1, (String) p2);
    }

        @Override
        public void subscribe(CompletableEmitter emitter) {
            switch (this.mode) {
                case 0: {
                    PermissionRequester permissions = this.controller.services.getApiClient();
                    Permission permission = Permission.CALL_LOG;
                    // Fails with NullPointerException before any permission request starts. The
                    // three callbacks are separate ScheduledAction instances of the same mode over
                    // one emitter, so each outcome runWithPermission reports runs the same code.
                    Objects.requireNonNull(emitter);
                    permissions.runWithPermission(permission, new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0));
                    return;
                }

                default:
                    PermissionRequester permissions = this.controller.services.getApiClient();
                    Permission permission = Permission.PHONE_STATE;
                    Objects.requireNonNull(emitter);
                    permissions.runWithPermission(permission, new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0));
            }
        }

}
