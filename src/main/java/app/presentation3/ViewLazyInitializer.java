/*
 * Serves three lazy view lookups on a BottomSheetActivity, chosen by kind. Kind 0 finds the
 * content scroll view, and 1 wraps the owner's content scroll in its BottomSheetBehavior. Any
 * other value finds the bottom sheet view.
 */
package app.presentation3;

import com.lanviren.taxi.passenger.R;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.lambda.LambdaBase;

import kotlin.jvm.functions.Function0;

public final class ViewLazyInitializer extends LambdaBase implements Function0<Object> {
    public final int kind;
    public final BottomSheetActivity owner;

    public ViewLazyInitializer(BottomSheetActivity bottomSheetActivity, int index) {
        super(0);
        kind = index;
        owner = bottomSheetActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (NestedScrollView) owner.findViewById(R.id.content_scroll);
            case 1:
                // Goes through getContentScroll, and BottomSheetBehavior.from throws if that view
                // carries no BottomSheetBehavior.
                return BottomSheetBehavior.from(owner.getContentScroll());
            default:
                return owner.findViewById(R.id.bottom_sheet);
        }
    }
}
