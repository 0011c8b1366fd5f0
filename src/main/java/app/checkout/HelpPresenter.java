/*
 * Runs the help screen. createFlow builds the view, fills in its toolbar, title and message, wires
 * topic taps, and obtains the sync client and controller launcher. subscribeEvents then streams
 * sync events to the view as topics, so createFlow has to run first. A feedback category choice
 * launches a feedback screen for a result, and a true result closes help.
 */
package app.checkout;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;

import app.action.HelpAction;
import app.action.HelpActionType;
import app.binding.ClientHolder;
import app.contacts.ContactSource;
import app.notify.ViewContext;
import app.dispatch.TaggedDispatcher;
import app.injection.AppComponent;
import app.items.SwitchSupplier;
import app.navigation.ControllerLauncher;
import app.navigation.ScreenNavigator;
import app.payment3.FeedbackCategory;
import app.presentation2.MultiFunction;
import app.push.PushModule;
import app.screen.ScreenFeature;
import app.sync.SyncClient;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class HelpPresenter extends BasePresenter
{
    /**
     * Set in createFlow; subscribeEvents reads its source, so this field must be set before
     * subscribeEvents runs.
     */
    public ClientHolder subscriptionBinder;
    public ControllerLauncher repository;
    public ScreenFeature view;

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        Disposable[] disposables = new Disposable[1];
        disposables[0] = ((SyncClient) this.subscriptionBinder.source).events.subscribe(new ResultConsumer(this, 0));
        this.subscriptions.addAll(disposables);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies serviceDependencies) {
        AppComponent component = session().component;
        this.view = new ScreenFeature((ServiceDependencies) component.userRepository.get(), 2);
        ScreenFeature screenFeature = this.view;
        ContactSource contactSource = screenFeature.contactSourceProvider.get();
        PushModule pushModule = (PushModule) screenFeature.layout;
        pushModule.toolbar.setText(screenFeature.stringProvider.get("ARROW_LEFT"));
        pushModule.toolbar.setTitle(contactSource.helpTitle());
        pushModule.titleText.checkedProperty.update(contactSource.helpMessage()); // its view's value is its text
        // Topic taps are dispatched through a tagged callback on the screen feature.
        pushModule.topics.setListener(new TaggedDispatcher(screenFeature, 12));
        this.subscriptionBinder = new ClientHolder((SyncClient) component.sharedPrefs.get(), 6);
        this.repository = ((app.core2.ComponentFactory) component.module).checkoutInteractor();
        return this.view;
    }

    @Override
    public final void onStateEvent(EnumValueBase enumValueBase) {
        final HelpAction helpAction = (HelpAction) enumValueBase;
        int ordinal = ((HelpActionType) helpAction.type).ordinal();
        // Ordinal 0 closes the screen, 1 opens feedback for the chosen category, and others are
        // ignored.
        if (ordinal == 0) {
            dismiss();
        } else {
            if (ordinal == 1) {
                ControllerLauncher controllerLauncher = this.repository;
                final FeedbackCategory feedbackCategory = (FeedbackCategory) helpAction.value;
                SwitchSupplier switchSupplier = new SwitchSupplier(16, controllerLauncher, feedbackCategory);
                ScreenNavigator screenNavigator = new ScreenNavigator(controllerLauncher, 0);
                // The launch result is a Maybe, so an empty result never reaches the consumer.
                Maybe launchForResult = controllerLauncher.registry.launchForResult(this, switchSupplier, screenNavigator);
                final MultiFunction multiFunction = new MultiFunction(25);

                Disposable[] disposables = new Disposable[1];
                // ResultConsumer type 1 expects the mapped value to be a Boolean and dismisses
                // help on true.
                disposables[0] = new MaybeMap<>(launchForResult, multiFunction).subscribe(new ResultConsumer(this, 1));

                this.subscriptions.addAll(disposables);
            }
        }
    }

    public HelpPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
