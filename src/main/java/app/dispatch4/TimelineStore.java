/*
 * Indexes payment operations by CacheKey and then by month, and tracks the newest operation seen.
 * add updates the newest operation, emits its order on latestValues, and appends the operation to
 * the list for its key and month. updates carries the whole index each time a caller pushes it.
 */
package app.dispatch4;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Optional;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import app.items.SwitchFunction;
import app.payment.model.PaymentOperation;
import app.trip.OrderMappingFunction;

public final class TimelineStore {
    public PaymentOperation latest;
    public final PublishSubject latestValues;
    public final HashMap index = new HashMap();
    public final PublishSubject updates = PublishSubject.create();
    /**
     * Holds the operations from the latest reconciling refresh. RefreshAction replaces this set as
     * a whole.
     */
    public HashSet keys = new HashSet();

    public TimelineStore() {
        PublishSubject publishSubjectCreate = PublishSubject.create();
        this.latestValues = publishSubjectCreate;
    }

    public final void add(PaymentOperation paymentOperation, CacheKey cacheKey, Long l) {
        PaymentOperation paymentOperation2 = this.latest;
        Optional optional;
        // latest changes only on a strictly later timestamp, so on a tie the operation seen first
        // is kept.
        if (paymentOperation2 != null) {
            if (paymentOperation2.timestamp < paymentOperation.timestamp) {
                this.latest = paymentOperation;
                optional = Optional.of(paymentOperation.order);
                this.latestValues.onNext(optional);
            }
        } else {
            this.latest = paymentOperation;
            optional = Optional.of(paymentOperation.order);
            this.latestValues.onNext(optional);
        }
        ((List) ((TreeMap) this.index.computeIfAbsent(cacheKey, new OrderMappingFunction(27))).computeIfAbsent(l, new SwitchFunction(this, 12))).add(paymentOperation);
    }

    // Number of months since year 0: year * 12 + month.
    public static long monthIndex(PaymentOperation paymentOperation) {
        // Uses the default time zone, so the month an operation falls in follows the device's
        // zone. Because MONTH is zero-based, a timestamp in March 2024 gives 2024 * 12 + 2 =
        // 24290.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(paymentOperation.timestamp));
        long month = calendar.get(2);
        return calendar.get(1) * 12L + month;
    }
}
