package app.action;

/**
 * What the contacts screen reports: back, a contact row tapped (its index as the value), a pending
 * call confirmed, a social network picked (the SocialNetwork as the value), or the platform link.
 * ContactPresenter branches on these in declaration order.
 */
public enum ContactActionType {
    BACK,
    ROW_CLICKED,
    CONFIRM_CALL,
    OPEN_SOCIAL_NETWORK,
    OPEN_PLATFORM_LINK
}
