/*
 * Runs one of two steps against a LocationPermissionChecker, chosen by taskId: 0 marks the dialog
 * shown and requests the location permission, while any other id refreshes the location dialog.
 */
package location.permission;

import app.checkout.LocationPermissionChecker;

import app.provider.Permission;

public final class LocationRunnable implements Runnable {
    public final int taskId;
    public final LocationPermissionChecker controller;

    public LocationRunnable(LocationPermissionChecker locationPermissionChecker, int i) {
        this.taskId = i;
        this.controller = locationPermissionChecker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                LocationPermissionChecker locationPermissionChecker = this.controller;
                // Set before the request starts, so the flag is already true when any of the
                // callbacks below refreshes the dialog.
                locationPermissionChecker.dialogShown = true;
                Permission permission = Permission.LOCATION;
                LocationRunnable firstUpdate = new LocationRunnable(locationPermissionChecker, 1);
                LocationRunnable secondUpdate = new LocationRunnable(locationPermissionChecker, 1);
                LocationRunnable thirdUpdate = new LocationRunnable(locationPermissionChecker, 1);
                // All three callbacks are task-1 runnables, so whichever of them runWithPermission
                // runs, the outcome is a dialog refresh.
                locationPermissionChecker.permissionChecker.runWithPermission(permission, firstUpdate, secondUpdate, thirdUpdate);
                return;
            default:
                this.controller.updateLocationDialog();
                return;
        }
    }
}
