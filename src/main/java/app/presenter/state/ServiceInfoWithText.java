package app.presenter.state;

import app.payment3.Address2;

/**
 * An address paired with a title and subtitle for display.
 */
public final class ServiceInfoWithText {
    public final String title;
    public final String subtitle;
    public final Address2 service;
    /** The subtitle, as the edit-place screen reads it: the place's entrance (its premise). */
    public final String entrance;

    public ServiceInfoWithText(Address2 service, String title, String subtitle) {
        this.service = service;
        this.title = title;
        this.subtitle = subtitle;
        this.entrance = subtitle;
    }
}
