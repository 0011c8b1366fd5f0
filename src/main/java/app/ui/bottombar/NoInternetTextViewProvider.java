/*
 * Looks up one of two TextViews in the layout each time it is invoked, so nothing is cached here.
 * Index 0 gives the first view id. Any other index gives the second.
 */
package app.ui.bottombar;

import android.widget.TextView;

import com.lanviren.taxi.design.customviews.bottombar.layout.NoInternetBottomBarLayout;

import kotlin.jvm.functions.Function0;

public final class NoInternetTextViewProvider extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ NoInternetBottomBarLayout layout;

    public /* synthetic */ NoInternetTextViewProvider(NoInternetBottomBarLayout noInternetBottomBarLayout, int index) {
        super(0);
        this.index = index;
        this.layout = noInternetBottomBarLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // findViewById returns null when the layout has no such view, and the cast fails
                // if the view is not a TextView.
                return (TextView) this.layout.findViewById(2131362426);
            default:
                return (TextView) this.layout.findViewById(2131362427);
        }
    }
}
