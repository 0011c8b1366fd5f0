/*
 * Packs many small, unrelated callbacks into one class whose int mode picks the behaviour, so one
 * instance can serve as an RxJava Function, BiFunction, Predicate or BiPredicate, a value lookup,
 * an instance factory, a binder or a surface configurator. The one-argument apply and test, and
 * bind, switch on mode; the other entry points ignore it. Mode numbers are shared across
 * interfaces, so an instance only makes sense through the interface its creator used, and
 * unmatched modes fall to each switch's default branch.
 */
package dns.url;

import camera.SurfaceConfig;
import camera.SurfaceConfigurator;

import account.presenter.AccountDetailsPresenter;

import app.booking2.AddressPresenter;
import app.booking2.CouponActivationPresenter;
import app.booking2.CreditCardView;
import app.booking2.PreorderScreen;
import app.booking2.ProfileEventComparator;

import app.cards.CardsPresenter;

import app.logging.Logger;

import app.lookup.ValueLookup;

import app.messages.CustomerInfoSignedQueryResponse;
import app.messages.UpdateOrderPassengerResponse;

import app.messaging.queue.SendException;

import app.payment3.ProfileAndCompany;

import app.reset.SharedInstance;

import app.server.ServerUrl;

import app.util4.CollectionUtils;
import app.state.ValueHolder;

import app.components.InstanceFactory;

import app.checks.NullChecks;

import session.ProfileAction;
import session.ProfileEvent;
import session.SessionAction;
import session.SessionEvent;

import surface.SurfaceCallback;

import contact.CodeRequest;

import places.PlacesComponent;

import sectionlist.Binder;
import sectionlist.ChangeSink;

import wallet.topup.TopUpMethodsPresenter;
import wallet.topup.TopUpPresenter;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableError;

import java.util.Optional;

import java.util.List;

public final class FunctionAdapter implements Function, BiPredicate, InstanceFactory, ValueLookup, Predicate, Binder, SurfaceConfigurator, BiFunction {
    /**
     * Set once at construction; selects the branch in apply, test and bind.
     */
    public final int mode;

