/*
 * Receives the result of a captcha request for a RecaptchaClient: kind 0 gets a String and sends
 * it on as the token, any other kind gets a Throwable, logs it and reports an error code. Both
 * paths clear the client's stored token first and reach the CodeRequester only through the
 * client's callback, doing nothing when the callback is null or the requester is disposed.
 */
package app.recaptcha;

import app.login.verification.CodeRequester;
import app.logging.Logger;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;

import version.LogLevel;

import app.notify.ViewContext;

public final class RecaptchaCallback implements Consumer {
    public final RecaptchaClient owner;
    public final int kind;

    public RecaptchaCallback(RecaptchaClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch(this.kind) {
        case 0: {
            String token = (String) value;
            RecaptchaClient owner = this.owner;
            owner.token = null;
            ViewContext callback = owner.callback;
            if (callback != null) {
                // The callback's listener must be a CodeRequester; the token is sent along with
                // the requester's own target.
                CodeRequester requester = (CodeRequester) callback.listener;
                if (!requester.disposed) {
                    requester.sendCodeAndSubscribe(token, requester.target);
                }
            }
            break;
        }
        default: {
            Throwable error = (Throwable) value;
            RecaptchaClient owner = this.owner;
            Context context = owner.context;
            String message = "Recaptcha error;package = " + context.getPackageName()
                    + "; Sitekey = YOUR_RECAPTCHA_SITE_KEY";
            // Every failure is first logged at debug level with the app's package name, whatever
            // its type.
            LogLevel level = LogLevel.DEBUG;
            Logger logger = owner.logger;
            logger.log(level, error, message);
            owner.token = null;
            CodeRequester requester;
            if (error instanceof com.google.android.gms.common.api.ApiException) {
                com.google.android.gms.common.api.ApiException apiError = (com.google.android.gms.common.api.ApiException) error;
                int statusCode = apiError.getStatusCode();
                // Network and timeout failures are reported separately from the others
                if (statusCode == 7 || statusCode == 15) {
                    ViewContext callback = owner.callback;
                    if (callback != null) {
                        CodeRequester networkRequester = (CodeRequester) callback.listener;
                        if (!networkRequester.disposed) {
                            networkRequester.onCodeError(1);
                            return;
                        }
                    }
                    return;
                }
                // These three statuses are also logged as errors with the API's status message,
                // then fall through to error code 2.
                if (statusCode == 12013 || statusCode == 12007 || statusCode == 12008) {
                    logger.error("Recaptcha error; Status message: " + apiError.getStatusMessage() + ";package = "
                            + context.getPackageName() + "; Sitekey = YOUR_RECAPTCHA_SITE_KEY", error);
                }
                ViewContext callback = owner.callback;
                if (callback == null) {
                    return;
                }
                requester = (CodeRequester) callback.listener;
                if (requester.disposed) {
                    return;
                }
            } else {
                ViewContext callback = owner.callback;
                if (callback == null) {
                    return;
                }
                requester = (CodeRequester) callback.listener;
                if (requester.disposed) {
                    return;
                }
            }
            // Reached for an ApiException with any other status and for every other throwable:
            // status 12007 is logged twice and then reported as code 2, while an IOException is
            // only debug-logged before code 2.
            requester.onCodeError(2);
        }
        }

    }
}
