package app.stoplabels;

import android.content.Context;

import app.map.ImageCache;
import app.stops.StopLabels;

import com.lanviren.taxi.passenger.R;

/**
 * The wallet history labels of the app's string resources, in the locale of the context they are
 * read through (the application's, unless a lookup gives a context of another locale). The variant
 * is the caller's tag for the labels.
 */
public class DefaultStopLabels implements StopLabels {

    public final int variant;

    public final Context context;

    public DefaultStopLabels(int variant) {
        this(variant, ImageCache.appContext);
    }

    public DefaultStopLabels(int variant, Context context) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public String title() {
        return context.getString(R.string.stop_labels_title);
    }

    @Override
    public String subtitle() {
        return context.getString(R.string.stop_labels_subtitle);
    }

    @Override
    public String historyTitle() {
        return context.getString(R.string.stop_labels_history_title);
    }

    @Override
    public String allLabel() {
        return context.getString(R.string.stop_labels_all);
    }

    @Override
    public String topUpLabel() {
        return context.getString(R.string.stop_labels_top_up);
    }

    @Override
    public String transferLabel() {
        return context.getString(R.string.stop_labels_transfer);
    }

    @Override
    public String alertLabel() {
        return context.getString(R.string.stop_labels_alert);
    }

    @Override
    public String appearanceTitle() {
        return context.getString(R.string.stop_labels_appearance_title);
    }
}
