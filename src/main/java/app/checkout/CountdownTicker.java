/*
 * Recomputes a millisecond value from a stored deadline and a mode, renders it to its owner, and
 * reposts itself on the Clock so the next tick lands on a whole-second boundary. restart() cancels
 * any posted tick, sets mode 2 and renders at once. tick() then renders, fires pendingAction once
 * the value reaches zero or below, and reschedules. The kind field picks the rendering: a seconds
 * string for the sign-in owner, or a minutes badge on a trip map marker. tick() never posts while
 * scheduled is already true.
 */
package app.checkout;

import java.util.ArrayList;

import app.text.format.MessageBuilder;
import keys.TaggedKey;
import app.logging.Logger;
import app.login.verification.ScheduledAction;
import app.map.style.TransferRoutePresenter;
import app.maps.marker.MapMarker;
import app.messages.OrderStatus;
import app.verification.model.OperationsEvent;
import app.order.presenter.TripPresenter;
import util.handler.Clock;
import app.util4.CollectionUtils;

/**
 * Presenter mix-in that refreshes a countdown or elapsed-time display once per second.
 */
public final class CountdownTicker {
    public final Clock handler;
    /**
     * Reference time in milliseconds; null makes a tick render null and not reschedule.
     */
    public Long deadline;
    public boolean scheduled;
    /**
     * Runs at most once, on the first tick whose value is zero or below, and is then cleared;
     * restart drops it.
     */
    public Runnable pendingAction;
    public final Navigator owner;
    public final Logger log = Logger.forClass(getClass());
    /**
     * Mode passed to MessageBuilder.kindOf; 0 stops both computing and rescheduling.
     */
    public int state;
    public final ScheduledAction tickTask = new ScheduledAction(this, 11);
    /** 0 when the owner is a {@link SignInStatusController}, otherwise a {@link TripPresenter}. */
    public final int kind;

    public CountdownTicker(Navigator basePresenter, Clock clock, int kind) {
        this.kind = kind;
        this.owner = basePresenter;
        this.scheduled = false;
        this.handler = clock;
    }

    public final void render(Long millis) {
        switch (this.kind) {
            case 0: {
                SignInStatusController presenter = (SignInStatusController) this.owner;
                String text;
                if (millis != null) {
                    // Rounds to whole seconds: 1499 ms gives 1 and 1500 ms gives 2. A null value
                    // publishes null, which clears UPDATE_TIME.
                    String seconds = Long.toString(Math.round(millis.longValue() / 1000.0));
                    text = presenter.contactSourceProvider.get().formatDuration(seconds);
                } else {
                    text = null;
                }
                presenter.put(OperationsEvent.UPDATE_TIME, text);
                return;
            }
            default: {
                TripPresenter tripPresenter = (TripPresenter) this.owner;
                String minutes;
                String unit;
                if (millis != null) {
                    // Clamps to at least one minute and truncates: 45000 ms shows 1, and 125000 ms
                    // shows 2.
                    minutes = tripPresenter.dispatcher.numbers().formatLong((millis < 60000L ? 60000L : millis) / 60000L);
                    unit = tripPresenter.dispatcher.strings().minutesLabel();
                } else {
                    minutes = null;
                    unit = null;
                }
                OrderStatus orderStatus = tripPresenter.tripModel.status();
                boolean notTransferring = orderStatus != OrderStatus.TRANSFERRING;
                TransferRoutePresenter transferRoutePresenter = tripPresenter.mapController;
                ArrayList stops = transferRoutePresenter.stops;
                if (CollectionUtils.isNotEmpty(stops)) {
                    int previousIndex = transferRoutePresenter.lastIndex;
                    // The badge sits on the first stop unless the order is TRANSFERRING, in which
                    // case it sits on the last stop. A previous index of -1 is skipped, so no old
                    // marker style is cleared.
                    int index = notTransferring ? 0 : stops.size() - 1;
                    transferRoutePresenter.lastIndex = index;
                    if (previousIndex != index && previousIndex != -1) {
                        ((MapMarker) stops.get(previousIndex)).setStyle(null);
                    }
                    ((MapMarker) stops.get(transferRoutePresenter.lastIndex)).setStyle(!CollectionUtils.isBlank(minutes) || !CollectionUtils.isBlank(unit) ? new TaggedKey(minutes, unit) : null);
                }
                return;
            }
        }
    }

    public final void restart(Long deadline) {
        // Cancels an already posted tick first, so the immediate tick() below can post a fresh one
        // instead of returning early on scheduled.
        if (this.scheduled) {
            this.handler.removeCallbacks(this.tickTask);
            this.scheduled = false;
        }
        this.pendingAction = null;
        this.state = 2;
        this.deadline = deadline;
        tick();
    }

    public final void tick() {
        Long millis;
        long delay;
        // kindOf(state) picks the value: 0 uses the deadline as is, 1 counts down (deadline minus
        // now), 2 counts up (now minus deadline), and anything else gives null.
        if (this.deadline != null && this.state != 0) {
            int kindOf = MessageBuilder.kindOf(this.state);
            if (kindOf != 0) {
                if (kindOf != 1) {
                    if (kindOf != 2) {
                        millis = null;
                    } else {
                        millis = System.currentTimeMillis() - this.deadline.longValue();
                    }
                } else {
                    millis = this.deadline.longValue() - System.currentTimeMillis();
                }
            } else {
                millis = this.deadline;
            }
        } else {
            millis = null;
        }
        render(millis);
        // The action is run even if it throws; the Throwable is logged and the action is still
        // cleared, so it never repeats.
        if (this.state != 0 && millis != null && millis.longValue() <= 0) {
            Runnable runnable = this.pendingAction;
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    this.log.report(th);
                }
                this.pendingAction = null;
            }
        }
        if (this.state != 0 && millis != null) {
            int kindOf2 = MessageBuilder.kindOf(this.state);
            // Only kindOf 1 and 2 reschedule; any other mode renders once and stops.
            if (kindOf2 != 1) {
                if (kindOf2 != 2) {
                    return;
                }
                // Counting up waits until the next whole second: 2350 ms elapsed gives a remainder
                // of 350, so the delay is 650 ms. An exact multiple keeps a delay of 0.
                delay = millis.longValue() % 1000;
                if (delay < 0) {
                    delay += 1000;
                }
                if (delay > 0) {
                    delay = 1000 - delay;
                }
                if (this.scheduled) {
                    return;
                }
            } else {
                // Counting down waits for the remainder: 2350 ms left gives 350 ms, landing on
                // 2000. Java's % keeps the sign, so -300 becomes 700.
                delay = millis.longValue() % 1000;
                if (delay < 0) {
                    delay += 1000;
                }
                if (this.scheduled) {
                    return;
                }
            }
            this.handler.postDelayed(this.tickTask, delay);
            this.scheduled = true;
        }
    }
}
