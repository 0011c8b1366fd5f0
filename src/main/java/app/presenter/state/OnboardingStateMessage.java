package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A OnboardingState change sent to the screen together with its value.
 */
public final class OnboardingStateMessage extends EnumValuePair {
    public OnboardingStateMessage(OnboardingState kind, Object value) {
        super(kind, value);
    }
}