    public FunctionAdapter(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        // Each case casts obj to the type its mode expects, so passing any other type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                Logger logger32 = UrlManager.logger;
                // Ignores obj and returns the shared singleton whatever the input.
                return SharedInstance.INSTANCE;
            case 1:
                // A zero-length array lets toArray allocate one of the list's exact size; an empty
                // list gives an empty array.
                return (ServerUrl[]) ((List) obj).toArray(new ServerUrl[0]);
            case 7:
                return CompletableEmpty.INSTANCE;
            // Modes 7, 8 and 9 ignore obj: 7 returns an already completed Completable, 8 and 9
            // emit fixed session events with no payload.
            case 8:
                return new SessionEvent(SessionAction.EXIT, null);
            case 9:
                return new SessionEvent(SessionAction.LOGOUT_ACCOUNT, null);
            case 11:
                return ((CustomerInfoSignedQueryResponse) obj).customerInfoSignedQuery;
            case 13: {
                Completable result;
                // A successful update completes at once; a failure becomes a Completable that
                // errors with "Order not updated", so downstream sees it through onError rather
                // than through a return value.
                if (((UpdateOrderPassengerResponse) obj).success) {
                    result = CompletableEmpty.INSTANCE;
                } else {
                    RuntimeException error = new RuntimeException("Order not updated");
                    result = new CompletableError(error);
                }
                return result;
            }
            case 16:
                // Optional.get throws NoSuchElementException when empty, so this mode needs a
                // present value, such as one the default test branch (isPresent) has already let
                // through.
                return (CodeRequest) ((Optional) obj).get();
            case 19: {
                // A holder with a value selects that profile by its profileId; an empty holder
                // (null value) falls back to a public sign-up event with no id.
                Object value = ((ValueHolder) obj).value;
                return value != null ? new ProfileEvent(ProfileAction.PROFILE_SELECTED, ((ProfileAndCompany) value).profileId) : new ProfileEvent(ProfileAction.PUBLIC_SIGN_UP, null);
            }
            // From here on, each mode wraps a field that may be null, so null turns into an empty
            // Optional instead of going downstream.
            case 20:
                return Optional.ofNullable(((CouponActivationPresenter) obj).selectedItem);
            case 21:
                return Optional.ofNullable(((TopUpMethodsPresenter) obj).selectedMethod);
            case 22:
                return Optional.ofNullable(((CreditCardView) obj).pendingPayment);
            case 23:
                return Optional.ofNullable(((PreorderScreen) obj).preorderTime);
            case 24:
                // A null addressInfo becomes an empty Maybe, which completes without emitting; a
                // present one becomes a single success.
                return Maybe.fromOptional(Optional.ofNullable(((AddressPresenter) obj).addressInfo));
            case 25:
                return Optional.ofNullable(((TopUpMethodsPresenter) obj).selectedMethod);
            case 26:
                return Optional.ofNullable(((AddressPresenter) obj).addressInfo);
            case 27:
                // The MTN/M-Pesa account form its callers open (SimpleFactory 0): whether it saved the account.
                return Optional.ofNullable(((account.presenter.AccountEditViewModel) obj).accountLoaded);
            case 28:
                return Optional.ofNullable(((TopUpPresenter) obj).state.merchant);
            default:
                // Reached by every mode without its own case, including 18 set by the presenter
                // constructor.
                return Optional.ofNullable(((CouponActivationPresenter) obj).couponRepository.merchant);
        }
    }

    @Override
    public void configure(SurfaceConfig surfaceConfig) {
        // The buffer size comes from the config's size, which must be an android.util.Size or the
        // cast fails.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(((Size) surfaceConfig.size).getWidth(), ((Size) surfaceConfig.size).getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Registers the new Surface together with a callback that holds both the Surface and the
        // texture behind it.
        surfaceConfig.addSurface(surface, android.support.v4.media.session.a_2.G(), new SurfaceCallback(surface, surfaceTexture));
    }

    @Override
    public void bind(Object obj, ChangeSink changeSink) {
        switch (this.mode) {
            case 10:
                NullChecks.check(changeSink);
                throw null;
            default:
                NullChecks.check(changeSink);
                throw null;
        }
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        // The two lists pass when CollectionUtils.sameElements reports the same elements, judged
        // by a comparator built over both lists.
        return CollectionUtils.sameElements(list, list2, new ProfileEventComparator(1, list, list2));
    }

    @Override
    public Object lookup(String str) {
        // Identity lookup: the key itself is returned as the value.
        return str;
    }

    @Override
    public Object create(PlacesComponent placesComponent) {
        // Fetches the FirebaseApp from the component and returns the Firebase Installations
        // instance bound to that app.
        return FirebaseInstallations.getInstance((FirebaseApp) placesComponent.get(FirebaseApp.class));
    }

    @Override
    public boolean test(Object obj) {
        switch (this.mode) {
            case 5:
                int code = SendException.codeOf((Throwable) obj);
                // A queue reset and a disconnect both pass here, while mode 6 accepts only a reset.
                return code == SendException.QUEUE_RESET || code == SendException.DISCONNECTED;
            case 6:
                return SendException.codeOf((Throwable) obj) == SendException.QUEUE_RESET;
            case 12:
                // Leaves it to SendException to decide whether this failure is worth retrying.
                return SendException.isRetryable((Throwable) obj);
            default:
                // Default branch: the input must be an Optional, and only present values pass.
                return ((Optional) obj).isPresent();
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Links obj to obj2 as its parent; the assignment's value, obj2, is what is returned, not
        // obj.
        return ((CodeRequest) obj).parent = (CodeRequest) obj2;
    }

    public FunctionAdapter(CardsPresenter cardsPresenter) {
        // Always sets mode 18; apply and test have no case for 18, so it reaches their default
        // branches.
        this.mode = 18;
    }
}
