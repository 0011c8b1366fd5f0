/*
 * Acts as one of two small screens chosen by mode. Mode 0 shows the wallet information page with a
 * back arrow. Any other mode shows the safety screen, which on start sends onboarding info listing
 * the SAFETY section. The constructor passes the mode through ConstructorArgs.keep, and
 * bindComponent reads it back with ConstructorArgs.take before branching, so binding, onStart and
 * onViewEvent all follow the value returned there. In both variants the screen finishes only on
 * its own exit event.
 */
package app.booking2;

import app.checkout.ConstructorArgs;

import java.util.LinkedList;
import checks.Checks;
import app.injection.AppComponent;
import wallet.topup.ActionEventFactory;
import app.order.flow.OrderScreen;
import app.presenter.state.ListInfo;
import app.presenter.state.OnboardingState;
import app.presenter.state.SettingsSection;
import app.screen3.ExitEventMessage;
import app.screen3.ExitOnlyEvent;
import app.screen3.SafetyExitEvent;
import app.screen3.SelectionEventWrapper;
import app.screens.ScreenDelegate;
import app.screens.safety.SafetyScreenDelegate;
import util.handler.Clock;
import app.info.ExitPresenter;
import app.notify.ViewContext;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;


public final class ScreenVariant extends OrderScreen {
    /**
     * 0 selects the wallet info variant and other values select the safety variant; bindComponent
     * reassigns it from ConstructorArgs.take.
     */
    public int mode;

    public ScreenVariant(ViewContext context, int mode) {
        super(ConstructorArgs.keep(mode, context));
        this.mode = mode;
        // Only mode 1 installs its own event factory; other modes keep whatever OrderScreen set.
        switch (mode) {
            case 1:
                eventFactory = new ActionEventFactory(26);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 1:
                {
                    super.onStart();
                    LinkedList list = new LinkedList<>();
                    list.add(SettingsSection.SAFETY);
                    // Sent after super.onStart, with SAFETY as the only section.
                    sendEvent(OnboardingState.SET_ONBOARDING_INFO, new ListInfo(list));
                    return;
                }
            default:
                super.onStart();
                return;
        }
    }

    @Override
    public final void bindComponent(AppComponent component) {
        // The mode is read back before branching, so binding uses the value ConstructorArgs
        // returns.
        mode = ConstructorArgs.take(mode);
        switch (mode) {
            case 0:
                {
                    ServiceDependencies dependencies = component.serviceDependencies();
                    Checks.checkNotNull(dependencies);
                    ScreenDelegate screenDelegate = new ScreenDelegate(dependencies, 2);
                    ExitPresenter view = (ExitPresenter) screenDelegate.view;
                    view.toolbar.setValue(screenDelegate.icons.get("ARROW_LEFT"));
                    String backDescription = screenDelegate.strings().backDescription();
                    view.toolbar.setDescription(backDescription);
                    String infoText = screenDelegate.strings().aboutWalletText();
                    view.infoLabel.setValue(infoText);
                    view.mapLayer.setValue(screenDelegate.walletStrings().aboutLabel()); // titled as the wallet's button that opens it
                    presenter = screenDelegate;
                    return;
                }
            default:
                {
                    // The safety variant takes its dependencies and clock from the parent
                    // component, not from this one.
                    AppComponent application = component.parent;
                    ServiceDependencies dependencies = application.serviceDependencies();
                    Checks.checkNotNull(dependencies);
                    Clock clock = (Clock) application.clockProvider.get();
                    Checks.checkNotNull(clock);
                    presenter = new SafetyScreenDelegate(dependencies, clock);
                    return;
                }
        }
    }

    @Override
    public final void onViewEvent(EnumValueBase event) {
        switch (mode) {
            case 0:
                // Any other event kind is ignored, and the screen stays open.
                if (((ExitEventMessage) event).kind == ExitOnlyEvent.EXIT) {
                    finish();
                }
                return;
            default:
                if (((SelectionEventWrapper) event).kind == SafetyExitEvent.EXIT) {
                    finish();
                }
                return;
        }
    }
}
