package app.listitems;

import app.binders.BaseViewBinder;
import app.binders.ViewFormatters;
import app.icons.IconResolver;
import app.presenters.WaypointFormatter;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Binds the referral and order history rows; row buttons report their row on clicks.
 */
public final class ListItemBinder extends BaseViewBinder {
    public final PublishSubject<Object> clicks = PublishSubject.create();
    public final Map statusTexts;
    public final TimeConverter timeConverter;
    public final WaypointFormatter addressFormatter;

    public ListItemBinder(IconResolver icons, ViewFormatters formatters, Map statusTexts, WaypointFormatter addressFormatter) {
        super(icons, formatters);
        this.statusTexts = statusTexts;
        this.addressFormatter = addressFormatter;
        this.timeConverter = new TimeConverter(TimeZone.getDefault());
    }

    /** The order status texts, by status. */
    public final Map statusStrings() {
        return statusTexts;
    }

    /** Turns a stored UTC time into the same wall-clock time in the device's zone. */
    public static final class TimeConverter {
        public final TimeZone zone;

        public TimeConverter(TimeZone zone) {
            this.zone = zone;
        }

        public final Date toLocal(Date utc) {
            return new Date(utc.getTime() + zone.getOffset(utc.getTime()));
        }
    }
}
