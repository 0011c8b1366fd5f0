/*
 * TextValueView for the order summary block. setText and setValue fill the title, and showText
 * fills the subtitle. Each line is hidden with GONE when given null, so an empty slot takes no
 * space. Both text views are found once in the constructor through the activity, not through the
 * passed view.
 */
package app.passenger.ui;

import ui.contract.TextTaskView;
import app.widget.TextValueView;

import android.view.View;
import android.widget.TextView;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

public final class OrderSummaryViewHolder extends TextValueView implements TextTaskView {
    public final TextView subtitleView;
    public final TextView titleView;

    public OrderSummaryViewHolder(PassengerOrderSummaryActivity passengerOrderSummaryActivity, View view) {
        super(view);
        this.titleView = (TextView) passengerOrderSummaryActivity.findViewById(R.id.activity_order_summary_summary_title);
        this.subtitleView = (TextView) passengerOrderSummaryActivity.findViewById(R.id.activity_order_summary_summary_subtitle);
    }

    @Override
    public final void setText(String str) {
        TextView textView = this.titleView;
        textView.setText(str);
        // An empty string still counts as shown; only null hides the title.
        textView.setVisibility(str != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showText(String str) {
        TextView textView = this.subtitleView;
        textView.setText(str);
        textView.setVisibility(str != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setValue(Object obj) {
        setText((String) obj);
    }
}
