package order;

import android.app.Activity;

import app.widget.ViewField;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import java.util.function.Function;

/**
 * The pickup screen's confirm views, looked up in the activity showing the screen; kind picks the
 * view. The loading indicator, title, subtitle, action button and bottom bar are the order
 * summary activity's own views; the action's icon and label and the confirm icon are widgets over
 * the views of those ids in its layout.
 */
public final class PickupViews implements Function {
    public final int kind;

    public PickupViews(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((PassengerOrderSummaryActivity) obj).getProgressView();
            case 1:
                return ((PassengerOrderSummaryActivity) obj).getTitleView();
            case 2:
                return ((PassengerOrderSummaryActivity) obj).getSubtitleView();
            case 3:
                return new ViewField((Activity) obj, R.id.pickup_confirm_action_icon);
            case 4:
                return new ViewField((Activity) obj, R.id.pickup_confirm_action_text);
            case 5:
                return new ViewField((Activity) obj, R.id.pickup_confirm_icon);
            case 6:
                return ((PassengerOrderSummaryActivity) obj).getButtonView();
            default:
                return ((PassengerOrderSummaryActivity) obj).getFooterView();
        }
    }
}
