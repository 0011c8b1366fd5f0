/*
 * Supplies the four flatMap stages of the wallet top-up chain, run by kind in order 0 to 3: fetch
 * the quote if missing, resolve its top-up method, handle card payment, then launch the flow for
 * the quote's method. Stages 1 and 2 hand OptionsListMapper instances to TopUpMethodResolver. Each
 * stage feeds MaybeFlatten, so an empty result ends the chain before later stages run.
 */
package app.booking2;

import app.factory.AccountScreenRouter;
import app.factory.CheckoutInteractor;
import app.factory.ResultMapper;
import app.factory.ActivityNavigator;
import app.factory.TransitionFactory;
import app.helper.TopUpMethodResolver;
import app.payment.Quote;
import app.util.PresenterAction;
import dns.url.FunctionAdapter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

public final class TopUpMapper implements Function {

    public final int kind;
    public final WalletTopUpPresenter presenter;

    public TopUpMapper(WalletTopUpPresenter walletTopUpPresenter, int kind) {
        this.kind = kind;
        this.presenter = walletTopUpPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return presenter.paymentRepo.fetchIfMissing((Quote) obj);

            case 1:
                Quote quote = (Quote) obj;
                WalletTopUpPresenter walletTopUpPresenter = this.presenter;
                TopUpMethodResolver topUpMethodResolver = walletTopUpPresenter.paymentRepo;
                // getClass() only guards against a null paymentRepo; the call itself is static.
                topUpMethodResolver.getClass();
                return TopUpMethodResolver.resolveTopUpMethod(quote, new OptionsListMapper(walletTopUpPresenter, 1));

            case 2:
                Quote quote2 = (Quote) obj;
                WalletTopUpPresenter walletTopUpPresenter2 = this.presenter;
                TopUpMethodResolver topUpMethodResolver2 = walletTopUpPresenter2.paymentRepo;
                topUpMethodResolver2.getClass();
                return TopUpMethodResolver.topUpByCard(quote2, new PresenterAction(walletTopUpPresenter2, 7), new OptionsListMapper(walletTopUpPresenter2, 0));

            default:
                Quote quote3 = (Quote) obj;
                WalletTopUpPresenter walletTopUpPresenter3 = this.presenter;
                walletTopUpPresenter3.getClass();

                // The first top-up method has its own flow; the next ten share one.
                int ordinal = quote3.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5 && ordinal != 6 && ordinal != 7 && ordinal != 8 && ordinal != 9 && ordinal != 10) {
                        // Ordinals 11 and up become an error Maybe, which reaches the presenter's
                        // logging consumer instead of throwing here.
                        return Maybe.error(new IllegalArgumentException("Unknown TopUpMethod."));
                    }
                    CheckoutInteractor checkoutInteractor = walletTopUpPresenter3.gateway;
                    checkoutInteractor.getClass();
                    // Ordinals 1 to 10, for example 4, use TransitionFactory 4 with
                    // ActivityNavigator 18 and map through ResultMapper 14. The result must be a
                    // Boolean, because TopUpResultConsumer kind 0 casts it.
                    return checkoutInteractor.launcher.launch(walletTopUpPresenter3, new TransitionFactory(checkoutInteractor, quote3, 4), new ActivityNavigator(checkoutInteractor, 18)).map(new ResultMapper(14));
                }

                CheckoutInteractor checkoutInteractor2 = walletTopUpPresenter3.gateway;
                checkoutInteractor2.getClass();
                // Ordinal 0 uses TransitionFactory 5 with AccountScreenRouter 0 and maps through
                // FunctionAdapter 20.
                return checkoutInteractor2.launcher.launch(walletTopUpPresenter3, new TransitionFactory(checkoutInteractor2, quote3, 5), new AccountScreenRouter(checkoutInteractor2, 0)).map(new FunctionAdapter(20));
        }
    }
}
