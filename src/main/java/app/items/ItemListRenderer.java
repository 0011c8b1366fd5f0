package app.items;

import java.util.Optional;

import app.contacts.ContactSource;
import app.ride.RideSession;

/**
 * The referral share screen's state for sharing (ReferralShareTask, ReferralShareConsumer): the
 * session that formats the reward and gives the texts, the app's name and link the screen was
 * given, and its view while one is bound (the navigator that starts the share).
 */
public final class ItemListRenderer {
    public final RideSession formatContext;
    /** The bound view, null while none is. */
    public Object view;
    /** The app's name (the screen's SET_APP_NAME state). */
    public Object selectionState;
    /** The app's link (the screen's SET_APP_LINK state). */
    public Object actionSubject;

    public ItemListRenderer(RideSession formatContext) {
        this.formatContext = formatContext;
    }

    public final Optional currentView() {
        return Optional.ofNullable(this.view);
    }

    public final ContactSource strings() {
        return this.formatContext.strings();
    }
}
