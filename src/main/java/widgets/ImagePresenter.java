package widgets;

import java.util.function.Function;

import app.documents.DocumentImage;
import app.image.ImageDataVisitor;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewListenerRegistry;
import ui.contract.ModelView;

/**
 * Shows one image (a flag, a document's image) in the view that viewFactory finds in the
 * attached screen; the image set while no view is attached is shown once one attaches.
 */
public final class ImagePresenter implements ViewLifecycle {
    public final Function viewFactory;
    public Object view;
    public Object image;

    public ImagePresenter(ViewListenerRegistry parent, Function viewFactory) {
        this.viewFactory = viewFactory;
        parent.addListener(this);
    }

    public final void setValue(Object image) {
        this.image = image;
        if (this.view != null) {
            show();
        }
    }

    @Override
    public final void onViewAttached(Object source) {
        this.view = this.viewFactory.apply(source);
        show();
    }

    @Override
    public final void onViewDetached(Object source) {
        this.view = null;
    }

    private void show() {
        Object value = this.image;
        // A document's image is made ready before it is bound.
        if (value instanceof DocumentImage) {
            ((DocumentImage) value).prepare();
        }
        // An image the widget loads itself (a URL as NonBlankText): ImageDataWidget.setValue.
        if (value instanceof DocumentImage && !(value instanceof ImageDataVisitor)) {
            ((ModelView) this.view).setValue(value);
            return;
        }
        ((ModelView) this.view).bindModel(value instanceof ImageDataVisitor ? (ImageDataVisitor) value : null);
    }
}
