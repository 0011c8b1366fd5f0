package app.binding;

import app.wiring.ServiceDependencies;

import presenter.BasePresenter;

/**
 * A screen flow whose view is one header binding (the company picker's and the account switch's
 * headers): callers fill the binding, its icons and texts through the presenter's own binding,
 * icons and session.
 */
public abstract class BindingController extends BasePresenter {

    public BindingController(ServiceDependencies dependencies) {
        super(dependencies);
    }
}
