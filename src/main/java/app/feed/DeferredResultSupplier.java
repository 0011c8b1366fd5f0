/*
 * Serves as a mode-switched Rx Supplier: the mode fixed at construction decides which type the
 * payload is cast to and which source get() builds. The possible sources are a letter-grouped map
 * of region rows, a merged URL stream, an account lookup, an analytics instance id, a Places
 * request, a reminder pipeline and a remote-config fetch. Some work happens inside get() itself,
 * such as grouping rows, enqueuing the Places call or opening a log session; the rest waits for
 * subscription. The remote-config branch shares one cached fetch through the payload's
 * pendingFetch field, guarded by the payload's monitor.
 */
package app.feed;

import app.remoteconfig.AbTestHolder;

import app.apicall.ApiCall;

import app.authentication.ConnectionSession;
import app.authentication.DeferredTaskAction;
import app.authentication.SwitchSupplier;

import app.base.SwitchFunction;

import app.callbacks.SwitchCallback;


import app.dispatch2.ViewModelProviderHelper;

import app.filter.ConstantMapper;

import app.login.verification.SignupPresenter;

import app.logging.Logger;

import app.proto3.Message2;

import app.parcel.ApiCallback;
import app.parcel.TaskListener;

import app.photo.TaskAdapter;

import app.places.ApiBuilder;
import app.places.ApiHolder;
import app.places.PlaceApiClient;
import app.places.PlacesConnection;

import app.presentation2.ErrorHandler;

import app.provider.DataProvider;
import app.provider.LogSessionProvider;
import app.provider.RemoteConfigSource;
import app.provider.SafeLogWriter;

import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;

import app.session2.ConnectionHandler;
import app.session2.DismissHandler;
import app.session2.ReminderAction;
import app.session2.ReminderMapper;
import app.session2.ReminderSettings;

import app.support.AnalyticsLogger;
import app.support.GooglePlacesSource;
import app.support.RegionPhoneCode;

import app.tasks.FlatMapHandler;

import app.update.DispatchConsumer;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import app.websocket2.FieldMapper;

