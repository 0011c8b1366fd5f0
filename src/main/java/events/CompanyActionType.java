package events;

/**
 * What the company picker reports: selection cleared, sync the session (ignored while a login
 * runs), leave the picker, or a company picked (its EntityId comes as the value).
 * CompanyPickerController branches on these in declaration order.
 */
public enum CompanyActionType {
    CLEAR_SELECTION,
    SYNC,
    EXIT,
    SELECT_COMPANY
}
