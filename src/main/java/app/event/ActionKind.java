package app.event;

/**
 * Actions a document or profile screen asks for.
 */
public enum ActionKind {
    OBTAIN_IMAGE,
    GOTO_APP_SETTINGS,
    SHOW_DOCUMENT_IMAGE,
    DELETE_DOCUMENT,
    LOGOUT_CONFIRMED
}
