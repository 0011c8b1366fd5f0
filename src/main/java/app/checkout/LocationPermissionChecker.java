package app.checkout;

import java.util.function.Consumer;

import app.provider.Permission;
import app.support.PermissionRequester;

/**
 * Keeps the location dialog in step with the location permission: the dialog shows while the
 * permission is missing and hides once it is granted; each outcome of a request refreshes it.
 */
public final class LocationPermissionChecker {

    public final PermissionRequester permissionChecker;

    /** The location dialog: true shows it, false hides it. */
    public final Consumer<Boolean> locationDialog;

    /** Set once the permission has been requested from the dialog. */
    public boolean dialogShown;

    public LocationPermissionChecker(PermissionRequester permissionChecker, Consumer<Boolean> locationDialog) {
        this.permissionChecker = permissionChecker;
        this.locationDialog = locationDialog;
    }

    /** Shows the dialog while the location permission is not granted, hides it once it is. */
    public void updateLocationDialog() {
        this.locationDialog.accept(this.permissionChecker.requestStatus(Permission.LOCATION) != 1);
    }
}
