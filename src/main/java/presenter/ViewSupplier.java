package presenter;

import app.observers.ControllerView;

import java.util.function.Supplier;

/**
 * Reads the presenter's view holder each time it is called, so the result always reflects the view
 * attached right now.
 */
public final class ViewSupplier implements Supplier {
    public final BasePresenter presenter;
    public final int kind;

    public ViewSupplier(BasePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    // Kind 0 supplies the attached view, any other kind whether a view is attached.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (ControllerView) this.presenter.viewHolder.view;
            default:
                return (ControllerView) this.presenter.viewHolder.view != null;
        }
    }

}
