/*
 * Request with an image source, a subtitle and a description on top of the base title, actions and
 * listener.
 */
package app.request;

import java.util.List;

import app.action.RequestAction;
import app.image.ImageDataVisitor;

public final class ResolvedRequest extends BaseRequest {

    public final ImageDataVisitor source;
    public final String subtitle;
    public final String description;

    public ResolvedRequest(
        ImageDataVisitor source,
        String title,
        String label,
        String description,
        List actions,
        RequestAction listener) {

        super(title, actions, listener);

        this.source = source;
        // The label argument is stored as subtitle.
        this.subtitle = label;
        this.description = description;
    }
}
