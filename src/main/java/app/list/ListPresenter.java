package app.list;

import app.checkout.BaseScreenPresenter;
import app.notify.ViewContext;

/**
 * The list screen that RouteFactory kind 7 opens.
 */
public final class ListPresenter extends BaseScreenPresenter {
    public ListPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
