package events;

import java.util.List;

/**
 * The actions a wallet offers, listed in a dialog, and whether the dialog ends with the extra
 * action.
 */
public final class ActionOptions {
    public final List actions;
    public final boolean showExtraAction;

    public ActionOptions(List actions, boolean showExtraAction) {
        this.actions = actions;
        this.showExtraAction = showExtraAction;
    }
}
