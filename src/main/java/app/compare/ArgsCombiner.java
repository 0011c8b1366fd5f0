/*
 * A single BiFunction whose kind picks one of thirty behaviours. Most kinds pair an action or enum
 * constant (first argument) with a payload (second argument) to build the matching event object.
 * Kinds 11, 12 and 18 to 20 instead return a Boolean equality result. Kinds 24 and 25 read a
 * string or a long from a JSON map by key. Every kind without its own case, negatives included,
 * builds a phone-number event.
 */
package app.compare;

import eta.EtaInput;

import app.screen3.PromoSelectEvent;
import app.screen3.OrderActionWrapper;

import app.actions.ChoiceAction;
import app.actions.ChoiceEvent;
import operations.OperationAction;
import operations.OperationEvent;
import app.event.ResultKind;
import app.event.ResultEvent;
import app.events.PaymentViewModel;

import java.util.Objects;
import java.util.Optional;

import java.util.function.BiFunction;
import java.util.function.Function;

import app.json.JsonException;

import app.verification.model.PhoneVerificationEvent;
import app.verification.model.PhoneVerificationEventWrapper;
import app.verification.model.DocumentEditEventWrapper;
import app.verification.model.PrePermissionEvent;
import app.verification.model.PrePermissionEventWrapper;

import app.state3.ItemsAction;
import app.state3.ItemsEvent;
import app.state3.UrlAction;
import app.state3.UrlEvent;
import app.state3.PhoneNumberAction;

import app.ui.events.PaymentMethodAction;
import app.ui.events.TransactionListEvent;
import app.ui.events.TransactionListAction;
import app.ui.events.CardsSwipeEvent;
import app.ui.events.ClipboardAction;
import app.ui.events.ClipboardEvent;

import app.message.MessageBuilder;

import app.util4.CollectionUtils;

public final class ArgsCombiner implements BiFunction {
    public final int kind;

    public ArgsCombiner(int i) {
        this.kind = i;
    }

