/*
 * Maps a list argument to a checkout pipeline run for PaymentPresenter, chosen by kind. Kind 0
 * builds SwitchFactory with 6 and the router with 19 and maps the result once. Any other kind uses
 * 7 and 26 and adds a second mapping of the result.
 */
package app.booking2;


import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.factory.SwitchFactory;
import app.factory.TripScreenRouter;

import java.util.List;
import java.util.function.Function;

public final class WalletMapper implements Function {

    public final int kind;
    public final PaymentPresenter presenter;

    public WalletMapper(PaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
    /**
     * andThen and compose keep the default Function behaviour.
     */
    @Override
    public Function andThen(Function other) {
        return Function.super.andThen(other);
    }

    @Override
    public Object apply(Object arg) {
        // The argument must be a List; anything else fails the cast before the pipeline starts.
        switch (this.kind) {
            case 0: {
                PaymentPresenter frag = this.presenter;
                CheckoutInteractor interactor = frag.checkoutInteractor;
                SwitchFactory c = new SwitchFactory(interactor, (List) arg, 6);
                return interactor.pipeline.execute(frag, c, new TripScreenRouter(interactor, 19))
                        .mapOptional(new ResultMapper(3));
            }
            default: {
                PaymentPresenter frag = this.presenter;
                CheckoutInteractor interactor = frag.checkoutInteractor;
                SwitchFactory st = new SwitchFactory(interactor, (List) arg, 7);
                return interactor.pipeline.execute(frag, st, new TripScreenRouter(interactor, 26))
                        .mapOptional(new ResultMapper(7))
                        .map(new ResultMapper(9));
            }
        }
    }

    @Override
    public Function compose(Function other) {
        return Function.super.compose(other);
    }
}
