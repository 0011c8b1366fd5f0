/*
 * Maps an input value to the next RxJava step of a top-up, and each instance's type code picks the
 * step. Four branches pass an EntityId to the presenter's walletUseCase executor, pairing a
 * request factory with an ActivityNavigator. Those branches then reduce the resulting Maybe
 * through mapOptional, so an empty Optional ends the stream without a value. Three branches hand
 * the id to a lookup on the presenter's pixHandler, fawryHandler or mobileMoneyHandler, and one
 * unwraps an Optional balance with a zero fallback.
 */
package wallet.topup;

import app.location.MapLookupBinder;
import app.location.MaybeLookupBinder;
import app.location.MaybeLookupBinder2;

import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;
import app.factory.OptionalFactory;
import app.factory.SimpleFactory;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.jdk8.MaybeMapOptional;

import java.util.Optional;

import app.payment2.Currency2;
import app.payment2.PaymentChannel;

import app.payment3.EntityId;
import app.payment3.Money;

public final class TopUpFunction implements Function {
    /**
     * Selects the branch of apply. Code 0 and every unlisted code run the same mobile-money chain,
     * with BY_MPESA and BY_MTN respectively.
     */
    public final int type;
    public final TopUpPresenter presenter;

    public TopUpFunction(TopUpPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                EntityId id = (EntityId) obj;
                TopUpPresenter presenter = this.presenter;
                CheckoutInteractor interactor = presenter.walletUseCase;
                PaymentChannel channel = PaymentChannel.BY_MPESA;
                SimpleFactory factory = new SimpleFactory(interactor, id, channel, 1);
                ActivityNavigator actionFactory = new ActivityNavigator(interactor, 26);
                Maybe maybe = interactor.executor.execute(presenter, factory, actionFactory);
                ValueMapper mapper = new ValueMapper(13);
                // MaybeMapOptional emits the Optional's value when present and otherwise completes
                // empty, so a missing result ends the chain without an error.
                return new MaybeMapOptional(maybe, mapper);
            }
            case 1: {
                EntityId id = (EntityId) obj;
                TopUpPresenter presenter = this.presenter;
                CheckoutInteractor interactor = presenter.walletUseCase;
                OptionalFactory controller = new OptionalFactory(interactor, id, 4);
                ActivityNavigator actionFactory = new ActivityNavigator(interactor, 23);
                // Same executor pattern as the mobile-money branches, here with OptionalFactory
                // code 4 and navigator 23. Case 6 differs only in its codes: 5, 24 and mapper 12.
                return interactor.executor.execute(presenter, controller, actionFactory).mapOptional(new ValueMapper(11));
            }
            case 2: {
                Currency2 currency;
                // An empty Optional becomes a zero Money in the currency of presenter.state.kind,
                // looked up by its code; with no kind, the currency is null. The fallback Money is
                // built on every call, even when a value is present.
                return (Money) ((Optional) obj)
                        .orElse(new Money(Long.valueOf(0L), (currency = this.presenter.state.kind) != null ? app.payment3.Currency2.fromCode(currency.code) : null));
            }
            case 3:
                // Each handler's source is cast to the binder type its lookup needs, so a source
                // of another type fails with ClassCastException.
                return ((MapLookupBinder) this.presenter.pixHandler.source).lookup((EntityId) obj);

            case 4:
                return ((MaybeLookupBinder) this.presenter.fawryHandler.client).lookup((EntityId) obj);

            case 5:
                return ((MaybeLookupBinder2) this.presenter.mobileMoneyHandler.source).lookup((EntityId) obj);
            case 6: {
                EntityId id = (EntityId) obj;
                TopUpPresenter presenter = this.presenter;
                CheckoutInteractor interactor = presenter.walletUseCase;
                OptionalFactory controller = new OptionalFactory(interactor, id, 5);
                ActivityNavigator actionFactory = new ActivityNavigator(interactor, 24);
                return interactor.executor.execute(presenter, controller, actionFactory).mapOptional(new ValueMapper(12));
            }
            default: {
                EntityId id = (EntityId) obj;
                TopUpPresenter presenter = this.presenter;
                CheckoutInteractor interactor = presenter.walletUseCase;
                PaymentChannel channel = PaymentChannel.BY_MTN;
                SimpleFactory factory = new SimpleFactory(interactor, id, channel, 1);
                ActivityNavigator actionFactory = new ActivityNavigator(interactor, 26);
                Maybe maybe = interactor.executor.execute(presenter, factory, actionFactory);
                ValueMapper mapper = new ValueMapper(13);
                return new MaybeMapOptional(maybe, mapper);
            }
        }
    }
}
