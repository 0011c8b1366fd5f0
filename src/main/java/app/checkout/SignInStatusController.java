/*
 * Maps each ConnectionState to a title, a message, a button list and progress or switch flags,
 * published as OperationsEvent values. It also turns the screen's back, button and switch events
 * into view callbacks, Rx jobs and settings writes. The button handler calls showStatus with
 * LogoutAccount or SwitchProfile before subscribing to the matching Completable, guarded by
 * actionRunning. status, skippable, showDownload and updateRequired are written by showStatus and
 * read later by onStateEvent and the helper consumer and supplier, so a button acts on the last
 * state shown. The countdown is stopped on Connected and in clearDisposables.
 */
package app.checkout;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dns.url.FunctionAdapter;
import app.authentication.ConnectionState;
import app.authentication.DeferredTaskAction;
import app.presentation.ActionBinder;
import app.contacts.ContactSource;
import app.notify.ViewContext;
import app.dialog2.DialogAction;
import app.verification.model.ErrorInfo;
import app.verification.model.OperationsEvent;
import app.observers.TransitionType;
import app.payment3.AccountStatus;
import app.plugins.ConnectionCallbacks;
import app.screen.ScreenSupplier;
import app.util.StringUtils;
import app.util.Dispatcher;
import app.util.JobQueue;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

/**
 * The goal of this controller is to determine current state of initialized component/system and present
 * user with an appropriate screen depending on it.
 */
public final class SignInStatusController extends BasePresenter {
    public final CountdownTicker countdown;
    public final boolean doNotShowAgain;
    /**
     * Registered in the reconnect state (ordinal 19), and removed from sessionManager.listeners on
     * Connected and in clearDisposables.
     */
    public final ConnectionCallbacks updateListener = new ConnectionCallbacks(this, 1);
    public final SignInActions view;
    /**
     * Set before a logout or profile switch subscribes, so further taps on that button are ignored
     * while it is true.
     */
    public boolean actionRunning;
    public TransitionType direction = TransitionType.LEFT_TO_RIGHT;
    public String loginName;
    public Long pendingTime;
    public boolean showDownload;
    /**
     * True only when the last shown button list contains SKIP; then both back and a successful
     * update finish the screen.
     */
    public boolean skippable;
    public ConnectionState status;
    /**
     * False only in the skip-or-update state while the don't-show-again switch is offered; it
     * selects REQUIRED over RECOMMENDED update priority.
     */
    public boolean updateRequired;

    public SignInStatusController(ViewContext viewContext, SignInActions signInActions) {
        super(viewContext);
        eventFactory = new ActionBinder(19);
        this.view = signInActions;
        this.countdown = new CountdownTicker(this, this.uiHandler, 0);
        // Read once at construction: Boolean.parseBoolean gives false for null or any string other
        // than "true" (ignoring case). Because the field is final, a switch change saved later
        // only affects a new controller.
        this.doNotShowAgain = Boolean.parseBoolean(this.processor.settingsStore.getString("app_update_available_do_not_show_more"));
    }

