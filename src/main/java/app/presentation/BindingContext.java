package app.presentation;

import app.ride.RideSession;

/**
 * Presenter state that document rows are bound with: the session for hint texts, and whether the
 * documents may be edited.
 */
public class BindingContext extends DocumentFieldPresenter {
    public final RideSession session;
    public boolean editable;

    public BindingContext(RideSession session, boolean editable) {
        this.session = session;
        this.editable = editable;
    }
}
