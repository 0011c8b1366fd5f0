package app.screens.safety;

import app.info.ExitPresenter;
import app.presenter.state.ListInfo;
import app.presenter.state.OnboardingState;
import app.screen3.ExitOnlyEventTwo;
import app.screen3.SelectionEventWrapper;
import app.switchmap.MultiTypeHolder;
import app.booking2.ActivityFieldExtractor;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import presenter.BasePresenter;

import util.handler.Clock;

import java.util.Collections;
import java.util.List;

/**
 * The safety onboarding screen (ScreenVariant mode 1): a message screen that shows the safety
 * sections it is given and leaves through its back button. The clock is the app's main clock,
 * kept for the screen's timing.
 */
public final class SafetyScreenDelegate extends BasePresenter {
    public final Clock clock;
    /** The onboarding sections last shown (OnboardingState.SET_ONBOARDING_INFO). */
    public List sections = Collections.emptyList();

    public SafetyScreenDelegate(ServiceDependencies dependencies, Clock clock) {
        super(dependencies);
        this.clock = clock;
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        // The onboarding title (ActivityFieldExtractor kind 3) carries the message.
        ExitPresenter screen = new ExitPresenter(this);
        screen.messageText = new SubSimplePresenter(screen, new ActivityFieldExtractor(3));
        screen.infoLabel = new TextPresenter(screen, new ActivityFieldExtractor(3));
        return screen;
    }

    @Override
    public final Observable createViewEvents() {
        MultiTypeHolder holder = new MultiTypeHolder(this, (java.util.function.BiFunction) (kind, value) -> new SelectionEventWrapper((Enum) kind, value));
        holder.throttleSubscribe(((ExitPresenter) this.interactor).exitButton, ExitOnlyEventTwo.EXIT);
        return holder.mergeObservables();
    }

    @Override
    public final void inject(EnumValuePair request) {
        if (request.kind == OnboardingState.SET_ONBOARDING_INFO) {
            this.sections = ((ListInfo) request.value).items;
            ExitPresenter screen = (ExitPresenter) this.interactor;
            // The sections' text is the app's safety info text; the back button gets its icon
            // and description as on the info screen.
            screen.toolbar.setValue(this.icons.get("ARROW_LEFT"));
            screen.toolbar.setDescription(strings().backDescription());
            screen.infoLabel.setValue(strings().infoText());
        }
    }
}