    public final void showStatus(final ConnectionState connectionState) {
        List list = null;
        String title = null;
        String message = null;
        boolean showSwitch = false;
        boolean showProgress = false;
        final ConnectionCallbacks connectionCallbacks = this.updateListener;
        // Connected leaves the screen texts untouched: it unregisters the listener, clears
        // pendingTime and stops the countdown, and restart(null) also publishes a null time.
        if (connectionState == ConnectionState.Connected) {
            this.processor.sessionManager.listeners.remove(connectionCallbacks);
            this.pendingTime = null;
            this.countdown.restart(null);
            return;
        }
        this.status = connectionState;
        // status is stored before this check, so a null state clears it and returns without
        // publishing anything.
        if (this.status == null) {
            return;
        }
        ContactSource strings = this.contactSourceProvider.get();
        this.showDownload = false;
        DialogAction appUpdate = DialogAction.APP_UPDATE;
        DialogAction skip = DialogAction.SKIP;
        DialogAction login = DialogAction.LOGIN;
        DialogAction tryAgain = DialogAction.TRY_AGAIN;
        DialogAction logoutOrSwitch = DialogAction.LOGOUT_ACCOUNT_OR_SWITCH_PROFILE;
        // Progress states (1, 15, 16, 18, 20) publish a title with a null button list, and
        // unlisted ordinals publish null texts and buttons.
        switch (this.status.ordinal()) {
            case 1:
                title = strings.connectingTitle();
                showProgress = true;
                break;
            case 2:
                // Unless the profile data ordinal is 5, access denied offers logout-or-switch and
                // retry. With ordinal 5 it shows only the short detail, no title, the single
                // logout-or-switch button and the product image.
                if (this.processor.profileController.profileData.ordinal() != 5) {
                    title = strings.defaultTitle();
                    message = strings.accessDeniedDetail();
                    list = Arrays.asList(logoutOrSwitch, tryAgain);
                    break;
                }
                message = strings.shortDetail();
                list = Arrays.asList(logoutOrSwitch);
                signal(OperationsEvent.SHOW_PROD_IMAGE);
                break;
            case 3:
                title = strings.defaultTitle();
                message = strings.suspendedDetail();
                list = Arrays.asList(logoutOrSwitch);
                break;
            case 4:
                title = strings.updateTitle();
                message = strings.updateDetail();
                list = Arrays.asList(appUpdate);
                break;
            case 5:
                title = strings.retryTitle();
                message = strings.retryDetail();
                list = Arrays.asList(tryAgain);
                break;
            case 6:
                title = strings.skipTitle();
                message = strings.skipDetail();
                list = Arrays.asList(skip, appUpdate);
                // The don't-show-again switch appears only while that setting is not stored as
                // true.
                showSwitch = !this.doNotShowAgain;
                break;
            case 9:
                title = strings.defaultTitle();
                message = strings.emptyDetail();
                list = Collections.emptyList();
                break;
            case 10:
                title = strings.defaultTitle();
                message = strings.lockedDetail();
                list = Arrays.asList(logoutOrSwitch, tryAgain);
                break;
            case 11:
                title = strings.loginTitle();
                message = strings.loginDetail();
                list = Arrays.asList(login);
                break;
            case 12:
                title = strings.logoutTitle();
                message = strings.logoutDetail();
                list = Arrays.asList(logoutOrSwitch);
                break;
            case 13:
                title = strings.defaultTitle();
                message = strings.reloginDetail();
                list = Arrays.asList(login);
                break;
            case 14:
                title = strings.downloadTitle();
                message = strings.downloadDetail();
                list = Arrays.asList(logoutOrSwitch, DialogAction.DOWNLOAD);
                this.showDownload = true;
                break;
            case 15:
            case 16:
                title = strings.loadingTitle();
                showProgress = true;
                break;
            case 17: {
                title = strings.errorTitle();
                message = strings.errorDetail();
                String reason = this.status.reason;
                if (reason != null) {
                    // A known reason is appended after a blank line, as the message followed by
                    // "Trace: " and the reason.
                    message = StringUtils.join(message, "\r\n\r\nTrace: ", reason);
                }
                list = Arrays.asList(logoutOrSwitch, DialogAction.RELOGIN);
                break;
            }
            case 18:
            case 20:
                title = strings.genericTitle();
                showProgress = true;
                break;
            case 19:
                title = strings.reconnectTitle();
                list = Arrays.asList(DialogAction.RECONNECT_NOW);
                // Only this state registers the listener, and leaving it does not unregister it;
                // that happens only on Connected or in clearDisposables.
                this.processor.addListener(connectionCallbacks);
                break;
            default:
                break;
        }
        this.skippable = list != null && list.contains(skip);
        this.updateRequired = !showSwitch;
        put(OperationsEvent.SET_TEXTS, new ErrorInfo(1, title, message));
        putFlag(OperationsEvent.SHOW_PROGRESS, showProgress);
        put(OperationsEvent.SHOW_OPERATIONS, list);
        putFlag(OperationsEvent.SHOW_UPDATE_AVAILABLE_SWITCH, showSwitch);
    }

    @Override
    public final void clearDisposables() {
        // Besides the base disposal, it unregisters the listener and stops the ticker as restart
        // does. It also sets state 0, so any later tick renders null and posts nothing.
        super.clearDisposables();
        this.processor.sessionManager.listeners.remove(this.updateListener);
        CountdownTicker countdownTicker = this.countdown;
        if (countdownTicker != null) {
            if (countdownTicker.scheduled) {
                countdownTicker.handler.removeCallbacks(countdownTicker.tickTask);
                countdownTicker.scheduled = false;
            }
            countdownTicker.pendingAction = null;
            countdownTicker.state = 0;
            countdownTicker.deadline = null;
        }
    }

