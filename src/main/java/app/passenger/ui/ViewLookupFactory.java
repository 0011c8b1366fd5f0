/*
 * Function0 that resolves one view under a parent view per switching_field value. Cases 0 and 2
 * return the found view itself, a TextView and an ImageViewForTextButton. Case 1 wraps the event
 * counter in a TextVisibilityHolder. Cases 3 to 6 and any other value wrap a text view in a
 * TextViewWidget, with the route subtitle as the default.
 */
package app.passenger.ui;

import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.TextView;

import com.lanviren.taxi.design.customviews.ImageViewForTextButton;
import com.lanviren.taxi.passenger.R;

import kotlin.jvm.functions.Function0;

public final class ViewLookupFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final View view;

    public ViewLookupFactory(View view2, int i) {
        super(0);
        this.switching_field = i;
        this.view = view2;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The cast fails at call time if the view with this id has another type; a missing
                // view gives null.
                return (TextView) this.view.findViewById(R.id.dark_mode_switch_text);
            case 1:
                return new TextVisibilityHolder(this.view, R.id.nav_event_counter);
            case 2:
                return (ImageViewForTextButton) this.view.findViewById(R.id.premier_banner_imageview);
            case 3:
                return new TextViewWidget(this.view, R.id.preview_action_accept_order);
            case 4:
                return new TextViewWidget(this.view, R.id.preview_action_bid);
            case 5:
                return new TextViewWidget(this.view, R.id.page_subtitle);
            case 6:
                return new TextViewWidget(this.view, R.id.passenger_route_main_title);
            default:
                return new TextViewWidget(this.view, R.id.passenger_route_main_subtitle);
        }
    }
}
