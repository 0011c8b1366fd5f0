/*
 * Maps each value from an RxJava stream into a call on a MultiTypeHolder, whose applyFunction gets
 * the stored enum event plus a content value taken from the input; that call's result is the
 * mapped output. The kind, fixed at construction, picks how the content is taken: unwrapped from
 * an Optional, replaced by null, or passed on as a Boolean. The two-argument constructor derives
 * the event from the kind, while the three-argument one takes it as given.
 */
package presenter;

import app.screen3.BookEvent;
import app.switchmap.MultiTypeHolder;
import app.ui.events.VerificationAction;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

public final class ResultMapper implements Function {
    /**
     * Selects the branch in apply and, in the two-argument constructor, which event is stored.
     */
    public final int kind;
    public final MultiTypeHolder holder;
    public final Enum event;

    /**
     * Kind 4 pairs the holder with BookEvent.TIME_CHANGED and every other kind with
     * VerificationAction.CHECK_VERIFICATION_CODE, so new ResultMapper(h, 0) later calls
     * h.applyFunction(CHECK_VERIFICATION_CODE, content).
     */
    public ResultMapper(MultiTypeHolder holder, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 4:
                BookEvent bookEvent = BookEvent.TIME_CHANGED;
                this.holder = holder;
                this.event = bookEvent;
                return;
            default:
                VerificationAction verificationAction = VerificationAction.CHECK_VERIFICATION_CODE;
                this.holder = holder;
                this.event = verificationAction;
        }

    }

    public ResultMapper(MultiTypeHolder holder, Enum event, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                // Kinds 0, 1, 3, 4, 6 and 7 require an Optional item; any other item type fails
                // here with ClassCastException.
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            case 1: {
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            case 2: {
                // Kinds 2 and 5 ignore the item entirely and always pass null, so any item type
                // can serve as the trigger.
                return this.holder.applyFunction(this.event, (Object) null);
            }
            case 3: {
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            case 4: {
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                // An empty Optional turns into null: with the two-argument constructor, kind 4 on
                // Optional.empty() calls applyFunction(TIME_CHANGED, null).
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            case 5: {
                return this.holder.applyFunction(this.event, (Object) null);
            }
            case 6: {
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            case 7: {
                Optional optional = (Optional) value;
                MultiTypeHolder target = this.holder;
                Object content = optional.orElse((Object) null);
                return target.applyFunction(this.event, content);
            }
            default: {
                // Every kind outside 0 to 7 requires a Boolean item and hands it to the holder
                // unchanged.
                Boolean flag = (Boolean) value;
                return this.holder.applyFunction(this.event, flag);
            }
        }
    }

}
