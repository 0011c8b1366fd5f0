/*
 * Looks up a bottom-bar child on every invoke. Index 0 returns the InfinityProgress, and any other
 * index returns the TextView. findViewById returns null when the view is absent. A view of another
 * type makes the cast throw.
 */
package app.ui.bottombar;

import android.widget.TextView;

import com.lanviren.taxi.design.customviews.InfinityProgress;
import com.lanviren.taxi.design.customviews.bottombar.layout.ProgressBottomBarLayout;

import kotlin.jvm.functions.Function0;

public final class ProgressBottomBarViewProvider extends app.lambda.LambdaBase implements Function0<Object> {
    public final /* synthetic */ int index;
    public final /* synthetic */ ProgressBottomBarLayout layout;

    public /* synthetic */ ProgressBottomBarViewProvider(ProgressBottomBarLayout progressBottomBarLayout, int index) {
        super(0);
        this.index = index;
        this.layout = progressBottomBarLayout;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (InfinityProgress) this.layout.findViewById(2131362596);
            default:
                return (TextView) this.layout.findViewById(2131362601);
        }
    }
}
