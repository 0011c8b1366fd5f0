package app.login.verification;

import app.provider.Permission;
import app.support.PermissionRequester;
import io.reactivex.rxjava3.core.Completable;

/**
 * Asks for the location permission (ScheduledAction kind 6, when the sign-up location step has
 * no pickup address yet). The Completable finishes whatever the answer, like PermissionRequest2.
 */
public final class LocationPermissionRequest {
    public PermissionRequester permissions;

    public final Completable request() {
        return Completable.create(emitter -> permissions.runWithPermission(Permission.LOCATION,
                new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0), new ScheduledAction(emitter, 0)));
    }
}
