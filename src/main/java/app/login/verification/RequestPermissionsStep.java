/*
 * A flow step that walks its permission list in order. It passes over each permission whose status
 * is 1 or 4, and asks the host to show a pre-permission dialog for the first one that is not. The
 * step completes once index moves past the end of the list. shouldSkip applies the same status
 * test to the whole list up front, and index carries the position from one call to the next.
 */
package app.login.verification;

import dialogs.DialogAction;
import dialogs.DialogActionType;
import app.dialog.PrePermissionDialogArgs;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.provider.Permission;
import app.support.PermissionRequester;
import app.verification.model.PrePermissionEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class RequestPermissionsStep extends FlowStepBase {
    public final List permissions;
    public int index = 0;

    /**
     * Without a kind, the list is push notifications followed by app tracking transparency.
     */
    public RequestPermissionsStep(PassengerAddCreditCardController presenter) {
        super(presenter);

        this.permissions = Arrays.asList(
                Permission.PUSH_NOTIFICATIONS,
                Permission.APP_TRACKING_TRANSPARENCY);
    }

    /**
     * The host's two permission steps: kind 0, early in the flow, asks for the location; kind 1,
     * near its end, for push notifications and app tracking (the list above).
     */
    public RequestPermissionsStep(PassengerAddCreditCardController presenter, int kind) {
        super(presenter);

        // Any kind other than 0, not only 1, gives the push and tracking list.
        this.permissions = kind == 0
                ? Arrays.asList(Permission.LOCATION)
                : Arrays.asList(Permission.PUSH_NOTIFICATIONS, Permission.APP_TRACKING_TRANSPARENCY);
    }

    @Override
    public final String describe() {
        return "RequestPermissionsStep";
    }

    @Override
    public final boolean shouldSkip() {
        PermissionRequester permissionRequester = host.services.getApiClient();
        // When no requester is available, the step counts as skippable.
        if (permissionRequester != null) {
            Iterator iterator = this.permissions.iterator();

            while (iterator.hasNext()) {
                Permission permission = (Permission) iterator.next();
                int status = permissionRequester.requestStatus(permission);
                // A single status outside 1 and 4 is enough to make the step run.
                if (status != 1 && status != 4) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final void onPrepare() {
        requestNextPermission();
    }

    public final void requestNextPermission() {
        PassengerAddCreditCardController presenter = this.host;
        PermissionRequester permissionRequester = presenter.services.getApiClient();
        if (permissionRequester != null) {
            Permission permission = (Permission) this.permissions.get(this.index);
            int status = permissionRequester.requestStatus(permission);
            if (status == 1 || status == 4) {
                // With two permissions where the first passes, index becomes 1 and the method
                // recurses. If the second also passes, index reaches 2 and the step completes.
                if (++this.index >= this.permissions.size()) {
                    complete();
                } else {
                    requestNextPermission();
                }

                return;
            }

            // While the dialog for this permission is shown, the host holds ScheduledAction kind 4
            // for this step as its completionAction. index stays on this permission.
            presenter.completionAction = new ScheduledAction(this, 4);
            presenter.sendEvent(PrePermissionEvent.SHOW_PRE_PERMISSION_DIALOG, new PrePermissionDialogArgs(permission, new DialogAction(DialogActionType.REQUEST_PERMISSIONS, permission)));
        }
    }
}
