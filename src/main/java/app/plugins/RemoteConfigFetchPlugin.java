/*
 * Fetches remote config at most once every 12 hours while a processor is selected. onSelect takes
 * an A/B-test holder and a Clock from the processor and calls scheduleFetch. That either starts a
 * deferred Completable fetch at once, when the last fetch is 12 or more hours old or lies in the
 * future, or posts fetchTask on the clock for the time left, at least one minute. A selected flag
 * makes repeated select and deselect calls no-ops, and onDeselect cancels the pending task and
 * drops the clock and holder. The constructor sets up a backoff policy with delays of 1, 5 and 30
 * minutes, starting at attempt 0.
 */
package app.plugins;

import app.authentication.DeferredTaskAction;
import app.remoteconfig.AbTestHolder;
import app.core.io.BackoffPolicy;
import app.feed.DeferredResultSupplier;
import app.format.DurationFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.observers.SelectionListener;
import util.handler.Clock;
import app.provider.RemoteConfigSource;
import app.session3.LocationProcessor;
import app.util.StringUtils;
import app.tasks.TaskDispatcher;
import app.contacts.ContactSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RemoteConfigFetchPlugin implements SelectionListener {
    // Time left until 12 hours have passed since the last fetch, or 0 if a fetch is due
    public static long remainingFetchDelay(AbTestHolder holder) {
        long elapsed = System.currentTimeMillis() - ((RemoteConfigSource) holder.client).getLastFetchTime();
        // A negative elapsed time, meaning the last fetch time is ahead of the system clock,
        // counts as due, as does anything over 12 hours; exactly 12 hours yields 43200000 minus
        // 43200000, also 0. Example: last fetch 10 hours ago gives elapsed 36000000 and a result
        // of 7200000, which is 2 hours.
        if (elapsed < 0 || elapsed > 43200000) {
            return 0;
        }
        return 43200000 - elapsed;
    }

    public final Logger logger = Logger.forClass(RemoteConfigFetchPlugin.class);
    public final BackoffPolicy backoffPolicy;
    public final TaskDispatcher fetchTask;
    public AbTestHolder abTestHolder;
    public Clock clock;
    public Disposable fetchDisposable;
    public boolean selected;

    public RemoteConfigFetchPlugin() {
        long[] delays = {60000, 300000, 1800000};
        BackoffPolicy policy = new BackoffPolicy(0);
        policy.delays = delays;
        // lastIndex is 2, the index of the 30-minute delay.
        policy.lastIndex = delays.length - 1;
        policy.attempt = 0;
        this.backoffPolicy = policy;
        this.fetchTask = new TaskDispatcher(this, 19);
    }

    @Override
    public final void onDeselect(LocationProcessor processor) {
        if (this.selected) {
            this.selected = false;
            this.clock.removeCallbacks(this.fetchTask);
            this.clock = null;
            this.abTestHolder = null;
        }
    }

    @Override
    public final void onSelect(LocationProcessor processor) {
        if (!this.selected) {
            this.selected = true;
            this.abTestHolder = (AbTestHolder) processor.component.networkClient.get();
            this.clock = processor.getAnalyticsTracker();
            scheduleFetch();
        }
    }

    public final void scheduleFetch() {
        if (this.abTestHolder != null) {
            Disposable disposable = this.fetchDisposable;
            // A fetch still in flight blocks a second one.
            if (disposable == null || disposable.isDisposed()) {
                long delay = remainingFetchDelay(this.abTestHolder);
                if (delay == 0) {
                    AbTestHolder holder = this.abTestHolder;
                    this.fetchDisposable = Completable.defer(new DeferredResultSupplier(holder, 7)).subscribe(new DeferredTaskAction(this, 2));
                    return;
                }
                // Floors the wait at one minute; 30 seconds remaining becomes a 60000 ms delay.
                scheduleFetchIn(Math.max(60000, delay));
            }
        }
    }

    public final void scheduleFetchIn(long delayMillis) {
        Clock currentClock = this.clock;
        // After onDeselect the clock is null, so nothing is posted.
        if (currentClock != null) {
            TaskDispatcher taskDispatcher = this.fetchTask;
            // Removing first keeps at most one fetch task pending on the clock.
            currentClock.removeCallbacks(taskDispatcher);
            this.clock.postDelayed(taskDispatcher, delayMillis);
            DurationFormatter durationFormatter = DurationFormatter.DEFAULT;
            StringBuilder sb = new StringBuilder();
            // Example: 7500000 ms gives 2 hours and (7500000 % 3600000) / 60000 = 5 minutes; under
            // one hour, the hours part is left out.
            long hours = delayMillis / 3600000;
            ContactSource strings = durationFormatter.locale;
            NumberFormatter numberFormatter = durationFormatter.numberFormatter;
            if (hours > 0) {
                sb.append(numberFormatter.formatLong(hours));
                sb.append(strings.hoursLabel());
                sb.append(' ');
            }
            sb.append(numberFormatter.formatLong((delayMillis % 3600000) / 60000));
            sb.append(' ');
            sb.append(strings.minutesLabel());
            this.logger.info(StringUtils.concat("Requested Remote Config fetch in ", sb.toString()));
        }
    }
}
