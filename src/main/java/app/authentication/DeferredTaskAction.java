/*
 * Runs a small finishing step on the object it was built with, chosen by kind. The steps complete
 * subjects, reset progress and busy flags on controllers and presenters, empty caches and indexes,
 * wait for a connect thread, reschedule a remote-config fetch, or flush queued chat messages. The
 * target must have the type its kind casts to, or run fails with ClassCastException.
 */
package app.authentication;

import app.checkout.CompanyPickerController;
import app.checkout.Navigator;
import app.checkout.SignInStatusController;
import app.checkout.SendController;

import app.core.io.BackoffPolicy;

import app.login.verification.ChannelCodeRequester;
import app.login.verification.CodeRequester;
import app.login.verification.CodeStep;
import app.login.verification.ConditionalStep;
import app.login.verification.FlowStepBase;
import app.login.verification.SignInStep;
import app.login.verification.WaitLocationForSignUpStep;

import app.verification.model.CompaniesEvent;
import app.verification.model.SendResultEvent;

import app.state3.ActionControlAction;
import app.state3.MessageAction;

import app.session3.LocationProcessor;
import app.session3.SessionConsumer;

import app.plugins.RemoteConfigFetchPlugin;
import app.websocket2.ConnectThread;

import app.messages.OrderChatMessage;

import app.route.RoutePoint;

import wallet.topup.ChatPresenter;
import wallet.topup.PaymentCodePresenter;

import app.reset.TaskScheduler;
import app.reset.TrackingCompletableObserver;

import messaging.store.MessageStore;
import messaging.store.ChatIndex;
import messaging.store.MessageTracker;
import messaging.store.ReadStateCache;

import app.dispatch5.PaymentRequestState;

import analytics2.Analytics;

import app.analytics.params.StringParam;

import app.format2.ChatMessage;

import app.location.StreamBinder;
import app.location.GeocodingState;

import app.session2.ReminderSettings;

