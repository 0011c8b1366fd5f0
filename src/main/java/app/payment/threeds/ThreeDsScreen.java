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
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies serviceDependencies) {
        return attachFlow(() -> {
            ThreeDsPresenter flow = new ThreeDsPresenter(serviceDependencies, this);
            flow.challengeState.setUrl(this.url);
            flow.challengeState.setPageBody(this.pageBody);
            return flow;
        });
    }

    @Override
    public void onExit(boolean isTouchExit) {
        if (this.cancelRequest != null) {
            this.disposables.add(this.cancelRequest.onErrorComplete().subscribe());
        }
        super.onExit(isTouchExit);
    }
}
