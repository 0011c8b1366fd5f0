/*
 * Runs one of several fixed actions chosen by kind: kind 1 sends the Chat_MessageSent analytics
 * event, kind 3 sends Delivery_Close, and the other kinds send nothing.
 */
package app.photo;

import app.analytics.params.ParamDefaults;

import analytics2.Analytics;

import app.booking2.TripPaymentPresenter;

import app.logging.Logger;

import io.reactivex.rxjava3.functions.Action;

import java.util.regex.Pattern;

public final class TrackingAction implements Action {
    public final int kind;

    public TrackingAction(int kind) {
        this.kind = kind;
    }

    private final void noop() {
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Reading the static field makes sure its class is initialized.
                Logger logger = NotificationSounds.log;
                return;
            }
            case 1:
                Analytics.trackBare("Chat_MessageSent");
                return;
            case 2:
                // Kind 2 does nothing.
                break;
            case 3: {
                // Reading CVV_PATTERN first makes sure TripPaymentPresenter's class is initialized
                // before the event is sent.
                Pattern value = TripPaymentPresenter.CVV_PATTERN;
                Analytics.trackBare("Delivery_Close");
                break;
            }
            default: {
                // Any kind above 3, or below 0, only reads DEFAULT_KIND and sends nothing.
                int pattern = ParamDefaults.DEFAULT_KIND;
                return;
            }
        }
    }
}
