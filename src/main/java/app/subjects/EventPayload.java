package app.subjects;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import app.payment3.Point2;
import app.payment3.TimeZoneResponse;
import app.util4.KeyValueEntry;

/**
 * Turns the time-zone answer for point, asked at timestamp, into the entry the tile cache keeps:
 * the zone's id and its offset (kind 0).
 */
public final class EventPayload implements Function<Object, Single<KeyValueEntry>> {
    public final Point2 point;
    public final int kind;
    public final long timestamp;

    public EventPayload(Point2 point, int kind, long timestamp) {
        this.point = point;
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public Single<KeyValueEntry> apply(Object obj) {
        TimeZoneResponse response = (TimeZoneResponse) obj;
        return Single.just(new KeyValueEntry(response.timeZoneId, response.timezoneOffset));
    }
}
