package interactors;

import app.payment.select.CheckoutLambdas;
import app.screen.bindings.MultiFunction;
import app.screen.bindings.TipsTagMapper;

import data.IncomeLoader;

import holders.SubjectHolder;

import io.reactivex.rxjava3.core.Observable;

/**
 * The default tip screen's data: the signed-in passenger's default tip (a fraction, 0.0 when none
 * is stored), read again whenever the account or the stored value changes.
 */
public final class IncomeInteractor {
    public final IncomeLoader loader;

    public IncomeInteractor(IncomeLoader loader) {
        this.loader = loader;
    }

    public final Observable observeIncome() {
        return ((SubjectHolder) loader.store).subject().map(new TipsTagMapper(loader, 0))
                .switchMap(new MultiFunction(loader.preferences, 2)).map(new CheckoutLambdas(21));
    }
}
