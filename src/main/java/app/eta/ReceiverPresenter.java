package app.eta;

import node.ViewNode;

import app.ui.binding.ViewUpdater;

import app.ui.screen.BoundProperty;

import java.util.function.Function;

/**
 * SubjectPresenter whose values reach the view unchanged, plus a separate filter-state property.
 */
public class ReceiverPresenter extends SubjectPresenter {
    public final BoundProperty filterState;

    public ReceiverPresenter(ViewNode helper, Function viewFunction) {
        super(helper, viewFunction, new ProjectionFunction(0));
        this.filterState = createProperty(new ViewUpdater(18));
    }

    /** An icon goes to the view's model (filterState, ViewUpdater kind 18); images go through the channel. */
    @Override
    public void setValue(app.support.IntKey icon) {
        this.filterState.update(icon);
    }
}
