/*
 * A single view command, SET_ONLY_ONBOARDING_INFO being its sole constant, SET_ONBOARDING_INFO.
 */
package app.presenter.state;

public enum OnboardingState {
    SET_ONBOARDING_INFO
}
