package app.tasks;

import app.profile2.PendingItem;
import app.filter.DistanceComparator;
import app.login.verification.PermissionRequest2;
import app.login.verification.SignupPresenter;
import app.payment3.DeliveryChannel;
import app.payment3.PhoneVerificationTypesResponse;
import app.payment3.VerificationType;
import app.util4.CollectionUtils;
import contact.CodeRequest;
import app.payment3.Location2;
import app.payment3.ProfileDocument;
import app.recaptcha.RecaptchaClient;
import app.sync.DisposalMapper;
import app.sync.OutboxManager;
import app.util4.GeoMath;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up step of a reactive chain; kind selects what it does with the value and the two
 * objects captured at construction.
 *
 * <ul>
 *   <li>11: sorts the places found near {@code extra} (a Location2) nearest first.</li>
 *   <li>19: turns the ways the server offers to send the sign-in code to the number
 *   {@code extra} into the signup presenter's code request, remembered for that number so a
 *   later request for it reuses it.</li>
 *   <li>23: once the server saved the document {@code extra}, saves it locally the way an
 *   incoming document is saved.</li>
 *   <li>24: publishes the pending item that is still due.</li>
 *   <li>20: as a click action, the transaction screen's action button: it leaves the screen as
 *   its back button does ({@code target} the screen's feature).</li>
 * </ul>
 * Built from a RecaptchaClient alone, it is the source of a recaptcha token.
 */
public final class FlatMapHandler implements Function, SingleOnSubscribe, android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public FlatMapHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public FlatMapHandler(RecaptchaClient client) {
        this.kind = -1;
        this.target = client;
        this.extra = null;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 11: {
                Location2 location = (Location2) this.extra;
                ArrayList places = new ArrayList((List) value);
                places.sort(new DistanceComparator(GeoMath.toLatLng(location), 0));
                return places;
            }
            case 19: {
                SignupPresenter presenter = (SignupPresenter) this.target;
                String number = (String) this.extra;
                List types = CollectionUtils.nullToEmpty(((PhoneVerificationTypesResponse) value).phoneVerificationTypes);
                // One request a way the server offers for the number, in its order, each failing
                // over to the next (its parent); ways the app does not send by are left out.
                CodeRequest selection = null;
                for (int i = types.size() - 1; i >= 0; i--) {
                    Object type = types.get(i);
                    DeliveryChannel channel = type == VerificationType.SERVER_SMS ? DeliveryChannel.SERVER_SMS
                            : type == VerificationType.SERVER_MISSED_CALL ? DeliveryChannel.SERVER_MISSED_CALL : null;
                    if (channel != null) {
                        CodeRequest request = new CodeRequest();
                        request.channel = channel;
                        request.target = () -> number;
                        request.sender = new PermissionRequest2(presenter, 0);
                        request.parent = selection;
                        request.country = ((app.support.RegionPhoneCode) presenter.formState.factory)::getDialPrefix;
                        request.consumer = (field, entered) -> presenter.updateField((String) field, (String) entered);
                        selection = request;
                    }
                }
                presenter.accountSelection = selection;
                presenter.savedState = number;
                return selection;
            }
            case 23: {
                OutboxManager manager = (OutboxManager) this.target;
                return new DisposalMapper(manager, 0).apply((ProfileDocument) this.extra);
            }
            case 24: {
                OutboxManager manager = (OutboxManager) this.target;
                return manager.publish((PendingItem) value);
            }
            default:
                throw new IllegalStateException("FlatMapHandler kind " + this.kind + " maps no value");
        }
    }

    /**
     * Asks the captcha client for a token with the app's site key; the token or the failure
     * goes to the subscriber.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        RecaptchaClient client = (RecaptchaClient) this.target;
        client.captchaClient.verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(response -> emitter.onSuccess(response.getTokenResult()))
                .addOnFailureListener(emitter::onError);
    }

    /** The click of a button this handler is set on (kind 20: the transaction screen's action button). */
    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 20: {
                presenter.BasePresenter feature = (presenter.BasePresenter) this.target;
                ((app.di.bindings.TripFormViewModel) feature.interactor).backButton.clicks.onNext(view);
                break;
            }
            default:
                break;
        }
    }
}
