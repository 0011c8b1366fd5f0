package app.events;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.function.Function;

/**
 * Stateless callbacks handed to a view with an event, chosen by kind. Kind 11 goes with the
 * sign-up screen's REQUEST_OAUTH_TOKEN: it reads the OAuth token out of the Google account the view
 * signed in with.
 */
public final class EventCallback implements Function {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 11:
                return ((GoogleSignInAccount) obj).getIdToken();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
