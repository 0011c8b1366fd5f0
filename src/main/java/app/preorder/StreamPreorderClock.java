/*
 * Gives the preorder picker its times from the device clock and works out the pickup zone's offset
 * and hint text from the first entry of timeZones. timezoneOffset and localTimeHint both go
 * through timeZone, so each returns null when that list is null or empty, or when its first entry
 * is null.
 */
package app.preorder;

import app.availability.OrderStreamController;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Preorder clock of an order being booked: device time, with the pickup region's time zone taken
 * from the time zones that the order stream knows (the first one is the pickup's).
 */
public class StreamPreorderClock implements PreorderClock {
    public final OrderStreamController orderData;
    public final List timeZones;

    public StreamPreorderClock(OrderStreamController orderData, List timeZones) {
        this.orderData = orderData;
        this.timeZones = timeZones;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long referenceTimeMillis() {
        // The allowed range counts from the same instant as the current time, so
        // PreorderTimeBounds.minTime lies fifteen minutes of device time ahead, rounded up to a
        // step.
        return System.currentTimeMillis();
    }

    public final TimeZone timeZone() {
        if (this.timeZones == null || this.timeZones.isEmpty()) {
            return null;
        }
        Object first = this.timeZones.get(0);
        if (first instanceof TimeZone) {
            return (TimeZone) first;
        }
        // Any other entry is read by its text as a zone id; TimeZone.getTimeZone gives GMT for an
        // id it does not know.
        return first == null ? null : TimeZone.getTimeZone(first.toString());
    }

    @Override
    public Long timezoneOffset() {
        TimeZone zone = timeZone();
        // The offset at the current instant, so daylight saving is counted; a zone at UTC+7 gives
        // 25200000.
        return zone == null ? null : (long) zone.getOffset(currentTimeMillis());
    }

    @Override
    public String localTimeHint() {
        TimeZone zone = timeZone();
        if (zone == null) {
            return null;
        }
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        format.setTimeZone(zone);
        return zone.getDisplayName(false, TimeZone.SHORT) + " " + format.format(new Date(currentTimeMillis()));
    }
}
