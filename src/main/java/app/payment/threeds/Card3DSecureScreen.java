package app.payment.threeds;

import app.checkout.BasePresenter;
import app.notify.ViewContext;
import app.wiring.ServiceDependencies;

/**
 * The card's 3-D Secure screen: its flow is the given 3-D Secure presenter, which takes the
 * screen over as its owner (Navigator.attachFlow).
 */
public final class Card3DSecureScreen extends BasePresenter {
    /** Carries the presenter into createFlow, which the base constructor calls. */
    private static final ThreadLocal<ThreeDsPresenter> KEPT = new ThreadLocal<>();

    public final ThreeDsPresenter presenter;

    public Card3DSecureScreen(ViewContext viewContext, ThreeDsPresenter presenter) {
        super(keep(presenter, viewContext));
        this.presenter = presenter;
    }

    private static ViewContext keep(ThreeDsPresenter presenter, ViewContext viewContext) {
        KEPT.set(presenter);
        return viewContext;
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        ThreeDsPresenter flow = KEPT.get();
        KEPT.remove();
        return attachFlow(() -> flow);
    }
}
