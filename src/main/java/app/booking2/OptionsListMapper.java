/*
 * Starts a checkout flow for a list of options on the wallet top-up screen and returns its Maybe.
 * Kind 0 also maps the result through ResultMapper 9, while other kinds stop after the optional
 * unwrap. It implements java.util.function.Function, and andThen and compose only defer to that
 * interface's defaults.
 */
package app.booking2;


import java.util.List;
import java.util.function.Function;

import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.factory.SwitchFactory;
import dns.url.FunctionAdapter;

public final class OptionsListMapper implements Function {

    public final int kind;
    public final WalletTopUpPresenter presenter;

    public OptionsListMapper(WalletTopUpPresenter walletTopUpPresenter, int kind) {
        this.kind = kind;
        this.presenter = walletTopUpPresenter;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                WalletTopUpPresenter walletTopUpPresenter = this.presenter;
                CheckoutInteractor checkoutInteractor = walletTopUpPresenter.gateway;
                // getClass() throws NullPointerException here if the presenter's gateway is not
                // yet set.
                checkoutInteractor.getClass();
                // mapOptional turns an empty Optional from FunctionAdapter 22 into an empty Maybe,
                // so the map after it runs only on a present value.
                return checkoutInteractor.launcher.launch(walletTopUpPresenter, new SwitchFactory(checkoutInteractor, list, 1), new AccountScreenRouter(checkoutInteractor, 2)).mapOptional(new FunctionAdapter(22)).map(new ResultMapper(9));

            default:
                List list2 = (List) obj;
                WalletTopUpPresenter walletTopUpPresenter2 = this.presenter;
                CheckoutInteractor checkoutInteractor2 = walletTopUpPresenter2.gateway;
                checkoutInteractor2.getClass();
                return checkoutInteractor2.launcher.launch(walletTopUpPresenter2, new SwitchFactory(checkoutInteractor2, list2, 0), new AccountScreenRouter(checkoutInteractor2, 1)).mapOptional(new FunctionAdapter(21));
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
