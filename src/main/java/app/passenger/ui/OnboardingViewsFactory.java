/*
 * Function0 that returns one piece of the onboarding screen per switching_field value. 0 is the
 * process image widget, 1 the title, 2 the step text view, 3 the enabling text view, and 4 a text
 * widget on a view id given as a plain number. Any other value returns the StoryLineView itself,
 * looked up directly rather than wrapped.
 */
package app.passenger.ui;

import app.widget.ImageDataWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.design.customviews.StoryLineView;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final CustomerOnboardingActivity activity;

    public OnboardingViewsFactory(CustomerOnboardingActivity customerOnboardingActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = customerOnboardingActivity;
    }

    @Override
    public final Object invoke() {
        CustomerOnboardingActivity customerOnboardingActivity = this.activity;
        switch (this.switching_field) {
            case 0:
                return new ImageDataWidget(customerOnboardingActivity, R.id.activity_onboarding_process_image);
            case 1:
                return new TextViewWidget(customerOnboardingActivity, R.id.activity_onboarding_process_title);
            case 2:
                return new TextValueView(customerOnboardingActivity, R.id.activity_onboarding_process_step);
            case 3:
                return new TextValueView(customerOnboardingActivity, R.id.activity_onboarding_process_enabling);
            case 4:
                return new TextViewWidget(customerOnboardingActivity, 2131362447);
            default:
                // The cast assumes the storyline view is a StoryLineView; the result is the view
                // itself, not a widget wrapper.
                return (StoryLineView) customerOnboardingActivity.findViewById(R.id.storyline);
        }
    }
}
