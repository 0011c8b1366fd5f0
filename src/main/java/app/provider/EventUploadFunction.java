/*
 * Builds the steps of LogManager's error log upload loop, chosen by kind. Kind 0 maps any trigger
 * to the first queued error log key, or to nothing when no upload can run now. Any other kind
 * turns a key into a Completable that uploads the stored log body with an event count appended, or
 * drops the key when no body is stored. getAsBoolean is the loop's stop test and ignores kind.
 * Kind 0 and getAsBoolean read the same owner fields, so the in-flight flag set by the upload
 * halts both.
 */
package app.provider;

import app.util.StringUtils;

import app.logging.Logger;
import app.plugins.ActionConsumer;
import app.reset.SharedInstance;
import app.session2.DismissHandler;

import logging.Logs;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BooleanSupplier;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;

import itemlist.TaskAction;

import java.util.Objects;
import java.util.Optional;

import app.consumers.ConsumerAdapter;

import app.util4.KeyValueEntry;

import java.util.Iterator;
import java.util.Map;

public final class EventUploadFunction implements Function, BooleanSupplier {

    public final int kind;
    public final LogManager owner;

    public EventUploadFunction(final LogManager owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(Object e) {
        LogManager instance = this.owner;

        switch (kind) {
            case 0:
                SharedInstance c = (SharedInstance) e;

                // The trigger object is ignored. Only the first key is emitted, so one log goes
                // per pass.
                return instance.errorLogKeys.isEmpty() || instance.remoteLogger == null || !instance.eventBus.isConnected() || instance.consoleLoggerEnabled.booleanValue()
                        ? ObservableEmpty.INSTANCE
                        : Observable.just(instance.errorLogKeys.getFirst());
            default:
                String name = (String) e;
                String entry = instance.preferences.getString(name);
                RequestRegistry registry = instance.logKeyIndex;
                // Finds the pending hash whose entry names this log. RequestRegistry.onCount
                // stores KeyValueEntry(count, name) under each hash, so value holds the name. The
                // first match wins, and no match gives an empty Optional.
                Iterator iterator = registry.pendingHashes.entrySet().iterator();
                Optional optional;
                while (true) {
                    if (!iterator.hasNext()) {
                        optional = Optional.empty();
                        break;
                    }
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    if (Objects.equals((String) ((KeyValueEntry) mapEntry.getValue()).value, name)) {
                        optional = Optional.ofNullable((Integer) mapEntry.getKey());
                        break;
                    }
                }
                optional.ifPresent(new ConsumerAdapter(registry, 2));

                Completable completable;
                if (entry != null) {
                    Logger logger = Logs.LOGGER;
                    String count;
                    try {
                        // The count is the text after the first Q in the second
                        // underscore-separated part of the name. For example, log_Q7_42 gives "7"
                        // and Q007 gives "7". A missing part or a non-number logs a warning and
                        // leaves the count empty.
                        count = String.valueOf(Integer.valueOf(name.split("_")[1].split("Q")[1]));
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        logger.warn(ex, "LogManagementUtils getCountAsString({}): {}",
                                new Object[]{name, ex.getClass().getSimpleName()});
                        count = "";
                    }
                    String logBody = StringUtils.concat(entry, "\nNUMBER_OF_EVENTS=", count);
                    // Set before sending, so kind 0 emits nothing while this upload is in flight;
                    // cleared as it ends, before the loop's stop condition reads it.
                    instance.consoleLoggerEnabled = Boolean.TRUE;
                    Completable sendCompletable = instance.sendLog(logBody);
                    completable = sendCompletable.doOnTerminate(new DismissHandler(instance, 27))
                            .doOnError(new ActionConsumer(14, instance, name))
                            .doOnComplete(new TaskAction(17, instance, name));
                } else {
                    // When no body is stored, the key is removed everywhere and an empty
                    // Completable is returned. The next pass of kind 0 then yields the following
                    // key instead of this one.
                    instance.preferences.remove(name);
                    instance.errorLogKeys.remove(name);
                    instance.removeErrorLogKey(name);
                    completable = CompletableEmpty.INSTANCE;
                }
                return completable;
        }
    }

    /**
     * Kind 2, the upload loop's stop condition: it ends where kind 0 emits nothing: no log is left,
     * or none can be sent now (no remote logger, the bus is not connected, or an upload in flight).
     */
    @Override
    public boolean getAsBoolean() {
        LogManager instance = this.owner;
        return instance.errorLogKeys.isEmpty() || instance.remoteLogger == null || !instance.eventBus.isConnected() || instance.consoleLoggerEnabled.booleanValue();
    }
}
