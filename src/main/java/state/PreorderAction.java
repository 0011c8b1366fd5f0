package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a preorder screen event with its data (SHOW_PREORDER_INFO carries a PreorderInfo).
 */
public final class PreorderAction extends EnumValuePair {
    public PreorderAction(Enum kind, Object value) {
        super(kind, value);
    }
}
