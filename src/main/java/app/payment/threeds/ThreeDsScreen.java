package app.payment.threeds;

import app.checkout.BasePresenter;
import app.notify.ViewContext;
import app.observers.TransitionType;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Completable;

/**
 * The 3-D Secure page as a screen: its flow (ThreeDsPresenter) loads the page body, or else the
 * url, and a page left by the passenger sends the cancel request the opener built.
 */
public final class ThreeDsScreen extends BasePresenter {
    public final String url;
    public final String pageBody;
    public final Completable cancelRequest;

    public ThreeDsScreen(ViewContext context, String url, String pageBody, TransitionType transition, Completable cancelRequest) {
        super(context);
        this.url = url;
        this.pageBody = pageBody;
        this.cancelRequest = cancelRequest;
        this.transition = transition;
        // The base constructor has built the flow (createFlow) before these fields were set: its page takes them here.
        ((ThreeDsPresenter) this.model).challengeState.setUrl(url);
        ((ThreeDsPresenter) this.model).challengeState.setPageBody(pageBody);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies serviceDependencies) {
        return attachFlow(() -> new ThreeDsPresenter(serviceDependencies, this));
    }

    /** The page told the app that it is over (its script, EventConsumer 15): the step succeeded, and the screen closes with it. */
    @Override
    public final void onStateEvent(app.wiring.EnumValueBase event) {
        if (event.kind == app.payment.cardflow.ThreeDsState.CARD_3DS_FINISHED) {
            ((ThreeDsPresenter) this.model).result = true;
            finish();
        }
    }

    @Override
    public void onExit(boolean isTouchExit) {
        if (this.cancelRequest != null) {
            this.disposables.add(this.cancelRequest.onErrorComplete().subscribe());
        }
        super.onExit(isTouchExit);
    }
}
