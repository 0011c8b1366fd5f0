package app.presentation2;

import app.checkout.CountryCodePresenter;
import app.events.PaymentViewModel;
import app.messages.RegionInfoResponse;
import app.checkout.SendController;
import app.payment3.ClientAddAppFeedbackResponse;
import app.payment3.PlaceDetailsResponse;
import app.provider.SystemEventType;
import app.reset.SharedInstance;
import app.util4.CollectionUtils;

import input.ActionEvent;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

/**
 * One function or predicate chosen by {@link #kind}.
 */
public final class MultiFunction implements Function, Predicate {

    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            // The user info screen's fields have lost focus: editing of that field is done (the
            // test kinds 0, 2 and 4 let only the focus losses through).
            case 1:
                return new ActionEvent(PaymentViewModel.EMAIL_EDIT_DONE, null);
            case 3:
                return new ActionEvent(PaymentViewModel.EMERGENCY_NATIONAL_NUMBER_EDIT_DONE, null);
            case 5:
                return new ActionEvent(PaymentViewModel.NAME_EDIT_DONE, null);
            case 6:
                // The value itself is dropped; only the fact that something changed goes on.
                return SharedInstance.INSTANCE;
            case 7:
                // The saved cards as they change (R1_2 kind 8): the list the payment methods show.
                return new java.util.ArrayList((java.util.Collection) obj);
            case 9:
                // A spot near one just looked up (the location cache's fix): its region's services
                // were taken with that lookup, so no company services are new here.
                return new java.util.ArrayList();
            case 13:
                // The nearest looked-up spot (as kind 9) or, without one, the region lookup's answer
                // (as LocationFallbackSupplier 0): the company services new here.
                return obj instanceof RegionInfoResponse
                        ? new java.util.ArrayList(CollectionUtils.nullToEmpty(((RegionInfoResponse) obj).companyServiceInfos))
                        : new java.util.ArrayList();
            case 19:
                return ((PlaceDetailsResponse) obj).address;
            case 21:
                // Anything but an explicit success counts as a failed send.
                return Boolean.valueOf(Boolean.TRUE.equals(((ClientAddAppFeedbackResponse) obj).success));
            case 25:
                // The launched controller is the result: true when the feedback screen was left
                // through its own exit rather than by going back.
                return Boolean.valueOf(((SendController) obj).dismissRequested);
            case 26:
                // The region picker (ControllerLauncher.launchForResult) has closed: its region code.
                return java.util.Optional.ofNullable(((CountryCodePresenter) obj).countryCodes);
            case 27:
                // The country code picker has closed: the code it was left on, if any.
                return java.util.Optional.ofNullable(((CountryCodePresenter) obj).countryCodes);
            case 23:
                // The result (the child controller itself) arrives once the child has closed;
                // nothing is left to wait for.
                return CompletableEmpty.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
            case 2:
            case 4:
                // A text field's focus state: only losing focus passes.
                return !((Boolean) obj).booleanValue();
            case 23:
                // The session's logged-in flag: only turning logged in passes.
                return ((Boolean) obj).booleanValue();
            case 15:
                // The location policy is checked again whenever the location providers change.
                return obj == SystemEventType.LOCATION_PROVIDERS;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
