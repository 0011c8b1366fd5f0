/*
 * Builds event objects for presenters, with one class serving many roles picked by the integer
 * `kind` fixed at construction. For most kinds, `apply` pairs an action value (first argument)
 * with a payload (second argument) in the matching event or message type. Kinds 20 to 22 instead
 * order two `SortableEntry` values and return an `Integer`. Presenters store an instance as their
 * `eventFactory`; `PaymentCodePresenter` uses kind 0, which yields `ActionControlEvent`s.
 * `andThen` does not depend on the kind and always defers to the interface's default composition.
 */
package wallet.topup;

import java.util.function.BiFunction;
import java.util.function.Function;


import app.screen3.PickupEvent;
import app.screen3.PickupEventMessage;
import app.screen3.AddressEvent;
import app.screen3.AddressEventMessage;
import app.screen3.StopsEvent;
import app.screen3.StopsEventMessage;
import app.screen3.ConfirmEvent;
import app.screen3.ConfirmEventMessage;
import app.screen3.ItemSelectEvent;
import app.screen3.ItemSelectEventMessage;
import app.screen3.PlacesEvent;
import app.screen3.PlacesEventMessage;
import app.presenter.state.PaymentScreenEvent;
import app.screen3.PaymentEventMessage;
import app.screen3.PromoEvent;
import app.screen3.PromoEventWrapper;
import app.screen3.CalendarEventWrapper;
import app.screen3.CancelOrderEvent;
import app.screen3.CancelEventMessage;

import app.state3.ActionControlAction;
import app.state3.ActionControlEvent;
import app.state3.VerificationAction;
import app.state3.VerificationEvent;
import app.state3.TopUpMethodsAction;
import app.state3.TopUpMethodsEvent;
import app.state3.PaymentAction;
import app.state3.PaymentEvent;
import app.state3.TopUpAction;
import app.state3.TopUpEvent;
import app.state3.StatusAction;
import app.state3.StatusEvent;
import app.state3.CardAction;
import app.state3.CardEvent;
import app.state3.SavedCardAction;
import app.state3.SavedCardEvent;
import app.state3.AccountAction;
import app.state3.AccountEvent;
import app.state3.PersonalDataAction;
import app.state3.PersonalDataEvent;
import app.state3.InstructionAction;
import app.state3.InstructionEvent;
import app.state3.AccountEditAction;
import app.state3.AccountEditEvent;

import app.presenter.state.CouponState;
import app.presenter.state.OnboardingState;
import app.presenter.state.OnboardingStateMessage;
import app.presenter.state.PreorderState;
import app.presenter.state.PreorderStateMessage;
import app.state3.ItemsAction;
import app.presenter.state.ItemsMessage;
import app.presenter.state.AppInfoAction;
import app.presenter.state.AppInfoMessage;

import entries.SortableEntry;

public final class ActionEventFactory implements BiFunction {
    /**
     * Selects the branch taken in `apply`. It is final, so one instance keeps one role. Values
     * outside 0 to 28, including negative ones, all reach the default branch.
     */
    public final int kind;

    public ActionEventFactory(int i) {
        this.kind = i;
    }

    /**
     * The switch has no cases, so every kind gets `BiFunction`'s default `andThen`: it applies
     * `apply` first, then passes the result to `function`.
     */
    @Override
    public final BiFunction andThen(Function function) {
        switch (this.kind) {
        }
        return BiFunction.super.andThen(function);
    }

    // Kinds 20 to 22 compare two entries, every other kind wraps an action and its payload.
    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each branch casts its arguments to the types it expects. An argument of another type
        // fails with a `ClassCastException` here rather than producing a wrong event.
        switch (this.kind) {
            case 0:
                // For example, `PaymentCodePresenter` dispatching (`ENABLE_ACTION`, `TRUE`)
                // through kind 0 gets an `ActionControlEvent` holding both values.
                return new ActionControlEvent((ActionControlAction) obj, obj2);
            case 1:
                return new VerificationEvent((VerificationAction) obj, obj2);
            case 2:
                return new TopUpMethodsEvent((TopUpMethodsAction) obj, obj2);
            case 3:
                return new PaymentEvent((PaymentAction) obj, obj2);
            case 4:
                return new TopUpEvent((TopUpAction) obj, obj2);
            case 5:
                return new StatusEvent((StatusAction) obj, obj2);
            case 6:
                return new CancelEventMessage((CancelOrderEvent) obj, obj2);
            case 7:
                return new CardEvent((CardAction) obj, obj2);
            case 8:
                return new PickupEventMessage((PickupEvent) obj, obj2);
            case 9:
                return new SavedCardEvent((SavedCardAction) obj, obj2);
            case 10:
                return new PromoEventWrapper((PromoEvent) obj, obj2);
            case 11:
                return new AccountEvent((AccountAction) obj, obj2);
            case 12:
                return new AddressEventMessage((AddressEvent) obj, obj2);
            case 13:
                return new PersonalDataEvent((PersonalDataAction) obj, obj2);
            case 14:
                return new InstructionEvent((InstructionAction) obj, obj2);
            case 15:
                return new StopsEventMessage((StopsEvent) obj, obj2);
            case 16:
                return new AccountEditEvent((AccountEditAction) obj, obj2);
            case 17:
                return new ConfirmEventMessage((ConfirmEvent) obj, obj2);
            case 18:
                return new ItemSelectEventMessage((ItemSelectEvent) obj, obj2);
            case 19:
                return new PlacesEventMessage((PlacesEvent) obj, obj2);
            // Sorts newest first by negating an ascending comparison. With first.time() 5 and
            // second.time() 9, `Long.compare` gives -1, negated to 1, so the first entry is placed
            // after the second.
            case 20: {
                SortableEntry first = (SortableEntry) obj;
                SortableEntry second = (SortableEntry) obj2;
                return -Long.compare(first.time(), second.time());
            }
            // Ascending order by index, so index 2 sorts before index 7.
            case 21: {
                SortableEntry first = (SortableEntry) obj;
                SortableEntry second = (SortableEntry) obj2;
                return Long.compare(first.index(), second.index());
            }
            // Same negated comparison as kind 20, applied to updateTime, so the most recently
            // updated entry comes first.
            case 22: {
                SortableEntry first = (SortableEntry) obj;
                SortableEntry second = (SortableEntry) obj2;
                return -Long.compare(first.updateTime(), second.updateTime());
            }
            // Uses the fully qualified name because the imported `PaymentEvent` is the
            // `app.state3` type used by kind 3.
            case 23:
                return new PaymentEventMessage((app.screen3.PaymentEvent) obj, obj2);
            // Kind 24 wraps the calendar screen's events and the not-enough-funds screen's (TopUpEvent) alike.
            case 24:
                return new CalendarEventWrapper((Enum) obj, obj2);
            case 25:
                return new state.CouponStateUpdate((CouponState) obj, obj2);
            case 26:
                return new OnboardingStateMessage((OnboardingState) obj, obj2);
            case 27:
                return new PreorderStateMessage((PreorderState) obj, obj2);
            case 28:
                return new ItemsMessage((ItemsAction) obj, obj2);
            // Reached by kind 29 and by any other unlisted value, each producing an
            // `AppInfoMessage`.
            default:
                return new AppInfoMessage((AppInfoAction) obj, obj2);
        }
    }
}
