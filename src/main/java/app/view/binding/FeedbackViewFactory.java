package app.view.binding;

import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Builds a new feedback widget, bound to the activity and a view id, on every invoke. Index 0
 * gives a TextFieldWidget and 1 a TextViewWidget. Any other index gives a TextValueView. Callers
 * get a fresh instance each time.
 */
public final class FeedbackViewFactory extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ FeedbackDetailsActivity activity;

    public /* synthetic */ FeedbackViewFactory(FeedbackDetailsActivity feedbackDetailsActivity, int index) {
        super(0);
        this.index = index;
        this.activity = feedbackDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new TextFieldWidget(this.activity, 2131362195);
            case 1:
                return new TextViewWidget(this.activity, 2131362196);
            default:
                return new TextValueView(this.activity, 2131362197);
        }
    }
}