    @Override
    public final presenter.BasePresenter createFlow(final ServiceDependencies serviceDependencies) {
        return wrap(new ScreenSupplier(this, serviceDependencies, 9));
    }

    @Override
    public final TransitionType getDirection() {
        return this.direction;
    }

    @Override
    public final void onStateEvent(EnumValueBase enumValueBase) {
        // The page (the operations screen) reports its back (EXIT) and its buttons
        // (PROCESS_CHOSEN_OPERATION, with the DialogAction) as OperationEvents: read by the kind's order.
        EnumValueBase signInValue = enumValueBase;
        int ordinal = signInValue.kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Stores the negation of the reported switch value, and only a new
                    // controller's constructor reads it back.
                    boolean booleanValue = ((Boolean) signInValue.value).booleanValue();
                    this.processor.settingsStore.putString("app_update_available_do_not_show_more", String.valueOf(!booleanValue));
                    return;
                }
                return;
            }
            final DialogAction dialogAction = (DialogAction) signInValue.value;
            // Every button press is tracked before dispatch, including ones ignored below.
            trackAction(true, "buttonClicked", dialogAction);
            switch (dialogAction.ordinal()) {
                case 0:
                    if (this.actionRunning) {
                        return;
                    }
                    final AccountStatus accountStatus = this.processor.profileController.profileData;
                    final ConnectionState connectionState = this.status;
                    Completable completable;
                    ConnectionState nextState;
                    // Switching the profile is chosen for a migrated account that was denied
                    // access, or for a redirect to another app; every other state logs out. The
                    // screen first shows SwitchProfile or LogoutAccount to match.
                    if ((connectionState == ConnectionState.ProfileAccessDenied && accountStatus == AccountStatus.MIGRATED) || connectionState == ConnectionState.RedirectToAnotherApp) {
                        completable = this.view.switchProfile();
                        nextState = ConnectionState.SwitchProfile;
                    } else {
                        completable = this.view.logout();
                        nextState = ConnectionState.LogoutAccount;
                    }
                    // A null Completable skips the intermediate state and leaves actionRunning
                    // false.
                    if (completable != null) {
                        showStatus(nextState);
                        this.actionRunning = true;
                        // doFinally runs DeferredTaskAction when the chain completes, fails or is
                        // disposed, and the subscription is kept in subscriptions.
                        this.subscriptions.addAll(new CompletableDoFinally(completable, new DeferredTaskAction(this, 5)).onErrorComplete(new FunctionAdapter(5)).doOnError(new SignInStatusHandler(this, 0)).subscribe());
                    }
                    return;
                case 1:
                case 3:
                    this.direction = TransitionType.RIGHT_TO_LEFT;
                    this.view.onContinue();
                    return;
                case 2:
                    this.direction = TransitionType.RIGHT_TO_LEFT;
                    this.view.onDismiss();
                    return;
                case 4:
                case 9:
                    // When the download state is shown, this opens a URL for loginName. Otherwise
                    // it requests an app update, and SignInStatusHandler kind 1 uses the result to
                    // finish a skippable screen.
                    if (this.showDownload) {
                        this.subscriptions.addAll(new CompletableDefer(new SignInStatusSupplier(this, 0)).subscribe());
                        return;
                    }
                    this.subscriptions.addAll(new SingleDefer<>(new SignInStatusSupplier(this, 1)).subscribe(new SignInStatusHandler(this, 1)));
                    return;
                case 5:
                    this.direction = TransitionType.RIGHT_TO_LEFT;
                    this.view.onTryAgain();
                    return;
                case 6: {
                    Dispatcher dispatcher = this.processor.sessionManager;
                    // Schedules an immediate job only when the session manager has started and
                    // nothing is queued, so repeated taps do not stack jobs.
                    if (dispatcher.started) {
                        JobQueue cache = dispatcher.cache;
                        if (cache.pending.isEmpty()) {
                            cache.schedule(0L);
                        }
                    }
                    return;
                }
                case 7:
                    this.direction = TransitionType.RIGHT_TO_LEFT;
                    this.view.onFinish();
                    return;
                case 8:
                    this.log.info("unhandled button 'OK' click");
                    return;
                default:
                    return;
            }
        } else if (this.skippable) {
            // Back (EXIT) finishes the screen only when SKIP was offered; otherwise it is ignored.
            this.direction = TransitionType.RIGHT_TO_LEFT;
            this.view.onFinish();
        }
    }
}
