package app.booking2;

import app.injection.AppComponent;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import checks.Checks;

/**
 * The profile deletion screen the profile opens for DELETE_ACCOUNT (InteractorFactory kind 19):
 * a confirm ends it with a TRUE result, the go-ahead the profile then confirms in a dialog;
 * leaving ends it with no result.
 */
public final class DeleteAccountScreen extends OrderScreen {

    public DeleteAccountScreen(ViewContext context) {
        super(context);
    }

    @Override
    public final void bindComponent(AppComponent component) {
        ServiceDependencies dependencies = component.serviceDependencies();
        Checks.checkNotNull(dependencies);
        presenter = new DeleteAccountDelegate(dependencies);
    }

    @Override
    public final void onViewEvent(EnumValueBase event) {
        if (event.kind == DeleteAccountEvent.CONFIRM) {
            result.onSuccess(Boolean.TRUE);
        }
        finish();
    }
}
