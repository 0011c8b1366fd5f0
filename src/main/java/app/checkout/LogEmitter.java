/*
 * Builds log lines for events leaving a controller or presenter: kind 0 formats an action posted
 * by a Navigator, as postAction does, and any other kind formats an intent from a BasePresenter.
 * emit delegates to buildEntry, which casts source and payload, so a source of the wrong type for
 * its kind fails with a ClassCastException when the entry is built.
 */
package app.checkout;

import app.logformat.LogEntry;
import app.logformat.Loggable;
import app.server.SdkConfig;
import app.text.format.MessageBuilder;
import app.ui.screen.ViewListenerRegistry;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;
import app.wiring.EnumValuePair;
import presenter.BasePresenter;

public final class LogEmitter implements Loggable {
    public final int kind;
    public final ViewListenerRegistry source;
    public final Object payload;

    public LogEmitter(ViewListenerRegistry viewListenerRegistry, Object payload, int kind) {
        this.kind = kind;
        this.source = viewListenerRegistry;
        this.payload = payload;
    }

    @Override // app.logformat.Loggable
    public final void emit(MessageBuilder sink) {
        switch (this.kind) {
            case 0:
                buildEntry().appendTo(sink);
                return;
            default:
                buildEntry().appendTo(sink);
                return;
        }
    }

    public final LogEntry buildEntry() {
        Object payload = this.payload;
        ViewListenerRegistry viewListenerRegistry = this.source;
        switch (this.kind) {
            case 0:
                Navigator navigator = (Navigator) viewListenerRegistry;
                // Calling getClass here only forces a NullPointerException on a null source or a
                // null config instance.
                navigator.getClass();
                SdkConfig.instance.getClass();
                String describe = navigator.describe();
                // One argument for each {} marker in the pattern; the middle one is an empty
                // string.
                Object[] objArr = {(EnumValuePair) payload, "", describe};
                return new LogEntry("Emit action: {}{}\n{}", objArr);
            default:
                BasePresenter basePresenter = (BasePresenter) viewListenerRegistry;
                basePresenter.getClass();
                SdkConfig.instance.getClass();
                String simpleName = basePresenter.getClass().getSimpleName();
                // Anonymous classes have an empty simple name, so the presenter's toString stands
                // in for it.
                if (!CollectionUtils.hasText(simpleName)) {
                    simpleName = basePresenter.toString();
                }
                Object[] objArr2 = {(EnumValueBase) payload, "", simpleName};
                return new LogEntry("Emit intent: {}{}\n{}", objArr2);
        }
    }
}
