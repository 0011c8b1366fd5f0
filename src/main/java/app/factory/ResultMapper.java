/*
 * Supplies small callbacks for reactive pipelines: one instance acts as a mapping function, a
 * predicate, a two-argument predicate, an error consumer, and a source of device strings. The kind
 * fixed at construction picks the branch in apply, extract and the one-argument test. The same
 * number means unrelated things in different methods, so 21 maps an account response in apply but
 * reports the device type in extract. Most apply branches read one field from a screen object and
 * wrap it in an Optional or Maybe, so a null field becomes an empty value.
 */
package app.factory;

import app.payment3.UpdateAccountResponse;
import app.accountedit.AccountEditViewModel;
import app.booking2.CreditCardView;
import app.booking2.CancelOrderPresenter;
import app.booking2.TripDetailsPresenter;
import app.booking2.WaypointPresenter;
import app.booking2.WaypointPresenter2;
import app.booking2.WalletTopUpPresenter;
import app.checkout.Navigator;
import app.login.verification.VerificationPresenter;
import app.login.state.PhoneInputEvent;
import app.login.state.PhoneInputState;
import app.presenter.state.UpdateEvent;
import app.login.state.UpdateStatus;
import app.payment.card.CardItem;
import app.payment.select.CheckoutPresenter;
import app.account.ProfilePresenter;
import app.reset.SharedInstance;
import app.rx.ErrorConsumer;
import app.support.RegionPhoneCode;
import ui.stops.StopEditorPresenter;
import wallet.topup.TopUpPresenter;
import wallet.topup.TopUpMethodsPresenter;

import com.google.firebase.FirebaseCommonRegistrar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.util.Optional;

import java.util.Set;

/**
 * Small callbacks shared by several flows; {@code kind} selects the behaviour.
 */
public final class ResultMapper implements Function, Predicate, ErrorConsumer, BiPredicate {
    /**
     * Every kind value is valid, because each switch has a default. A kind with no matching case
     * goes to the default branch of whichever method is called.
     */
    public final int kind;

    public ResultMapper(final int kind) {
        this.kind = kind;
    }

    /**
     * Errors passed here are dropped with no logging or rethrow.
     */
    @Override
    public void onError(final Exception error) {
    }

    @Override
    public Object apply(final Object value) {
        // The value must be of the type the chosen branch casts to; otherwise a ClassCastException
        // is thrown.
        switch (kind) {
            case 0:
                // Optional.ofNullable maps a null field to Optional.empty instead of failing.
                return Optional.ofNullable(((AccountEditViewModel) value).saveRequested);
            case 1:
                // Wraps the field in a Maybe: a null waypoint gives an empty Maybe that completes
                // without emitting.
                return Maybe.fromOptional(Optional.ofNullable(((WaypointPresenter2) value).currentWaypoint));
            case 2:
                return Optional.ofNullable(((ProfilePresenter) value).saveRequested);
            case 3:
                return Optional.ofNullable(((TopUpMethodsPresenter) value).selectedMethod);
            case 4:
                // Returned as stored, with no Optional wrapping, unlike the neighbouring cases.
                return ((StopEditorPresenter) value).currentAddress;
            case 5:
                return Optional.ofNullable(((CheckoutPresenter) value).selectedPayment);
            case 6:
                return Optional.ofNullable(((CreditCardView) value).pendingPayment);
            case 7:
                return Optional.ofNullable(((CreditCardView) value).pendingPayment);
            case 8:
                // The cancel-order screen's way out (a pickup edit asks its opener to go back to
                // the pickup), as it is and not wrapped in an Optional.
                return ((CancelOrderPresenter) value).navAction;
            case 9:
                final CardItem it = (CardItem) value;
                // Every CardItem maps to TRUE. The cast still rejects values that are not
                // CardItems.
                return Boolean.TRUE;
            case 10:
                return Optional.ofNullable(((CreditCardView) value).pendingPayment);
            case 11:
                return Maybe.fromOptional(Optional.ofNullable(((WaypointPresenter) value).waypoint));
            case 12:
                return Optional.ofNullable(((WalletTopUpPresenter) value).topUpSucceeded);
            case 13:
                return Optional.ofNullable(((TripDetailsPresenter) value).pendingAction);
            case 14:
                return Optional.ofNullable(((TopUpPresenter) value).initialized);
            case 15:
                final Optional optional = (Optional) value;
                // optional.get() throws NoSuchElementException on an empty Optional, so kind 15
                // needs a present value.
                return new UpdateEvent(UpdateStatus.AVAILABLE_SHOW_APP_UPDATE, optional.get());
            case 21:
                // The server's answer to an account update.
                return ((UpdateAccountResponse) value).result;
            case 23:
                final VerificationPresenter it1 = (VerificationPresenter) value;
                // Kinds 23, 24, 26 and 27 check the value's type and then return an
                // already-completed Completable.
                return CompletableEmpty.INSTANCE;
            case 24:
                final SharedInstance it2 = (SharedInstance) value;
                return CompletableEmpty.INSTANCE;
            case 26:
                final Navigator it3 = (Navigator) value;
                return CompletableEmpty.INSTANCE;
            case 27:
                final SharedInstance it4 = (SharedInstance) value;
                return CompletableEmpty.INSTANCE;
            // Kinds 16 to 20, 22 and 25 have no case here, so they fall to this branch, which
            // casts the value to Boolean and always emits a completed phone input event with a
            // null payload.
            default:
                final Boolean it5 = (Boolean) value;
                return new PhoneInputEvent(PhoneInputState.PHONE_INPUT_COMPLETED,
                        null);
        }
    }

    /**
     * Reads one piece of device or install information, chosen by kind, and returns an empty
     * string when it is unavailable instead of null.
     */
    public String extract(final Context context) {
        switch (kind) {
            case 19:
                final ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The target SDK comes back as a decimal string, for example "33"; a missing
                // ApplicationInfo gives "".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 20:
                final ApplicationInfo applicationInfo1 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24 (Build.VERSION_CODES.N),
                // so older devices get "".
                return applicationInfo1 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? String.valueOf(applicationInfo1.minSdkVersion) : "";
            // The feature checks run in order and the first match wins, so a device reporting both
            // television and watch gives "tv". Automotive is checked only from API 23 and embedded
            // only from API 26.
            case 21:
                final int sdkVersion = Build.VERSION.SDK_INT;
                if (context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                } else if (context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                } else if (sdkVersion >= Build.VERSION_CODES.M && context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                } else if (sdkVersion >= Build.VERSION_CODES.O && context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.embedded")) {
                    return "embedded";
                } else {
                    return "";
                }
            default:
                // Covers kinds 19 to 21's neighbours and every other value, returning the
                // installer's package name.
                final String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                // Spaces and slashes become underscores, so "a b/c" turns into "a_b_c"; a null
                // installer gives "".
                return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
        }
    }

    @Override
    public boolean test(final Object o, final Object value) {
        final RegionPhoneCode first = (RegionPhoneCode) o;
        final RegionPhoneCode second = (RegionPhoneCode) value;
        return first.region.equals(second.region);
    }

    @Override
    public boolean test(final Object value) {
        // Kinds 16 and 17 pass a set only when it lacks the named state string. Every other kind
        // negates a Boolean, so true gives false, and a null value fails on unboxing.
        switch (kind) {
            case 16:
                return !((Set) value).contains("STATE_ETA_WITH_DRIVERS_WORKING");
            case 17:
                return !((Set) value).contains("STATE_TIMESTAMPS_REQUESTING");
            default:
                return !(Boolean) value;
        }
    }
}
