package useraction;

/**
 * The actions of the account screen (LogicComponent) that its view events carry: logging out and
 * picking a company.
 */
public enum UserAction {
    LOGOUT_ACCOUNT,
    COMPANY_SELECTED
}
