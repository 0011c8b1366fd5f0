package events;

/**
 * What the account switch screen reports: leave it, a profile picked (its EntityId comes as the
 * value), or the switch done. AccountSwitchController branches on these in declaration order.
 */
public enum ProfileActionType {
    EXIT,
    SELECT_PROFILE,
    COMPLETE
}
