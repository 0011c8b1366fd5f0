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

    /**
     * An icon (or none) goes to the view's model (filterState, ViewUpdater kind 18), as the trip
     * total sets its payment icon; a view given to setValue attaches it.
     */
    @Override
    public void setValue(app.support.IntKey icon) {
        this.filterState.update(icon);
    }

    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof app.support.IntKey) {
            this.filterState.update(value);
        } else {
            super.setValue(value);
        }
    }
}
