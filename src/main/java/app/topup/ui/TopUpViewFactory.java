/*
 * A zero-argument function that builds one view wrapper for TopUpStatusActivity, chosen by kind.
 * Each wrapper is bound to its own fixed view id. Every invoke creates a new wrapper; nothing is
 * cached.
 */
package app.topup.ui;

import app.lambda.LambdaBase;

import app.widget.TextViewWidget;
import app.widget.DetailsButtonView;
import app.widget.ImageDataWidget;

import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity;

import kotlin.jvm.functions.Function0;

public final class TopUpViewFactory extends LambdaBase implements Function0<Object> {
    public final int kind;
    public final TopUpStatusActivity activity;

    public TopUpViewFactory(TopUpStatusActivity activity, int klass) {
        super(0);
        this.kind = klass;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // For example, kind 0 gives a DetailsButtonView and kind 2 gives the second of three
        // TextViewWidgets. Any value other than 0 to 3, such as 4 or -1, falls to default and
        // yields the ImageDataWidget.
        switch (kind) {
            case 0:
                return new DetailsButtonView(activity, 2131362866);
            case 1:
                return new TextViewWidget(activity, 2131362868);
            case 2:
                return new TextViewWidget(activity, 2131362869);
            case 3:
                return new TextViewWidget(activity, 2131362870);
            default:
                return new ImageDataWidget(activity, 2131362867);
        }
    }
}
