/*
 * Drives sending and resending of a verification code. sendCodeAndSubscribe replaces any earlier
 * code subscription with one on createCodeRequest. Its response consumer (CodeResponseConsumer
 * kind 1) sets resendEnabled and codeType, and may call resendCode. With resend off, resendCode
 * sends straight away. With resend on and codeType 2, it fetches a token through sessionFlow, and
 * the token feeds back into sendCodeAndSubscribe. With resend on and any other codeType, it
 * requests a token from the client of the RecaptchaHost held in holder, which the view attach and
 * detach callbacks keep current.
 */
package app.login.verification;

import app.authentication.SwitchSupplier;
import app.authentication.DeferredTaskAction;
import app.logging.Logger;
import app.plugins.ActionConsumer;
import app.provider.ReCaptchaV3Client;
import app.recaptcha.RecaptchaCallback;
import app.recaptcha.RecaptchaClient;
import app.recaptcha.RecaptchaHost;
import app.rx.DisposableUtils;
import app.tasks.FlatMapHandler;
import app.ui.screen.ViewLifecycle;
import app.util4.KeyValueEntry;
import app.notify.ViewContext;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleCache;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;

public abstract class CodeRequester implements ViewLifecycle {
    public final Logger logger;
    public final ViewContext holder;
    public final ReCaptchaV3Client sessionFlow;
    /**
     * This is disposed and replaced on every sendCodeAndSubscribe, and the presenter's
     * clearDisposables also disposes it.
     */
    public Disposable codeSubscription;
    /**
     * Holds only the sessionFlow token request used for codeType 2. It is disposed before each
     * resend and when the view detaches.
     */
    public Disposable resendSubscription;
    /**
     * Set by CodeResponseConsumer kind 1 from the response result. While false, resendCode sends
     * the code directly with a null token.
     */
    public boolean resendEnabled;
    /**
     * Set by the presenter when it clears. A token that arrives afterwards then no longer starts a
     * send.
     */
    public boolean disposed;
    /** Set once a code request has started. */
    public boolean inProgress;
    public String target;
    /**
     * A value of 2 selects the sessionFlow token path in resendCode. Any other value, including
     * the initial 0, selects the RecaptchaHost path.
     */
    public int codeType;

    public CodeRequester(ReCaptchaV3Client sessionFlow) {
        this.logger = Logger.getLogger(this.getClass());
        // The holder keeps the attached RecaptchaHost in first and that host's client in second,
        // and it names this requester as its listener.
        ViewContext context = new ViewContext(0);
        context.listener = this;
        this.holder = context;
        this.sessionFlow = sessionFlow;
    }

    /**
     * This does nothing here and is not final. CodeErrorConsumer kind 0 calls it with true when
     * the sessionFlow token request is subscribed.
     */
    public void setLoading(boolean loading) {
    }

