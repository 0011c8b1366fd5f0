package app.dialog;

import app.provider.Permission;

import dialogs.DialogAction;

/**
 * What the pre-permission dialog shows: the permission it explains, and the action that its
 * confirm button sends back.
 */
public final class PrePermissionDialogArgs {
    public final Permission permission;
    public final DialogAction confirmAction;

    public PrePermissionDialogArgs(Permission permission, DialogAction confirmAction) {
        this.permission = permission;
        this.confirmAction = confirmAction;
    }

    @Override
    public String toString() {
        return "PrePermissionDialogArgs{permission=" + permission + ", confirmAction=" + confirmAction + '}';
    }
}
