package app.presenter.state;

import app.wiring.EnumValueBase;

/**
 * A OnboardingState change sent to the screen together with its value.
 */
public final class OnboardingStateMessage extends EnumValueBase {
    public OnboardingStateMessage(OnboardingState kind, Object value) {
        super(kind, value);
    }
}
