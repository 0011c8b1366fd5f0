package app.passenger.ui;

import android.app.Activity;
import android.view.View;

import app.lists.ListAdapterConfig;
import app.strings.LocalizedStrings;

import com.lanviren.taxi.passenger.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The trip screen's panel as its view extractors read it (ValueExtractor kinds 0 and 7 to 10): the
 * header (the activity's header view), the body and footer below it, and the list it shows, made on
 * first use.
 */
public final class TripPanel {
    public final Object header;
    public final View body;
    public final View footer;
    public final Lazy listAdapterConfig;

    public TripPanel(Activity activity, Object header) {
        this.header = header;
        this.body = activity.findViewById(R.id.trip_panel_body);
        this.footer = activity.findViewById(R.id.trip_panel_footer);
        this.listAdapterConfig = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> new ListAdapterConfig(activity, R.id.trip_panel_list, new LocalizedStrings(9)));
    }
}
