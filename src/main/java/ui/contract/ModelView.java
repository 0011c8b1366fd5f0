/*
 * A value control that binds an ImageDataVisitor as its model.
 */
package ui.contract;

import app.image.ImageDataVisitor;

public interface ModelView extends ValueControl {
    void bindModel( ImageDataVisitor data );
}
