package app.booking2;

import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.factory.SwitchFactory;
import dns.url.FunctionAdapter;

import java.util.List;
import java.util.function.Function;

/**
 * The payment screen's choices for a top-up (PaymentOptionsMapper), as the wallet top-up screen
 * makes them (OptionsListMapper): kind 0 asks which of several top-up methods to use, kind 1 which
 * card gateway to top up by; each opens its screen over the given list and gives the choice.
 */
public final class ConnectionSet implements Function {
    public final PaymentPresenter model;
    public final int kind;

    public ConnectionSet(PaymentPresenter model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        CheckoutInteractor interactor = this.model.checkoutInteractor;
        interactor.getClass();
        switch (kind) {
            case 0:
                return interactor.launcher.launch(this.model, new SwitchFactory(interactor, list, 0), new AccountScreenRouter(interactor, 1)).mapOptional(new FunctionAdapter(21));
            default:
                return interactor.launcher.launch(this.model, new SwitchFactory(interactor, list, 1), new AccountScreenRouter(interactor, 2)).mapOptional(new FunctionAdapter(22)).map(new ResultMapper(9));
        }
    }
}
