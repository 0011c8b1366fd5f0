// Stand-in for FIAM's metrics-logger success listeners (firebase-inappmessaging internals, not served): once the installation id is known, kind 0 logs the render error and kind 1 the dismissal.
package A5;

import com.google.android.gms.tasks.OnSuccessListener;

public final class I_2 implements OnSuccessListener<Object> {
    public final r_2.EventsManager manager;
    public final r_2.Message message;
    public final Object reason;
    public final int kind;

    public I_2(r_2.EventsManager manager, r_2.Message message, Object reason, int kind) {
        this.manager = manager;
        this.message = message;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object installationId) {
        manager.c(message, (kind == 0 ? "fiam_render_error_" : "fiam_dismiss_") + reason, false);
    }
}
