package dialogs;

import app.wiring.EnumValueBase;

/**
 * An action a dialog asks for, of kind {@link DialogActionType}, with its payload (the permission
 * to request, for REQUEST_PERMISSIONS).
 */
public final class DialogAction extends EnumValueBase {
    public DialogAction(DialogActionType type, Object payload) {
        super(type, payload);
    }
}
