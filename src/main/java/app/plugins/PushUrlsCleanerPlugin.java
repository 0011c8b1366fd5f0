/*
 * Runs a push-URL cleanup when a remote-config flag is true. The selected flag makes repeated
 * onSelect or onDeselect calls no-ops. onSelect takes an A/B-test holder and a key-value store
 * from the app component, subscribes to just the first update from the holder, and checks the flag
 * once straight away. cleanIfEnabled reads the flag through FieldMapper(7) and runs
 * TaskDispatcher(this, 18) only when it parses as true, logging any failure instead of throwing.
 */
package app.plugins;

import checks.Checks;
import app.rx.DisposableUtils;
import app.remoteconfig.AbTestHolder;
import app.dispatch2.ResultHandler;
import app.websocket2.FieldMapper;
import app.injection.AppComponent;
import app.logging.Logger;
import app.observers.SelectionListener;
import app.session3.LocationProcessor;
import app.tasks.TaskDispatcher;
import storage.KeyValueStore;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtMaybe;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class PushUrlsCleanerPlugin implements SelectionListener {
    public boolean selected;
    public AbTestHolder abTestHolder;
    public KeyValueStore store;
    public Disposable disposable;
    public final Logger logger = Logger.forClass(PushUrlsCleanerPlugin.class);

    @Override
    public final void onDeselect(LocationProcessor processor) {
        if (this.selected) {
            this.selected = false;
            DisposableUtils.dispose(this.disposable);
        }
    }

    @Override
    public final void onSelect(LocationProcessor processor) {
        if (!this.selected) {
            this.selected = true;
            AppComponent component = processor.dispatcher.sessionState.component;
            AbTestHolder holder = (AbTestHolder) component.dataLoader.get();
            Checks.checkNotNull(holder);
            this.abTestHolder = holder;
            KeyValueStore keyValueStore = (KeyValueStore) component.locationProvider.get();
            Checks.checkNotNull(keyValueStore);
            this.store = keyValueStore;
            PublishSubject updateSubject = this.abTestHolder.updates;
            // Element index 0 means only the first update after selection is observed; the Maybe
            // then completes.
            this.disposable = new ObservableElementAtMaybe<>(updateSubject, 0L).subscribe(new ResultHandler(this, 3));
            cleanIfEnabled();
        }
    }

    public final void cleanIfEnabled() {
        FieldMapper mapper = new FieldMapper(7);
        TaskDispatcher cleaner = new TaskDispatcher(this, 18);
        try {
            String enabledValue = (String) mapper.apply(this.abTestHolder);
            // Boolean.parseBoolean ignores case, so "TRUE" also enables it; null or any other text
            // skips the cleanup.
            if (enabledValue != null && Boolean.parseBoolean(enabledValue)) {
                cleaner.run();
            }
        } catch (Throwable th) {
            // Wraps the cause with a message naming this plugin before logging it, so a failure
            // never reaches the caller.
            RuntimeException runtimeException = new RuntimeException("Error in Push Urls Cleaner Plugin.", th);
            this.logger.error(runtimeException);
        }
    }
}
