package texts;

/**
 * The texts of the referral share, default tip and pickup details screens (ShareSettingsPresenter):
 * their titles, the share description, the pickup fields' hints and the save button's label. The
 * screens' text source (app.contacts.ContactSource) gives them.
 */
public interface TextResources {
    String shareTitle();

    String shareDescription();

    String incomeTitle();

    String pickupDetailsTitle();

    String premiseHint();

    String commentHint();

    String saveLabel();
}
