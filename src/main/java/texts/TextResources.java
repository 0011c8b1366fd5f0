package texts;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Texts of the screens ShareSettingsPresenter binds by hand, read from the app's string resources:
 * the referral share's description, and the pickup details' field hints and save label; and of
 * the order screen's card list (home.OrderScreen): its title, subtitle, empty hint and add-card
 * action; and of the preorder-created screen.
 */
public final class TextResources {
    /** The referral share screen's description (ShareSettingsPresenter). */
    public String shareDescription() {
        return ImageCache.appContext.getString(R.string.contact_share_description);
    }

    /** The pickup details screen's hint of the premise field. */
    public String premiseHint() {
        return ImageCache.appContext.getString(R.string.contact_premise_hint);
    }

    /** The pickup details screen's hint of the comment field. */
    public String commentHint() {
        return ImageCache.appContext.getString(R.string.contact_comment_hint);
    }

    /** The pickup details screen's save button. */
    public String saveLabel() {
        return ImageCache.appContext.getString(R.string.contact_save_button);
    }

    /** The card list's title. */
    public String titleText() {
        return ImageCache.appContext.getString(R.string.texts_cards_title);
    }

    /** The card list's subtitle. */
    public String subtitleText() {
        return ImageCache.appContext.getString(R.string.texts_cards_subtitle);
    }

    /** The hint shown while no card is saved. */
    public String hintText() {
        return ImageCache.appContext.getString(R.string.texts_cards_hint);
    }

    /** The hint's description. */
    public String hintDescription() {
        return ImageCache.appContext.getString(R.string.texts_cards_hint_description);
    }

    /** The add-card row's action. */
    public String addCardText() {
        return ImageCache.appContext.getString(R.string.texts_cards_add_card);
    }

    /** The pre-order time screen's toolbar title (PreorderScreen). */
    public String preorderToolbarTitle() {
        return ImageCache.appContext.getString(R.string.texts_preorder_toolbar_title);
    }

    /** The preorder-created screen's title, also the title of its calendar entry. */
    public String preorderCreatedTitle() {
        return ImageCache.appContext.getString(R.string.preorder_created_title);
    }

    /** The preorder-created screen's done button. */
    public String preorderCreatedDone() {
        return ImageCache.appContext.getString(R.string.preorder_created_done);
    }

    /** The preorder-created screen's add-to-calendar button. */
    public String preorderCreatedCalendar() {
        return ImageCache.appContext.getString(R.string.preorder_created_calendar);
    }

    /** The trip-complete screen's submit button. */
    public String submitText() {
        return ImageCache.appContext.getString(R.string.trip_complete_submit);
    }

    /** A text by its key: "APPLE_PAY", the Apple Pay option's name (the trip payment screen); null for another key. */
    public String get(String key) {
        return "APPLE_PAY".equals(key) ? ImageCache.appContext.getString(R.string.trip_payment_apple_pay) : null;
    }
}
