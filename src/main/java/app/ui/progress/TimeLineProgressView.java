/*
 * Shows a fraction as progress on a TimeLine view with a fixed maximum of 1000.
 */
package app.ui.progress;

import app.widget.ViewField;

import ui.contract.ConsumerView;

import android.app.Activity;

import com.lanviren.taxi.design.customviews.TimeLine;

import java.util.function.Consumer;

import kotlin.ranges.RangesKt;

public final class TimeLineProgressView extends ViewField implements ConsumerView {
    @Override
    public final void observe(Consumer consumer) {
    }

    @Override
    public final void setValue(Object value) {
        // The fraction is scaled to the 0..1000 progress range
        int progress = RangesKt.coerceIn((int) (((Number) value).floatValue() * 1000), 0, 1000);
        TimeLine timeLine = (TimeLine) this.view;
        // The maximum is set on every call before the progress, so the progress is always measured
        // against 1000.
        timeLine.setMax(1000);
        timeLine.setProgress(progress);
    }

    @Override
    public final void setVisible(boolean visible) {
        // 4 is View.INVISIBLE
        ((TimeLine) this.view).setVisibility(visible ? 0 : 4);
    }

    public TimeLineProgressView(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
