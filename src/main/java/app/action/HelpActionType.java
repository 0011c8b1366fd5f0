package app.action;

/**
 * What the help screen reports: close, or a feedback category picked (the FeedbackCategory as the
 * value). HelpPresenter branches on these in declaration order.
 */
public enum HelpActionType {
    CLOSE,
    SELECT_CATEGORY
}
