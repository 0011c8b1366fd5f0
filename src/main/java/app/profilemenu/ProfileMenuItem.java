package app.profilemenu;

/**
 * The rows of the profile menu, in display order.
 */
public enum ProfileMenuItem {
    PERSONAL_INFORMATION,
    MY_DOCUMENTS
}
