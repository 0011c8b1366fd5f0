package app.profile;

/**
 * The profile menu's texts.
 */
public interface ProfileStrings {
    String personalInformationTitle();

    String myDocumentsTitle();
}
