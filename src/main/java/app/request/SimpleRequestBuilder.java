package app.request;

import java.util.ArrayList;

import app.action.RequestAction;

public final class SimpleRequestBuilder extends ExpandablePanel {

    /**
     * The request's title, as the callers set it.
     */
    public String title;
    public String label;
    /** The request's kind, as the order details screen sets it: the title when no title is set. */
    public String kind;

    /**
     * The action list is handed over without copying, so later changes to the builder show in the
     * request.
     */
    public SimpleRequest build() {
        String title = this.title != null ? this.title : this.kind;
        validateActions();
        ArrayList actions = (ArrayList) this.animator;
        validateActions();
        RequestAction listener = (RequestAction) this.view;
        String label = this.label;

        return new SimpleRequest(title, actions, listener, label);
    }

    public SimpleRequestBuilder(int type) {
        super(type);
    }

    /** Adds a button to the request: its text, and what choosing it hands back (a primary action). */
    public void addButton(java.util.function.Supplier supplier, String text) {
        addPrimaryAction(supplier, text);
    }

    /** A primary action, under the name the order details screen adds its tracked one by. */
    public void addInterceptor(java.util.function.Supplier supplier, String text) {
        addPrimaryAction(supplier, text);
    }

    /** A secondary action, under the name the order details screen adds its header one by. */
    public void addHeader(java.util.function.Supplier supplier, String text) {
        addSecondaryAction(supplier, text);
    }
}
