/*
 * Titled request that pairs a text label with the action that owns it, both fixed at construction.
 */
package app.request;

import app.action.RequestAction;

public final class PendingRequest extends TitledItem {

    public final String label;
    public final RequestAction owner;

    public PendingRequest(String title, String label, RequestAction owner) {
        super(title);

        this.owner = owner;
        this.label = label;
    }
}
