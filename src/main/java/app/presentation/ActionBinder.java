/*
 * Turns a kind and a payload into one result object, with the int chosen at construction picking
 * the event family in apply. Most cases cast the first argument to that family's kind enum and
 * wrap it with the second argument as payload. Case 6 nests the pair inside a CUSTOM action, and
 * case 5 returns a Boolean key comparison instead of an event. The instance holds no state besides
 * the selector, so one binder can serve any number of calls.
 */
package app.presentation;

import java.util.function.BiFunction;
import java.util.function.Function;


import app.screen3.PaymentTypeEvent;
import app.screen3.PaymentTypeMessage;
import app.screen3.ReferralEvent;
import app.screen3.ReferralEventMessage;
import app.screen3.WalletEvent;
import app.screen3.WalletEventWrapper;

import app.event.ActionEvent;
import app.event.ActionKind;
import app.event.DataEvent;
import app.event.DataKind;
import app.event.DialogEvent;
import app.event.DialogKind;
import app.events.PaymentViewModel;
import app.event.ResultEvent;
import app.event.ResultKind;
import app.action.CountryCodeAction;
import app.action.CountryCodeActionType;
import app.event.SelectionEvent;
import app.event.SelectionKind;
import app.event.ToggleEvent;
import app.event.ToggleKind;

import app.keys.ItemKey;

import app.ui.events.CallAction;
import app.ui.events.CallEvent;
import app.ui.events.CardsListAction;
import app.ui.events.CardsListEvent;
import app.ui.events.CodeAction;
import app.ui.events.CodeEvent;
import app.ui.events.NameEntryAction;
import app.ui.events.NameEntryEvent;
import app.ui.events.PhoneEntryAction;
import app.ui.events.PhoneEntryEvent;
import app.ui.events.VerificationAction;
import app.ui.events.VerificationEvent;
import app.ui.events.WebLinkAction;
import app.ui.events.WebLinkEvent;

import app.verification.model.CompaniesEvent;
import app.verification.model.CompaniesEventWrapper;
import app.verification.model.ContactsEvent;
import app.verification.model.ContactsEventWrapper;
import app.verification.model.ImageViewEvent;
import app.verification.model.ImageViewEventWrapper;
import app.verification.model.OperationsEvent;
import app.verification.model.OperationsEventWrapper;
import app.verification.model.ProfileEditEvent;
import app.verification.model.ProfileEditEventWrapper;
import app.verification.model.ProfilesEvent;
import app.verification.model.ProfilesEventWrapper;
import app.verification.model.SearchEvent;
import app.verification.model.SearchEventWrapper;
import app.verification.model.SendResultEvent;
import app.verification.model.SendResultEventWrapper;
import app.verification.model.TopicsEvent;
import app.verification.model.TopicsEventWrapper;

/**
 * Combines a kind and a payload into the event selected by {@link #type}.
 */
public final class ActionBinder implements BiFunction {

    /**
     * Selector read on every apply call: 0 to 28 pick a specific case, and any other value,
     * including negatives, falls through to the toggle event. It is final, so a binder never
     * changes family after construction.
     */
    public final int type;

    public ActionBinder(int type) {
        this.type = type;
    }

    /**
     * Only delegates to the default BiFunction composition, so the composed function still
     * dispatches on type through apply and then hands the result to function.
     */
    public final BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object o, Object o1) {
        // A first argument of the wrong kind fails with a ClassCastException instead of producing
        // a mismatched event. A null first argument passes every cast, but case 5 dereferences it.
        switch (type) {
            case 0:
                return new ActionEvent((ActionKind) o, o1);
            case 1:
                return new CallEvent((CallAction) o, o1);
            case 2:
                return new PaymentTypeMessage((PaymentTypeEvent) o, o1);
            case 3:
                return new ResultEvent((ResultKind) o, o1);
            case 4:
                return new CardsListEvent((CardsListAction) o, o1);
            case 5:
                // Not an event: compares the two keys and returns a boxed Boolean, so o must be
                // non-null. o1 may be null or any ItemKey, and a non-ItemKey o1 throws on the
                // cast.
                return ((ItemKey) o).equals((ItemKey) o1);
            case 6:
                {
                    ReferralEvent event = (ReferralEvent) o;
                    // The referral kind and payload are wrapped first, and that message becomes
                    // the payload of a generic action tagged CUSTOM, so receivers see a CUSTOM
                    // action rather than a bare referral event.
                    return new input.ActionEvent(PaymentViewModel.CUSTOM, new ReferralEventMessage(event, o1));
                }
            case 7:
                return new DataEvent((DataKind) o, o1);
            case 8:
                return new CodeEvent((CodeAction) o, o1);
            case 9:
                return new WalletEventWrapper((WalletEvent) o, o1);
            case 10:
                return new app.action.ContactAction((app.action.ContactActionType) o, o1);
            case 11:
                return new VerificationEvent((VerificationAction) o, o1);
            case 12:
                return new NameEntryEvent((NameEntryAction) o, o1);
            case 13:
                return new CountryCodeAction((CountryCodeActionType) o, o1);
            case 14:
                return new PhoneEntryEvent((PhoneEntryAction) o, o1);
            case 15:
                return new WebLinkEvent((WebLinkAction) o, o1);
            case 16:
                {
                    // Casting to Enum and then to the concrete event type throws
                    // ClassCastException if o is not that enum. Cases 16, 20, 24 and 27 all build
                    // the same contacts wrapper, so several selectors give the same kind of
                    // result.
                    Enum kind = (Enum) o;
                    return new ContactsEventWrapper((ContactsEvent) kind, o1);
                }
            case 17:
                {
                    Enum kind = (Enum) o;
                    return new CompaniesEventWrapper((CompaniesEvent) kind, o1);
                }
            case 18:
                {
                    Enum kind = (Enum) o;
                    return new ImageViewEventWrapper((ImageViewEvent) kind, o1);
                }
            case 19:
                {
                    Enum kind = (Enum) o;
                    return new OperationsEventWrapper((OperationsEvent) kind, o1);
                }
            case 20:
                {
                    Enum kind = (Enum) o;
                    return new ContactsEventWrapper((ContactsEvent) kind, o1);
                }
            case 21:
                {
                    Enum kind = (Enum) o;
                    return new ProfileEditEventWrapper((ProfileEditEvent) kind, o1);
                }
            case 22:
                {
                    Enum kind = (Enum) o;
                    return new ProfilesEventWrapper((ProfilesEvent) kind, o1);
                }
            case 23:
                {
                    Enum kind = (Enum) o;
                    return new SearchEventWrapper((SearchEvent) kind, o1);
                }
            case 24:
                {
                    Enum kind = (Enum) o;
                    return new ContactsEventWrapper((ContactsEvent) kind, o1);
                }
            case 25:
                {
                    Enum kind = (Enum) o;
                    return new SendResultEventWrapper((SendResultEvent) kind, o1);
                }
            case 26:
                {
                    Enum kind = (Enum) o;
                    return new TopicsEventWrapper((TopicsEvent) kind, o1);
                }
            case 27:
                {
                    Enum kind = (Enum) o;
                    return new ContactsEventWrapper((ContactsEvent) kind, o1);
                }
            case 28:
                return new SelectionEvent((SelectionKind) o, o1);
            // Reached for selector 29 and above or any negative value, so an out-of-range type
            // yields a toggle event and throws only if o is not a ToggleKind.
            default:
                return new ToggleEvent((ToggleKind) o, o1);
        }
    }
}