import app.remoteconfig.AbTestHolder;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredTaskAction implements Action {
    public final int kind;
    public final Object target;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MaybeSubject) this.target).onComplete();
                return;
            case 1:
                ConnectThread connectThread = (ConnectThread) this.target;
                // wait() needs the thread object's own monitor, so the wait loop holds it.
                synchronized (connectThread) {
                    try {
                        // Blocks until the thread reports it is finished; an interrupt ends the
                        // wait and restores the interrupt flag.
                        while (!connectThread.finished) {
                            connectThread.wait();
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            case 2:
                RemoteConfigFetchPlugin remoteConfigFetchPlugin = (RemoteConfigFetchPlugin) this.target;
                AbTestHolder abTestHolder = remoteConfigFetchPlugin.abTestHolder;
                // Without an A/B test holder no fetch is scheduled at all.
                if (abTestHolder != null) {
                    long remainingMillis = RemoteConfigFetchPlugin.remainingFetchDelay(abTestHolder);
                    BackoffPolicy backoffPolicy = remoteConfigFetchPlugin.backoffPolicy;
                    // With no delay left, the delay at the current attempt is used and the attempt
                    // advances, capped at lastIndex so the last delay repeats. For example, delays
                    // [a, b, c] with lastIndex 2 give waits a, b, c, c.
                    if (remainingMillis == 0) {
                        long delay = ((long[]) backoffPolicy.delays)[backoffPolicy.attempt];
                        backoffPolicy.attempt = Math.min(backoffPolicy.attempt + 1, backoffPolicy.lastIndex);
                        remoteConfigFetchPlugin.scheduleFetchIn(delay);
                        return;
                    } else {
                        // With time remaining, the backoff restarts at 0 and the fetch waits the
                        // remainder, but at least 60000 ms. For example, 15000 left gives 60000
                        // and 90000 left gives 90000.
                        backoffPolicy.attempt = 0;
                        remoteConfigFetchPlugin.scheduleFetchIn(Math.max(60000L, remainingMillis));
                        return;
                    }
                }
                return;
            case 3:
                ((SendController) this.target).update(SendResultEvent.SHOW_PROGRESS, Boolean.FALSE);
                return;
            case 4:
                CompanyPickerController companyPickerController = (CompanyPickerController) this.target;
                // The login flag and progress are cleared before refresh, so the refreshed view
                // shows both.
                companyPickerController.loginInProgress = false;
                companyPickerController.setMode(CompaniesEvent.HIDE_PROGRESS);
                companyPickerController.refresh();
                return;
            case 5:
                ((SignInStatusController) this.target).actionRunning = false;
                return;
            case 6:
                ((ConditionalStep) this.target).finishFlow();
                return;
            case 7:
                ((ConditionalStep) this.target).refresh();
                return;
            case 8:
                LocationProcessor presenter = ((FlowStepBase) this.target).host.processor;
                // Subscribes to the processor's start Completable; completion is ignored and
                // errors go to a SessionConsumer of kind 1.
                presenter.createStartCompletable().subscribe(Functions.EMPTY_ACTION, new SessionConsumer(presenter, 1));
                return;
            case 9:
                CodeStep codeStep = (CodeStep) this.target;
                codeStep.resendEnabled = false;
                codeStep.refresh();
                return;
            case 10:
                ((SignInStep) this.target).signInTask = null;
                return;
            case 11:
                ((ChannelCodeRequester) this.target).presenter.notifyCodeComplete(false);
                return;
            case 12:
                ((CodeRequester) this.target).setLoading(false);
                return;
            case 13:
                WaitLocationForSignUpStep waitLocationForSignUpStep = (WaitLocationForSignUpStep) this.target;
                // A running location task is closed first. The step is then marked as awaiting
                // location, its phone session is cancelled, and the view is refreshed.
                Navigator navigator = waitLocationForSignUpStep.locationTask;
                if (navigator != null) {
                    navigator.close();
                }
                waitLocationForSignUpStep.awaitingLocation = true;
                waitLocationForSignUpStep.getPhoneSession().cancel();
                waitLocationForSignUpStep.refresh();
                return;
            case 14:
                Analytics.trackTimedEvent("Trip_AppReviewRequest", new StringParam((String) this.target, 6));
                return;
            case 15:
                ((RoutePoint) this.target).subject = null;
                return;
            case 16:
                ((Map) this.target).clear();
                return;
            case 17:
                MessageStore messageStore = (MessageStore) this.target;
                messageStore.sessionsByOwner.clear();
                messageStore.sessionsByKey.clear();
                // Both maps are emptied before changes emits the values of sessionsByOwner, so
                // subscribers receive an empty collection.
                messageStore.changes.onNext(messageStore.sessionsByOwner.values());
                return;
            case 18:
                // All six indexes are emptied; nothing is emitted.
                ChatIndex chatIndex = (ChatIndex) this.target;
                chatIndex.byOwner.clear();
                chatIndex.byKey.clear();
                chatIndex.byThread.clear();
                chatIndex.pendingById.clear();
                chatIndex.byStatus.clear();
                chatIndex.byGroup.clear();
                return;
            case 19:
                MessageTracker messageTracker = (MessageTracker) this.target;
                messageTracker.messagesByChat.clear();
                messageTracker.chatSubjects.clear();
                return;
            case 20:
                ReadStateCache readStateCache = (ReadStateCache) this.target;
                HashMap hashMap = readStateCache.entries;
                hashMap.clear();
                // Emits the values of the emptied map, so subscribers see no read states.
                readStateCache.updates.onNext(hashMap.values());
                return;
            case 21:
                ((PaymentRequestState) this.target).inFlight = false;
                return;
            case 22:
                ((CompletableSubject) this.target).onComplete();
                return;
            case 23:
                ((ChatPresenter) this.target).update(MessageAction.SHOW_PROGRESS, Boolean.FALSE);
                return;
            case 24:
                ((PaymentCodePresenter) this.target).update(ActionControlAction.ENABLE_ACTION, Boolean.TRUE);
                return;
            case 25:
                TrackingCompletableObserver trackingCompletableObserver = (TrackingCompletableObserver) this.target;
                TaskScheduler taskScheduler = trackingCompletableObserver.scheduler;
                // The observer's upstream and completion are removed from the scheduler's tracking
                // collections before the upstream is disposed.
                taskScheduler.disposables.remove(trackingCompletableObserver.upstream);
                taskScheduler.running.remove(trackingCompletableObserver.completion);
                trackingCompletableObserver.upstream.dispose();
                return;
            case 26:
                ((HttpURLConnection) this.target).disconnect();
                return;
            case 27:
                StreamBinder streamBinder = (StreamBinder) this.target;
                // ready is cleared first. Each queued message is then wrapped in a ChatMessage
                // with the pending value, added to the tracker held in sink, and removed from the
                // queue. CopyOnWriteArrayList iterates a snapshot, so removing during the loop is
                // allowed.
                streamBinder.ready = false;
                CopyOnWriteArrayList queued = streamBinder.queued;
                for (OrderChatMessage message : (CopyOnWriteArrayList<OrderChatMessage>) queued) {
                    ((MessageTracker) streamBinder.sink.get()).addMessage(new ChatMessage(message, streamBinder.pending));
                    queued.remove(message);
                }
                return;
            case 28:
                ((GeocodingState) this.target).loading = true;
                return;
            default:
                ReminderSettings reminderSettings = (ReminderSettings) this.target;
                // The subject is nulled after completing, so a second run throws instead of
                // completing it twice.
                if (reminderSettings.jobSubject == null) {
                    throw new RuntimeException("Publisher has been already closed.");
                }
                reminderSettings.jobSubject.onComplete();
                reminderSettings.jobSubject = null;
                return;
        }
    }

    public DeferredTaskAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