    public final void resendCode(String target) {
        this.target = target;
        if (this.resendEnabled) {
            // Any earlier sessionFlow token request is disposed before a new one starts.
            DisposableUtils.dispose(this.resendSubscription);
            if (this.codeType == 2) {
                ReCaptchaV3Client client = this.sessionFlow;
                // The chain, from inner to outer: a deferred token supplier, ActionConsumer kind
                // 13 and the loading hook on subscribe, then DeferredTaskAction kind 12 on finish.
                // The token goes to CodeResponseConsumer kind 0, and an error goes to
                // CodeErrorConsumer kind 1.
                SwitchSupplier supplier = new SwitchSupplier(14, client, target);
                SingleDefer defer = new SingleDefer(supplier);
                ActionConsumer actionConsumer = new ActionConsumer(13, client, target);
                SingleDoOnSubscribe withAction = new SingleDoOnSubscribe(defer, actionConsumer);
                CodeErrorConsumer loadingConsumer = new CodeErrorConsumer(this, 0);
                SingleDoOnSubscribe withLoading = new SingleDoOnSubscribe(withAction, loadingConsumer);
                DeferredTaskAction finishAction = new DeferredTaskAction(this, 12);
                SingleDoFinally withFinish = new SingleDoFinally(withLoading, finishAction);
                CodeResponseConsumer responseConsumer = new CodeResponseConsumer(this, target, 0);
                CodeErrorConsumer errorConsumer = new CodeErrorConsumer(this, 1);
                this.resendSubscription = withFinish.subscribe(responseConsumer, errorConsumer);
            } else {
                ViewContext holder = this.holder;
                RecaptchaHost host = (RecaptchaHost) holder.first;
                // With no host attached, the resend does nothing.
                if (host != null) {
                    // The client is created lazily from the host, and its callback is pointed at
                    // the holder.
                    if (((RecaptchaClient) holder.second) == null) {
                        RecaptchaClient createdClient = host.createClient();
                        holder.second = createdClient;
                        createdClient.callback = holder;
                    }

                    RecaptchaClient recaptchaClient = (RecaptchaClient) holder.second;
                    KeyValueEntry tokenRequest = recaptchaClient.token;
                    // The token entry keeps the running request's Disposable as its key and its
                    // start time in milliseconds as its value.
                    if (tokenRequest != null) {
                        Long timestamp = (Long) tokenRequest.value;
                        long elapsed = System.currentTimeMillis() - timestamp;
                        // a token request started less than a second ago is left running
                        if (elapsed < 1000L) {
                            return;
                        }

                        // An older request is disposed and cleared so that the new one replaces
                        // it. For example, a request started 1500 ms ago is cancelled here, while
                        // one started 400 ms ago made the method return above.
                        Disposable disposable = (Disposable) recaptchaClient.token.key;
                        disposable.dispose();
                        recaptchaClient.token = null;
                    }

                    FlatMapHandler flatMapHandler = new FlatMapHandler(recaptchaClient);
                    SingleCreate create = new SingleCreate(flatMapHandler);
                    // SingleCache makes the token request run once, however many subscribers
                    // follow.
                    SingleCache cache = new SingleCache(create);
                    RecaptchaCallback callback = new RecaptchaCallback(recaptchaClient, 0);
                    RecaptchaCallback errorCallback = new RecaptchaCallback(recaptchaClient, 1);
                    Disposable disposable = cache.subscribe(callback, errorCallback);
                    // A request that already finished during subscribe comes back disposed and is
                    // not recorded, so it does not hold back the next resend.
                    if (!disposable.isDisposed()) {
                        recaptchaClient.token = new KeyValueEntry(disposable, System.currentTimeMillis());
                    }
                }
            }
        } else {
            // With resend off, the code is requested at once without a token.
            this.sendCodeAndSubscribe(null, target);
        }

    }

    public final void sendCodeAndSubscribe(String token, String target) {
        // The earlier code subscription is disposed first, so a superseded request's response is
        // no longer handled. The response goes to CodeResponseConsumer kind 1, and errors go to
        // CodeErrorConsumer kind 2, which logs them.
        DisposableUtils.dispose(this.codeSubscription);
        Maybe maybe = this.createCodeRequest(token);
        Disposable codeSubscription = maybe.subscribe(new CodeResponseConsumer(this, target, 1), new CodeErrorConsumer(this, 2));
        this.codeSubscription = codeSubscription;
    }

    public abstract Maybe createCodeRequest(String token);

    public abstract void onCodeError(int errorCode);

    @Override
    public final void onViewDetached(Object view) {
        RecaptchaHost detachedHost = (RecaptchaHost) view;
        ViewContext holder = this.holder;
        // Both the host and its client are dropped, so the next resendCode on the host path does
        // nothing until a view is attached again.
        holder.first = null;
        if (((RecaptchaClient) holder.second) != null) {
            holder.second = null;
        }

        DisposableUtils.dispose(this.resendSubscription);
    }

    @Override
    public final void onViewAttached(Object view) {
        RecaptchaHost attachedHost = (RecaptchaHost) view;
        // The next resendCode with a codeType other than 2 builds its client from this host.
        this.holder.first = attachedHost;
    }
}
