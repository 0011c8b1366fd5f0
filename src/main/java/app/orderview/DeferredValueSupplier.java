/*
 * Supplier whose kind chooses which value it builds from the captured source when get is called.
 * The source must be of the type each case casts to, or get fails with a ClassCastException. Some
 * cases also change the source on the way, such as the flow controller's next screen or a
 * transaction's child router. Kinds 0 to 10 have their own cases, and all higher kinds read text
 * from a TextFlag.
 */
package app.orderview;

import app.compose.ComposePresenter;
import app.composeevent.ComposeEvent;
import app.wiring.ServiceDependencies;
import app.host.ScreenHost;
import app.booking3.ChildShowTransaction;
import app.messages.BrandConfig;
import app.messages.RequirementLevel;
import app.payment3.StopPoint;
import app.observers.TransitionType;
import app.order.entry.EntryScreen;
import app.order.flow.NavigationAction;
import app.order.flow.OrderFlowController;
import app.order.flow.OrderScreen;
import app.order.screens.LastStepScreen;
import app.order.screens.MainStepScreen;
import app.booking2.CreditCardView;
import app.passenger.creditcard.CreditCardStep;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment.card2.CardPaymentPresenter;
import app.payment3.EntityId;
import app.state3.CardAction;
import app.di2.InstanceProvider;
import app.session2.ConnectionHandler;
import app.presenter.state.StopActionEvent;
import app.stopactions.StopActionType;
import app.state3.TextFlag;
import app.notify.ViewContext;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public final class DeferredValueSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public DeferredValueSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    StopActionType type = StopActionType.SET_STOP_POINT;
                    StopPoint stopPoint = (StopPoint) this.source;
                    return new StopActionEvent(type, stopPoint);
                }
            case 1:
                // Concatenation turns a null Long into the text "null" rather than failing.
                return "Exception during handling AcknowledgeId=" + (Long) this.source;
            case 2:
                // Describes whichever connection the handler holds at the moment get runs, not
                // when the supplier was made.
                return ((ConnectionHandler) this.source).currentConnection.get().describe();
            case 3:
                {
                    OrderFlowController controller = (OrderFlowController) this.source;
                    OrderScreen current = controller.currentScreen;
                    ViewContext viewContext = current.registry;
                    // States 1, 2 and 3 build the entry, main and last step screens. State 0 only
                    // sets the transition, and state 4 marks exit and finishes the current screen.
                    // Both of these, and any other state, leave next null.
                    int state = controller.state;
                    OrderScreen next = null;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        controller.logger.warn("Unhandled app state");
                                    } else {
                                        current.navAction = NavigationAction.EXIT;
                                        current.finish();
                                    }
                                } else {
                                    ServiceDependencies dependencies = controller.dependencies;
                                    next = new LastStepScreen(viewContext, dependencies);
                                }
                            } else {
                                Object companion = MainStepScreen.Companion;
                                ServiceDependencies dependencies = controller.dependencies;
                                next = new MainStepScreen(viewContext, dependencies);
                            }
                        } else {
                            ServiceDependencies dependencies = controller.dependencies;
                            next = new EntryScreen(viewContext, dependencies);
                        }
                    } else {
                        controller.paymentSession = TransitionType.RIGHT_TO_LEFT;
                    }
                    // This is assigned even when next is null, so the controller's previous next
                    // screen is cleared in those states.
                    controller.nextScreen = next;
                    return next;
                }
            case 4:
                {
                    ChildShowTransaction action = (ChildShowTransaction) this.source;
                    // Every call creates a new router, stores it on the transaction and returns
                    // that same instance.
                    return action.childRouter = action.createChildRouter();
                }
            case 5:
                {
                    PassengerAddCreditCardController host = ((CreditCardStep) this.source).host;
                    BrandConfig config = (BrandConfig) host.appState().pendingMsg;
                    EntityId item = config.defaultPaymentGatewayId;
                    // With no default gateway id the view gets null rather than an empty list.
                    List list = item != null ? Collections.singletonList(item) : null;
                    ViewContext viewContext = host.registry;
                    boolean optional = true;
                    CreditCardView screen = new CreditCardView(viewContext, list, true);
                    // Skipping is allowed only when credit card sign-up is OPTIONAL; any other
                    // level turns it off.
                    if (config.creditCardSignUp != RequirementLevel.OPTIONAL) {
                        optional = false;
                    }
                    screen.allowSkip = optional;
                    // Posts the same flag that was just stored on the view, so the field and the
                    // posted action agree.
                    screen.post(CardAction.ALLOW_SKIP, optional);
                    screen.transition = TransitionType.RIGHT_TO_LEFT;
                    return screen;
                }
            case 6:
                {
                    ComposeEvent event = new ComposeEvent();
                    // Each call returns a new event with its value set to true.
                    event.value = true;
                    return event;
                }
            case 7:
                {
                    ServiceDependencies dependencies = ((ScreenHost) this.source).dependencies;
                    return new InstanceProvider(dependencies);
                }
            case 8:
                // Returns null whatever the source is.
                return null;
            case 9:
                return ((ComposePresenter) this.source).session.getProfile().getRateLimitMessage();
            case 10:
                return ((CardPaymentPresenter) this.source).session.getProfile().getDescription();
            default:
                // Any kind above 10 expects a TextFlag source.
                return ((TextFlag) this.source).text;
        }
    }
}
