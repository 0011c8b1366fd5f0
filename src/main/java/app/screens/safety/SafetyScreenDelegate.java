package app.screens.safety;

import app.info.ExitPresenter;
import app.presenter.state.ListInfo;
import app.presenter.state.OnboardingState;
import app.presenter.state.SettingsSection;
import app.coupons.CouponDetails;
import app.screen3.SafetyExitEvent;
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
 * The safety onboarding screen (ScreenVariant mode 1): each section it is given is a step, shown
 * with its title, image, step and text on CustomerOnboardingActivity's views and the story line;
 * the action goes to the next step and on the last leaves, as the back button does. The clock is
 * the app's main clock, kept for the screen's timing.
 */
public final class SafetyScreenDelegate extends BasePresenter {
    public final Clock clock;
    /** The onboarding sections last shown (OnboardingState.SET_ONBOARDING_INFO). */
    public List sections = Collections.emptyList();
    /** The index of the section shown. */
    public int step;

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
        screen.actionButton = new app.ui.screen.ButtonState(screen, new ActivityFieldExtractor(4));
        screen.image = new app.ui.screen.SubPresenterFactory(screen, new ActivityFieldExtractor(5));
        screen.stepText = new TextPresenter(screen, new ActivityFieldExtractor(6));
        screen.enablingText = new TextPresenter(screen, new ActivityFieldExtractor(7));
        screen.storySteps = new app.ui.screen.BoundProperty(screen, 1, new app.ui.binding.ViewUpdater(0));
        screen.storyProgress = new app.ui.screen.BoundProperty(screen, new app.util4.KeyValueEntry(0, 0f), new app.ui.binding.ViewUpdater(1));
        return screen;
    }

    @Override
    public final Observable createViewEvents() {
        MultiTypeHolder holder = new MultiTypeHolder(this, (java.util.function.BiFunction) (kind, value) -> new SelectionEventWrapper((Enum) kind, value));
        holder.throttleSubscribe(((ExitPresenter) this.interactor).exitButton, SafetyExitEvent.EXIT);
        // The action shows the next step; past the last one it leaves as the back button does.
        Observable action = ((ExitPresenter) this.interactor).actionButton.clicks.filter(click -> !showStep(this.step + 1));
        holder.throttleSubscribe(() -> action, SafetyExitEvent.EXIT);
        return holder.mergeObservables();
    }

    @Override
    public final void inject(EnumValuePair request) {
        if (request.kind == OnboardingState.SET_ONBOARDING_INFO) {
            this.sections = ((ListInfo) request.value).items;
            ExitPresenter screen = (ExitPresenter) this.interactor;
            // Each section is a step of the story line; the back button gets its icon and
            // description as on the info screen.
            screen.toolbar.setValue(this.icons.get("ARROW_LEFT"));
            screen.toolbar.setDescription(strings().backDescription());
            screen.storySteps.update(this.sections.size());
            showStep(0);
        }
    }

    /** Shows the section of that index as the current step: false past the last section. */
    final boolean showStep(int index) {
        if (index >= this.sections.size()) {
            return false;
        }
        this.step = index;
        SettingsSection section = (SettingsSection) this.sections.get(index);
        CouponDetails texts = couponDetails();
        ExitPresenter screen = (ExitPresenter) this.interactor;
        screen.infoLabel.setValue(texts.onboardingTitle(section));
        screen.image.setValue(this.icons.get("ONBOARDING_WALLET_" + section.name()));
        screen.stepText.setValue(texts.onboardingStep(index + 1, this.sections.size()));
        screen.enablingText.setValue(texts.onboardingText(section));
        screen.actionButton.setText(texts.onboardingAction(index + 1 == this.sections.size()));
        screen.storyProgress.update(new app.util4.KeyValueEntry(index, 1f));
        return true;
    }
}
