/*
 * Binds a dialog host to a ResultCallback through the app's session component. restore reads the
 * controller id from a saved bundle, attaches to the session component and looks up the matching
 * controller as the callback; release detaches again. notifyPending delivers a deferred event at
 * most once. getCallbackOptional logs an error when no callback is bound but still returns an
 * empty Optional rather than failing.
 */
package app.presentation3;

import android.content.Context;
import android.os.Bundle;

import app.checkout.Navigator;
import app.logging.Logger;
import app.observers.DialogHost;
import app.observers.ResultCallback;
import app.session3.LocationProcessor;
import app.util.StringUtils;

import analytics.EventConsumer;

import com.lanviren.taxi.passenger.application.PassengerApp;

import java.util.Optional;

import messaging.PushListener;

public final class DialogController {
    public static final Logger log = Logger.forClass(DialogController.class);
    public final DialogHost host;
    public PassengerApp app;
    public ResultCallback callback;
    public LocationProcessor component;
    /**
     * When true, the next notifyPending call sends the event and resets this flag.
     */
    public boolean callbackPending;
    /**
     * Set once the callback has been told that its screen is shown for the first time.
     */
    public boolean firstDisplayNotified;
    /**
     * -1 means no controller yet; restore may take it from the bundle or assign 0.
     */
    public int controllerId = -1;

    public DialogController(final DialogHost hostValue) {
        host = hostValue;
    }

    public final Optional getCallbackOptional() {
        if (callback == null) {
            // The error is logged as an exception naming the host and controller id, and the
            // method still returns an empty Optional.
            Exception exception = new Exception(StringUtils.concat(new StringBuilder().append(host)
                    .append(" has no callback. Controller id="), controllerId, ". Returning optional"));
            log.error(exception);
        }
        return Optional.ofNullable(callback);
    }

    public final void notifyPending() {
        if (callbackPending) {
            // Cleared before dispatch, so the event goes out at most once even when no callback is
            // bound.
            callbackPending = false;
            getCallbackOptional().ifPresent(new EventConsumer(14));
        }
    }

    public final boolean restore(final Context context, final Bundle bundle) {
        if (bundle != null) {
            // Keeps the current id when the bundle holds no saved value.
            controllerId = bundle.getInt("controller_id", controllerId);
        }
        // Attaching happens for a known id or a fresh start without a bundle; a bundle with no id
        // skips it, so callback keeps whatever value it already had.
        if ((controllerId >= 0) || (bundle == null)) {
            app = PassengerApp.from(context);
            this.component = app.getSessionComponent().attach(this);
            if (controllerId < 0) {
                // Without a saved controller only a push listener goes on, taking controller 0
                if (!(host instanceof PushListener)) {
                    return false;
                }

                LocationProcessor locationProcessor = this.component;
                // Any existing session controller is destroyed before controller 0 is taken.
                if (locationProcessor.sessionController != null) {
                    locationProcessor.sessionController.destroy();
                    locationProcessor.sessionController = null;
                }

                controllerId = 0;
            }
            Navigator controller = this.component.getController(controllerId);
            // A missing controller leaves callback null, which makes restore return false.
            callback = controller != null ? (ResultCallback) controller : null;
        }
        return callback != null;
    }

    /**
     * Leaves the session component that restore() attached this controller to; once its last
     * holder has left, the component stops its processor.
     */
    public final void release() {
        // app is set only in restore's attaching branch, so a controller that never attached does
        // not detach.
        if (app != null) {
            app.getSessionComponent().detach(this);
        }
    }
}
