/*
 * Collects the image, title, label and hint of a resolved request and assembles them in build.
 */
package app.request;

import java.util.ArrayList;
import java.util.function.Supplier;

import app.image.ImageDataVisitor;

public final class RequestBuilder extends ExpandablePanel {

    public ImageDataVisitor cachedItem;
    /**
     * The request's title, as the callers set it.
     */
    public String title;
    public String label;
    public String hint;

    /**
     * The title argument names the confirm button added as the primary action; it does not set the
     * title field.
     */
    public RequestBuilder(Supplier confirm, String title) {
        super(0);
        addPrimaryAction(confirm, title);
    }

    /**
     * Validates the collected actions before handing them over, and always leaves the listener
     * null.
     */
    public ResolvedRequest build() {
        ImageDataVisitor item = this.cachedItem;
        String title = this.title;
        String label = this.label;
        String hint = this.hint;
        validateActions();
        ArrayList actions = (ArrayList) this.animator;

        return new ResolvedRequest(item, title, label, hint, actions, null);
    }
}