    /**
     * The switch has no cases, so every kind gets the default BiFunction composition: apply runs
     * first, then its result goes to the given function.
     */
    public final BiFunction andThen(Function function) {
        switch (this.kind) {
        }
        return BiFunction.super.andThen(function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(java.lang.Object obj, Object obj2) {
        // The arguments must match the kind's casts. A wrong type throws ClassCastException; it
        // never falls through to another case.
        switch (this.kind) {
            case 0:
                return new OperationEvent((OperationAction) obj, obj2);
            case 1:
                return new ClipboardEvent((ClipboardAction) obj, obj2);
            case 2:
                // The first argument is cast to Enum first, so it must be an enum constant. Kinds
                // 2, 5 to 7, 26 to 28 and the default all have this extra check.
                return new DocumentEditEventWrapper((app.verification.model.DocumentEditEvent) ((Enum) obj), obj2);
            case 3:
                // The code verification screen's actions, as VerificationPresenter reads them.
                return new app.actions.VerificationAction((app.actions.VerificationActionType) obj, obj2);
            case 4:
                return new app.ui.events.PersonalDetailsEvent((app.ui.events.PersonalDetailsAction) obj, obj2);
            case 5:
                return new app.verification.model.PhoneServiceEventWrapper((app.verification.model.PhoneServiceEvent) ((Enum) obj), obj2);
            case 6:
                return new PrePermissionEventWrapper((PrePermissionEvent) ((Enum) obj), obj2);
            case 7:
                return new PhoneVerificationEventWrapper((PhoneVerificationEvent) ((Enum) obj), obj2);
            case 8:
                // The profile screen's events (SettingsPresenter mode 0), as UserInfoPresenter reads them.
                return new input.ActionEvent((PaymentViewModel) obj, obj2);
            case 9:
                return new app.ui.events.DialogEvent((app.ui.events.TopUpAction) obj, obj2);
            case 10:
                return new ResultEvent((ResultKind) obj, obj2);
            case 11:
                // An empty Optional becomes null, so empty inputs reach nullSafeEquals as nulls. A
                // kind-12 combiner goes along as the field comparator.
                Optional optional = (Optional) obj;
                Optional optional2 = (Optional) obj2;
                return CollectionUtils.nullSafeEquals((EtaInput) optional.orElse(null), (EtaInput) optional2.orElse(null), new ArgsCombiner(12));
            case 12:
                EtaInput etaInput = (EtaInput) obj;
                EtaInput etaInput2 = (EtaInput) obj2;
                // Fields are compared with Objects.equals, so a null field equals only a null
                // field. Both inputs must be non-null, because their fields are read directly. For
                // example, (a, null, c) against (a, null, c) gives true.
                return Objects.equals(etaInput.first, etaInput2.first) && Objects.equals(etaInput.second, etaInput2.second) && Objects.equals(etaInput.third, etaInput2.third);
            case 13:
                return new app.event.EnumEvent((app.event.ExitMode) obj, obj2);
            case 14:
                return new app.ui.events.ExitEvent((PaymentMethodAction) obj, obj2);
            case 15:
                return new app.ui.events.PaymentMethodEvent((app.ui.events.DialogAction) obj, obj2);
            case 16:
                return new TransactionListEvent((app.ui.events.ScreenExitAction) obj, obj2);
            case 17:
                return new CardsSwipeEvent((TransactionListAction) obj, obj2);
            case 18:
                // Objects.equals gives true for two nulls and false for exactly one null.
                // Otherwise it defers to the type's own equals.
                return Objects.equals((app.cipher.CipherInfo) obj, (app.cipher.CipherInfo) obj2);
            case 19:
                return Objects.equals((app.data.ItemBundle) obj, (app.data.ItemBundle) obj2);
            case 20:
                // Compared by value, so two separately boxed 1000s give true, where == could give
                // false.
                return Objects.equals((Integer) obj, (Integer) obj2);
            case 21:
                return new OrderActionWrapper((PromoSelectEvent) obj, obj2);
            case 22:
                return new app.screen3.ExitEventMessage((app.screen3.ExitOnlyEvent) obj, obj2);
            case 23:
                return new app.screen3.CancelEventWrapper((app.screen3.PromoCodeEvent) obj, obj2);
            case 24:
                app.json.JsonMapWriter jsonMapWriter = (app.json.JsonMapWriter) obj;
                String str = (String) obj2;
                try {
                    // When the read throws JsonException, the writer and key are logged and the
                    // result is null, so callers must handle null.
                    return jsonMapWriter.getString(str);
                } catch (JsonException e) {
                    logging.LoggerHolder.LOG.logError(MessageBuilder.concat("PermanentStorageUtils jsonToStringMapper (", String.valueOf(jsonMapWriter), ", ", str, "): JSONException"), e);
                    return null;
                }
            case 25:
                app.json.JsonMapWriter jsonMapWriter2 = (app.json.JsonMapWriter) obj;
                String str2 = (String) obj2;
                try {
                    // Same as kind 24 but reads a long; on failure the result is null, not zero.
                    return jsonMapWriter2.getLong(str2);
                } catch (JsonException e2) {
                    logging.LoggerHolder.LOG.logError(MessageBuilder.concat("PermanentStorageUtils jsonToLongMapper (", String.valueOf(jsonMapWriter2), ", ", str2, "): JSONException"), e2);
                    return null;
                }
            case 26:
                return new ItemsEvent((ItemsAction) ((Enum) obj), obj2);
            case 27:
                return new app.state3.MessageEvent((app.state3.MessageAction) ((Enum) obj), obj2);
            case 28:
                return new UrlEvent((UrlAction) ((Enum) obj), obj2);
            // Reached by any kind above 28 or below 0.
            default:
                return new app.state3.PhoneNumberEvent((PhoneNumberAction) ((Enum) obj), obj2);
        }
    }
}
