package presenter;

import app.cards.CardFormatter;
import app.eta.EtaController;
import app.eta.QueuedPresenter;
import app.observers.TransitionScreen;
import app.orderview.DeferredValueSupplier;
import app.passenger.mapping.SelectorFunction;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterWithArgs;
import app.ui.screen.ViewListenerRegistry;

import java.util.ArrayDeque;

/**
 * Base for screens whose three sub-presenters share one CardFormatter, so clearing the view also
 * empties that shared formatter's queue.
 */
public abstract class BaseScreen extends BaseViewPresenter {
    public final CardFormatter cardFormatter;
    public final ScreenPresenterWithArgs screenPresenter;
    /** The screen's dialog presenter again, under the name the presenters show dialogs through. */
    public final ScreenPresenterWithArgs dialogPresenter;
    /** The screen's dialog presenter again, under the name the code entry screen shows dialogs through. */
    public final ScreenPresenterWithArgs dialogs;
    /** The screen's dialog presenter again, under the name the support screens show dialogs through. */
    public final ScreenPresenterWithArgs dialog;
    public final EtaController etaController;
    /** The screen's ETA controller again, under the name the presenters set its label through. */
    public final EtaController events;
    /** The screen's ETA controller again, under the name the feedback screen shows its progress label through. */
    public final EtaController progressDialog;
    public final QueuedPresenter queuedPresenter;
    /** The queue presenter again, under the name the feedback screen shows timed notices through. */
    public final QueuedPresenter notification;
    /** The ETA controller again, under the name the saved cards screen shows its swipe hint through. */
    public final EtaController overlay;
    /** The queue presenter again, under the name the saved cards screen shows its toasts through. */
    public final QueuedPresenter toasts;

    public BaseScreen(ViewListenerRegistry registry) {
        super(registry);
        // The screen, ETA and queue presenters are all built from this one formatter instance and
        // never hold separate copies.
        this.cardFormatter = new CardFormatter(28);
        SelectorFunction screenSelector = new SelectorFunction(27);
        this.screenPresenter = new ScreenPresenterWithArgs(this, screenSelector, this.cardFormatter);
        this.dialogPresenter = this.screenPresenter;
        this.dialogs = this.screenPresenter;
        this.dialog = this.screenPresenter;
        SelectorFunction etaSelector = new SelectorFunction(28);
        this.etaController = new EtaController(this, etaSelector, this.cardFormatter);
        this.events = this.etaController;
        this.progressDialog = this.etaController;
        SelectorFunction queueSelector = new SelectorFunction(29);
        this.queuedPresenter = new QueuedPresenter(this, queueSelector, this.cardFormatter);
        this.notification = this.queuedPresenter;
        this.overlay = this.etaController;
        this.toasts = this.queuedPresenter;
        // The supplier is created only for its side effects on this screen; no reference to it is
        // kept.
        new DeferredValueSupplier(this, 8);
    }

    @Override
    public final void clearValue(Object view) {
        // Calls the parent clear before emptying the queue; the view must be a TransitionScreen or
        // the cast throws.
        super.clearValue((TransitionScreen) view);
        ((ArrayDeque) this.cardFormatter.queue).clear();
    }
}
