/*
 * Produces a ready-made object on each get call, with the int chosen at construction picking
 * which. It is the no-argument counterpart of ActionBinder. Most cases create a new event with a
 * fixed kind and a null or constant payload; case 0 yields null and case 17 an already-completed
 * RxJava Completable. ScreenRequestBuilder uses selector 0 for its primary action, so that action
 * supplies null.
 */
package app.request;

import app.checkout.ImageSource;

import app.screen3.ReferralEvent;
import app.screen3.ReferralEventMessage;
import app.screen3.WalletEvent;
import app.screen3.WalletEventWrapper;

import app.event.ActionEvent;
import app.event.ActionKind;
import imageevents.ImageEvent;
import imageevents.ImageEventType;
import app.action.ContactAction;
import app.action.ContactActionType;
import app.events.PaymentViewModel;
import app.actions.VerificationAction;
import app.actions.VerificationActionType;
import app.event.ResultEvent;
import app.event.ResultKind;
import app.event.SelectionEvent;
import app.event.SelectionKind;

import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;

import java.util.function.Supplier;

import app.ui.events.NameEntryAction;
import app.ui.events.NameEntryEvent;
import app.ui.events.PersonalDetailsAction;
import app.ui.events.PersonalDetailsEvent;
import app.ui.events.PhoneEntryAction;
import app.ui.events.PhoneEntryEvent;

/**
 * Supplies the event selected by {@link #type}.
 */
public final class ActionFactory implements Supplier {

    /**
     * Fixed selector: 0 to 28 choose a case, and any other value, including negatives, produces
     * the delete-current-avatar action.
     */
    public final int type;

    public ActionFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // Supplies no event at all; ScreenRequestBuilder pairs this supplier with its
                // primary button.
                return null;
            case 1:
                // Several selectors produce equal events: 1 and 5 both ask for a camera image, and
                // 2 and 6 for a gallery image. Selectors 10 and 11 give the same referral
                // confirmation, and 21, 22, 23 and 25 give the verification exit.
                return new ImageEvent(ImageEventType.OBTAIN_IMAGE, ImageSource.CAMERA);
            case 2:
                return new ImageEvent(ImageEventType.OBTAIN_IMAGE, ImageSource.GALLERY);
            case 3:
                return new ImageEvent(ImageEventType.GOTO_APP_SETTINGS, null);
            case 4:
                return new ImageEvent(ImageEventType.SHOW_DOCUMENT_IMAGE, null);
            case 5:
                return new ImageEvent(ImageEventType.OBTAIN_IMAGE, ImageSource.CAMERA);
            case 6:
                return new ImageEvent(ImageEventType.OBTAIN_IMAGE, ImageSource.GALLERY);
            case 7:
                return new ImageEvent(ImageEventType.DELETE_DOCUMENT, null);
            case 8:
                return new ActionEvent(ActionKind.LOGOUT_CONFIRMED, null);
            case 9:
                return new app.events.SendEvent(app.events.SendAction.CLOSE, null);
            case 10:
                // Referral and account events travel as the payload of a generic CUSTOM action,
                // the same shape ActionBinder case 6 builds from a kind and a payload.
                return new input.ActionEvent(PaymentViewModel.CUSTOM, new ReferralEventMessage(ReferralEvent.REFERRAL_STATUS_CONFIRMED, null));
            case 11:
                return new input.ActionEvent(PaymentViewModel.CUSTOM, new ReferralEventMessage(ReferralEvent.REFERRAL_STATUS_CONFIRMED, null));
            case 12:
                return new input.ActionEvent(PaymentViewModel.CUSTOM, new ReferralEventMessage(ReferralEvent.CONFIRM_DELETE_ACCOUNT, null));
            case 13:
                return new WalletEventWrapper(WalletEvent.CLOSE_WALLET_PAYMENT_PROCESSING_DIALOG, null);
            case 14:
                return new WalletEventWrapper(WalletEvent.SHOW_MORE_MERCHANTS, null);
            case 15:
                return new ContactAction(ContactActionType.CONFIRM_CALL, null);
            case 16:
                return new NameEntryEvent(NameEntryAction.EXIT, null);
            case 17:
                // Returns the shared RxJava empty Completable, which completes at once, instead of
                // an event object, so callers of this selector must accept a Completable.
                return CompletableEmpty.INSTANCE;
            case 18:
                return new PhoneEntryEvent(PhoneEntryAction.EXIT, null);
            case 19:
                return new SelectionEvent(SelectionKind.NO_COMPANIES_CONFIRM, null);
            case 20:
                return new VerificationAction(VerificationActionType.CALL_WARNING_ACCEPTED, null);
            case 21:
                return new VerificationAction(VerificationActionType.EXIT, null);
            case 22:
                return new VerificationAction(VerificationActionType.EXIT, null);
            case 23:
                return new VerificationAction(VerificationActionType.EXIT, null);
            case 24:
                return new VerificationAction(VerificationActionType.AGREE_TO_MERGE, null);
            case 25:
                return new VerificationAction(VerificationActionType.EXIT, null);
            case 26:
                return new PersonalDetailsEvent(PersonalDetailsAction.EXIT, null);
            case 27:
                // Avatar actions from selector 27 on use the generic action with the image source
                // as payload, unlike the ImageEvent selectors 1 and 2.
                return new input.ActionEvent(PaymentViewModel.OBTAIN_IMAGE, ImageSource.CAMERA);
            case 28:
                return new input.ActionEvent(PaymentViewModel.OBTAIN_IMAGE, ImageSource.GALLERY);
            default:
                return new input.ActionEvent(PaymentViewModel.DELETE_CURRENT_AVATAR, null);
        }
    }

}