import dns.events.UrlEventSource;
import dns.url.FunctionAdapter;
import dns.url.UrlManager;
import dns.url.UrlProbeFunction;
import dns.url.UrlUpdateConsumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.rxjava3.internal.util.ErrorMode;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCache;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArrayDelayError;
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCache;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCreate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableConcatMapCompletable;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleLatest;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class DeferredResultSupplier implements Supplier {

    /**
     * Picks the branch of get(); values outside 0 to 7 fall to the default case, and each branch
     * casts payload to its own type.
     */
    public final int mode;
    public final Object payload;

    public DeferredResultSupplier(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * The Task is requested once here, and the Maybe reports its outcome through TaskAdapter, so
     * subscribing does not repeat the request.
     */
    private final Object fetchAppInstanceId() {
        Task task = ((AnalyticsLogger) payload).getFirebaseAnalytics()
                .getAppInstanceId();
        TaskAdapter adapter = new TaskAdapter(task);
        return new MaybeCreate(adapter);
    }

    /**
     * Returns an empty Completable unless an hour has passed and the stored flag allows a fetch.
     * In that case it hands out the Completable held in pendingFetch, creating and storing it
     * under the payload's lock if absent.
     */
    private final Object fetchRemoteConfig() {
        AbTestHolder bean = (AbTestHolder) payload;
        DataProvider provider = bean.client;
        Completable result;
        // fetch only when the last fetch is at least an hour old
        long remaining = 3600000L - (
                System.currentTimeMillis() - provider.getLastFetchTime()
        );
        // Example: a last fetch 50 minutes ago gives 3,600,000 - 3,000,000 = 600,000 ms left, so
        // no fetch; after 70 minutes it is -600,000 and the flag is checked.
        if (remaining <= 0L) {
            String needFetch = bean.preferences.getString("remoteConfigNeedFetch");
            // A missing value means fetch; otherwise only "true" in any letter case passes
            // parseBoolean.
            if (needFetch == null || Boolean.parseBoolean(needFetch)) {
                DataProvider fetchProvider = bean.client;
                // Holding the payload's lock across the check and the store keeps two callers from
                // each building their own fetch.
                synchronized (bean) {
                    result = bean.pendingFetch;
                    if (result != null) {
                        return result;
                    }
                    Single single = fetchProvider.fetch();
                    DispatchConsumer consumer = new DispatchConsumer(bean, 2);
                    Completable completable = new SingleDoOnSuccess<>(single, consumer).ignoreElement();
                    DismissHandler handler = new DismissHandler(bean, 29);
                    // doFinally comes before onErrorComplete, so DismissHandler runs after success
                    // and failure alike; every fetch error is then turned into normal completion.
                    Completable completable1 = new CompletableDoFinally(completable, handler)
                            .onErrorComplete(Functions.alwaysTrue());
                    // CompletableCache subscribes upstream once and replays the end to all
                    // subscribers, so sharing it through pendingFetch yields a single fetch.
                    result = new CompletableCache(completable1);
                    bean.pendingFetch = result;
                    return result;
                }
            }
        }
        result = CompletableEmpty.INSTANCE;
        return result;
    }

    @Override
    public final Object get() {
        switch (mode) {
            // Groups ListItems by the first char of their title; key holds the RegionPhoneCode
            // list and value the string passed to each item's selection check. TreeMap sorts the
            // letters, so titles Chile, Canada, Brazil give B:[Brazil], C:[Chile, Canada], keeping
            // input order within a letter.
            case 0: {
                KeyValueEntry entry = (KeyValueEntry) payload;
                String prefix = (String) entry.value;
                TreeMap result = new TreeMap();
                List regions = (List) entry.key;
                for (Object next : regions) {
                    ListItem item = new ListItem(
                            (RegionPhoneCode) next,
                            prefix
                    );
                    // The char is taken as is, so upper and lower case form separate groups. An
                    // empty title makes charAt(0) throw, which Single.defer in RequestMapper turns
                    // into an error signal.
                    List list = (List) result.computeIfAbsent(((String) item.titleLazy.get()).charAt(0),
                            new FieldMapper(15)
                    );
                    list.add(item);
                }
                return Single.just(result);
            }
            // Emits the URL list computed now, then values recomputed whenever the availability
            // subject, settings, filtered remote config or event subject emits.
            case 1: {
                final UrlManager urlManager = (UrlManager) payload;
                LinkedList urls = urlManager.computeUrlList();
                UrlManager.logUrls("Aggregated available urls", urls);
                BehaviorSubject available = urlManager.availableSubject;
                Observable settingsChanges = urlManager.settings.updates
                        .doOnNext(new UrlUpdateConsumer(urlManager, 0));
                BehaviorSubject configValues = urlManager.remoteConfig.values;
                ConstantMapper filter = new ConstantMapper(29);
                Observable configChanges = new ObservableFilter<>(configValues, filter)
                        .map(new FunctionAdapter(0));
                UrlEventSource eventSource = urlManager.eventSource;
                PublishSubject events;
                // The events field is read under the event source's lock, so the read is ordered
                // with any writes made under that same lock.
                synchronized (eventSource) {
                    events = eventSource.events;
                }
                Objects.requireNonNull(available, "source1 is null");
                Objects.requireNonNull(configChanges, "source3 is null");
                Objects.requireNonNull(events, "source4 is null");
                // flatMap with maxConcurrency 4 over exactly four sources subscribes all of them
                // at once, merging their items.
                Observable merged = Observable.fromArray(
                        new ObservableSource[]{available, settingsChanges, configChanges, events}
                );
                Function identity = Functions.identity();
                Observable probed = merged.flatMap(identity, 4)
                        .observeOn(urlManager.scheduler)
                        .map(new UrlProbeFunction(urlManager, 0));
                // Results that the FunctionAdapter(2) comparer calls equal to the previous one are
                // dropped; switchMap then disposes the previous inner stream when a new value
                // arrives.
                Observable distinct = new ObservableDistinctUntilChanged<>(
                        probed,
                        identity,
                        new FunctionAdapter(2)
                ).doOnNext(new UrlUpdateConsumer(urlManager, 1))
                        .switchMap(new UrlProbeFunction(urlManager, 1));
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler scheduler = urlManager.scheduler;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Emits the first value at once, then at most the newest value per second: values
                // at 0, 200 and 700 ms give the 0 ms value now and the 700 ms value at 1000 ms,
                // dropping the 200 ms one.
                Observable throttled = new ObservableThrottleLatest<>(distinct, 1L, unit, scheduler, false, null)
                        .doOnNext(new UrlUpdateConsumer(urlManager, 2))
                        .observeOn(urlManager.resultScheduler);
                // concat delivers the list from get() first and subscribes the throttled stream
                // only after it; resubscribing replays that same list.
                Observable all = Observable.concat(
                        Observable.just(urls).doOnNext(new UrlUpdateConsumer(urlManager, 2)),
                        throttled
                );
                CompletableSubject ready = urlManager.ready;
                SwitchFunction waitReady = new SwitchFunction(ready, 18);
                // switchMapSingle drops a pending Single from the ready-based SwitchFunction when
                // a newer list arrives; the first error ends the stream.
                Observable checked = new ObservableSwitchMapSingle(all, waitReady, false)
                        .map(new UrlProbeFunction(urlManager, 2));
                // A second de-duplication is needed because the initial list bypasses the first
                // one, so an equal recomputed list would otherwise repeat.
                return new ObservableDistinctUntilChanged<>(
                        checked,
                        identity,
                        new FunctionAdapter(2)
                ).doOnNext(new UrlUpdateConsumer(urlManager, 3))
                        .map(new FunctionAdapter(1));
            }
            // An empty title gives an empty Maybe, and a held accountSelection is reused only
            // while savedState equals the current title. Otherwise a lookup is deferred to
            // subscription and its value mapped by FlatMapHandler with the presenter and title.
            case 2: {
                final SignupPresenter presenter2 = (SignupPresenter) payload;
                ViewModelProviderHelper providerBinder = presenter2.formState;
                Maybe maybe;
                if (CollectionUtils.isEmpty(
                        providerBinder.resolveTitle()
                )) {
                    maybe = MaybeEmpty.INSTANCE;
                } else {
                    String title = providerBinder.resolveTitle();
                    if (presenter2.accountSelection != null && Objects.equals(
                            presenter2.savedState,
                            title
                    )) {
                        maybe = Maybe.just(presenter2.accountSelection);
                    } else {
                        ConnectionSession session = presenter2
                                .processor
                                .profileController;
                        SwitchSupplier dependencies = new SwitchSupplier(
                                1,
                                session,
                                title
                        );
                        MaybeDefer call = new MaybeDefer(dependencies);
                        FlatMapHandler function = new FlatMapHandler(
                                19,
                                presenter2,
                                title
                        );
                        MaybeMap maybeFlatMap = new MaybeMap(call, function);
                        maybe = maybeFlatMap;
                    }
                }
                return maybe;
            }
            case 4: {
                final GooglePlacesSource source0 = (GooglePlacesSource) payload;
                PlaceApiClient client0 = source0.autocompleteClient;
                PlacesConnection apiManager;
                // The call is enqueued while get() runs, before subscription, and its result
                // arrives only through completionSource's Task.
                ApiCall apiCall = new ApiCall(ApiHolder.API_KEY, apiManager = client0.asGoogleApiClient());
                apiManager.enqueue(apiCall);
                ApiBuilder builderVar = new ApiBuilder();
                ApiCallback callback0 = new ApiCallback(builderVar);
                TaskCompletionSource completionSource =
                        new TaskCompletionSource();
                apiCall.setListener(
                        new TaskListener(
                                apiCall,
                                completionSource,
                                callback0
                        )
                );
                Task task4 = completionSource.getTask();
                TaskAdapter adapter = new TaskAdapter(task4);
                MaybeCreate call4 = new MaybeCreate(adapter);
                SwitchCallback function12 = new SwitchCallback(source0, 3);
                MaybeMap map2 = new MaybeMap(call4, function12);
                // MaybeCache subscribes once and replays the outcome, so SwitchCallback(3) runs
                // once for any number of subscribers.
                MaybeCache rxjava2Cache0 = new MaybeCache(map2);
                return rxjava2Cache0;
            }
            case 3: {
                return fetchAppInstanceId();
            }
            // Closed events run one at a time with prefetch 2, messages run concurrently, and
            // inbox updates recover through ReminderMapper(0). All three run together before the
            // runAction Completable.
            case 5: {
                final ConnectionHandler client02 = (ConnectionHandler) payload;
                ConnectionHandler loader = client02;
                ReminderMapper function = new ReminderMapper(loader, 2);
                PublishSubject subject0 = loader.closed;
                ObjectHelper.verifyPositive(2, "capacityHint");
                // Errors end the stream at once (concatMapCompletable's default); 2 is the prefetch
                // checked above.
                ObservableConcatMapCompletable s4 = new ObservableConcatMapCompletable(
                        subject0,
                        function,
                        ErrorMode.IMMEDIATE,
                        2
                );
                ReminderMapper function1 = new ReminderMapper(loader, 3);
                PublishSubject subject1 = loader.messages;
                // delayErrors true holds a failure until the subject terminates and all running
                // inner Completables finish; DeferredTaskAction then runs only on normal
                // completion.
                Completable s5 = new ObservableFlatMapCompletableCompletable(
                        subject1,
                        function1,
                        true
                );
                final ReminderSettings loader2 = loader.inbox;
                DeferredTaskAction tasks0 = new DeferredTaskAction(
                        loader2,
                        29
                );
                Completable completable5 = s5.doOnComplete(tasks0);
                ReminderMapper function3 = new ReminderMapper(loader, 0);
                Completable text = loader2.updates;
                // On failure of inbox.updates, ReminderMapper(0) supplies the Completable
                // subscribed in its place.
                CompletableResumeNext resumeNext2 = new CompletableResumeNext(
                        text,
                        function3
                );
                ReminderAction action = new ReminderAction(0);
                ErrorHandler notificationHandler2 = new ErrorHandler(25);
                // Built now, but concatArray subscribes it only after the merge completes without
                // error; a merge error skips it and passes through.
                Completable command0 = loader.runAction(
                        action,
                        notificationHandler2
                );
                CompletableSource[] a11 = new CompletableSource[3];
                a11[0] = s4;
                a11[1] = completable5;
                a11[1 + 1] = resumeNext2;
                // The three run in parallel, and an error is reported only after the other two
                // terminate.
                Completable completable = new CompletableMergeArrayDelayError(
                        a11
                );
                Completable completable2 = Completable.concatArray(
                        completable,
                        command0
                );
                return completable2;
            }
            // The log session opens in get(); DispatchConsumer(writer, 27) receives the fetched
            // value only on success.
            case 6: {
                final DataProvider provider2 = (DataProvider) payload;
                LogSessionProvider sessionProvider = (LogSessionProvider) provider2.sessionProvider;
                String logEvent = "remote_config_fetching";
                SafeLogWriter writer = sessionProvider.openSession(logEvent);
                RemoteConfigSource remoteConfig = (RemoteConfigSource) provider2.remoteConfig;
                Single single = remoteConfig.fetchConfig();
                DispatchConsumer consumer2 = new DispatchConsumer(
                        writer,
                        27
                );
                return single.doOnSuccess(consumer2);
            }
            case 7: {
                return fetchRemoteConfig();
            }
            // Unknown modes cast payload to Message2 and return, not throw, an exception carrying
            // it in the message.
            default: {
                String template = Logger.formatMessage(
                        "Unexpected null response received, request message={}",
                        (Message2) payload
                );
                return new RuntimeException(template);
            }
        }
    }

}
