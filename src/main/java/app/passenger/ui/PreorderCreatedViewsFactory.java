/*
 * Each invoke builds a new widget bound to the preorder created activity by view id. Most cases
 * are text widgets, 10 and 11 are ViewWidgets for the details and done buttons, and 4 is a plain
 * ViewField. Nothing is cached, so repeated calls give distinct objects over the same views.
 */
package app.passenger.ui;

import app.widget.TextValueView;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import app.widget.ViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view factory; 4 uses a main-activity id, 10 to 19 build the preorder screen's other buttons
 * and texts, and 9 or any value not listed builds the pickup country widget.
 */
public final class PreorderCreatedViewsFactory extends Lambda implements Function0 {
    public final int switching_field;
    public final CustomerPreorderCreatedActivity activity;

    public PreorderCreatedViewsFactory(CustomerPreorderCreatedActivity customerPreorderCreatedActivity, int i) {
        super(0);
        this.switching_field = i;
        this.activity = customerPreorderCreatedActivity;
    }

    @Override
    public final Object invoke() {
        CustomerPreorderCreatedActivity customerPreorderCreatedActivity = this.activity;
        // Cases 0 to 8 cover, in turn, the title, date, subtitle, number, the main number field,
        // official number and the three pickup address lines.
        switch (this.switching_field) {
            case 0:
                return new TextValueView(customerPreorderCreatedActivity, R.id.activity_preorder_created_title);
            case 1:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_date);
            case 2:
                return new TextValueView(customerPreorderCreatedActivity, R.id.activity_preorder_created_subtitle);
            case 3:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_number);
            case 4:
                // This is the only case bound as a ViewField rather than as a text widget.
                return new ViewField(customerPreorderCreatedActivity, R.id.activity_main_number);
            case 5:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_official_number);
            case 6:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_pickup_address);
            case 7:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_pickup_street_address);
            case 8:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_pickup_city_state);
            case 10:
                return new ViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_details_button);
            case 11:
                return new ViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_done_button);
            case 12:
                // Cases 0 and 12 bind the same title view, one as a TextValueView and one as a
                // TextViewWidget.
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_title);
            case 14:
                // Cases 14 and 17 likewise share the destination view, each in one of the two
                // widget kinds.
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_destination);
            case 15:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_time);
            case 17:
                return new TextValueView(customerPreorderCreatedActivity, R.id.activity_preorder_created_destination);
            case 19:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_comment);
            // Values 9, 13, 16 and 18, and any value outside 0 to 19, all fall through to the
            // pickup country widget.
            default:
                return new TextViewWidget(customerPreorderCreatedActivity, R.id.activity_preorder_created_pickup_country);
        }
    }
}
