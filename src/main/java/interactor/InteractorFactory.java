package interactor;

import app.booking2.DeleteAccountScreen;
import app.factory.CheckoutInteractor;

import java.util.function.Supplier;

/**
 * Creates the screen selected by {@code kind} on demand, over the interactor's view context.
 */
public final class InteractorFactory implements Supplier {
    public final CheckoutInteractor interactor;
    public final int kind;

    public InteractorFactory(CheckoutInteractor interactor, int kind) {
        this.interactor = interactor;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 19:
                // The profile deletion screen (UserInfoPresenter's DELETE_ACCOUNT).
                return new DeleteAccountScreen(interactor.viewContext);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
