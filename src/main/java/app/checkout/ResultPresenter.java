package app.checkout;

import app.wiring.ServiceDependencies;

/**
 * A step screen that ends with a yes/no result (the 3-D Secure page of a wallet top-up): the
 * flow that opened it reads result once the screen has closed.
 */
public abstract class ResultPresenter extends BaseSingleFlow {

    /** Whether the step succeeded; false until the screen sets it. */
    public Boolean result = Boolean.FALSE;

    public ResultPresenter(ServiceDependencies dependencies) {
        super(dependencies);
    }
}
