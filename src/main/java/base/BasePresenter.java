package base;

import app.checkout.BaseSingleFlow;
import app.coupons.CouponDetails;
import app.ui.screen.BaseViewPresenter;
import app.wiring.ServiceDependencies;
import io.reactivex.rxjava3.core.Observable;
import ui.ScreenModel;

/**
 * Base for the presenters that build their screen model in createModel and give its intents in
 * intents; the events come back through handleEvent. The model built stands as screenModel.
 */
public abstract class BasePresenter extends BaseSingleFlow {
    /**
     * The screen model createModel built. It is kept while the base constructor builds the model,
     * so intents, which that constructor calls next, already reads it.
     */
    public ScreenModel screenModel;

    public BasePresenter(ServiceDependencies dependencies) {
        super(dependencies);
    }

    public abstract Observable intents();

    public abstract ScreenModel createModel();

    @Override
    public final BaseViewPresenter createBindings() {
        ScreenModel model = createModel();
        this.screenModel = model;
        return model;
    }

    @Override
    public final Observable events() {
        return intents();
    }

    /** The texts of the screens in the session's language. */
    public final CouponDetails modelDetails() {
        return couponDetails();
    }

    /** The names of the payment methods (the pickup screen's payment row). */
    public final payment.PaymentLabels paymentLabels() {
        return new payment.PaymentLabels();
    }
}
