package app.presentation2;

import app.photo.CountryFlagMap;
import app.screen3.CancelEventMessage;
import app.screen3.CancelOrderEvent;
import app.events.PaymentViewModel;
import app.tracing.TraceSettings;

import java.security.NoSuchAlgorithmException;
import java.util.function.Supplier;

import input.ActionEvent;

import javax.crypto.KeyGenerator;

/**
 * Supplies the value selected by {@link #kind}: dialog button events, lazily created shared
 * objects and the labels of connection sends that failed.
 */
public final class ErrorHandler implements Supplier {

    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            // Kinds 0 to 2 are the profile screen's dialog buttons, as UserInfoPresenter reads them.
            case 0:
                // The profile update's connection error dialog: its button saves again.
                return new ActionEvent(PaymentViewModel.SAVE, null);
            case 1:
                // The permission-declined dialog's button opens the app's system settings.
                return new ActionEvent(PaymentViewModel.GOTO_APP_SETTINGS, null);
            case 2:
                return new ActionEvent(PaymentViewModel.LOGOUT_CONFIRMED, null);
            case 8:
                return new CountryFlagMap();
            case 11:
                // The order is already cancelled, so the OK button leaves the screen.
                return new CancelEventMessage(CancelOrderEvent.EXIT, null);
            case 12:
                return new CancelEventMessage(CancelOrderEvent.CANCEL_ORDER_WITH_CONFIRMED_FEE, null);
            case 9:
            case 10:
                // The promo screen's coupon and referral success dialogs: OK leaves the screen (its
                // dialog answers come in as its events, PromoCodeEvent).
                return new app.screen3.CancelEventWrapper(app.screen3.PromoCodeEvent.EXIT, null);
            case 13:
                // The back button only closes the dialog, like ActionFactory type 0.
                return null;
            case 14:
                return new CancelEventMessage(CancelOrderEvent.EXIT, null);
            case 15:
                return new CancelEventMessage(CancelOrderEvent.MAIL_TO_COMPANY, null);
            case 16:
                return new CancelEventMessage(CancelOrderEvent.CALL_TO_COMPANY, null);
            case 24:
                return new TraceSettings();
            case 25:
                // Kinds 25 to 27 name the send for the error report when it fails.
                return "connect";
            case 26:
                return "reminder";
            case 27:
                return "ping sync";
            case 29:
                // The session key that RsaEncrypter reports in Base64, made once on first use.
                try {
                    return KeyGenerator.getInstance("AES").generateKey();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
