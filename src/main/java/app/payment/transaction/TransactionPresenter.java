/*
 * Presents one payment operation: it builds the transaction view and, once events are subscribed,
 * dispatches SHOW_TRANSACTION with that operation. createFlow wires the toolbar and action button
 * from a ScreenFeature. onStateEvent closes the screen when an EXIT event arrives.
 */
package app.payment.transaction;

import app.checkout.BasePresenter;

import app.contacts.ContactSource;

import app.event.EnumEvent;

import app.event.ExitMode;

import app.notify.ViewContext;

import app.payment.model.PaymentOperation;

import app.screen.ScreenFeature;

import app.tasks.FlatMapHandler;

import app.taxi.tariff.PairFunction;

import app.transaction.TransactionAction;

import app.wiring.EnumValueBase;

import app.wiring.ServiceDependencies;

import presenter.ViewBinder;

import transactionview.TransactionView;

public final class TransactionPresenter extends BasePresenter {

    /**
     * The operation given at construction and sent with SHOW_TRANSACTION on each subscribeEvents()
     * call.
     */
    public final PaymentOperation transactionInfo;

    public TransactionPresenter(ViewContext viewContext, PaymentOperation transactionInfo) {
        super(viewContext);
        this.transactionInfo = transactionInfo;
        // The event factory is set after super(viewContext), so the base constructor runs before it
        // exists.
        this.eventFactory = new PairFunction(12);
    }

    @Override
    public final void subscribeEvents() {
        // The base subscriptions are set up before the transaction is dispatched.
        super.subscribeEvents();
        dispatch(TransactionAction.SHOW_TRANSACTION, transactionInfo);
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies deps) {
        // The returned feature becomes this presenter's flow; its interactor must be a
        // TransactionView, or the cast below throws ClassCastException.
        ScreenFeature feature = new ScreenFeature(deps, 5);
        ContactSource viewSource = feature.components.contactSource();
        TransactionView view = (TransactionView) feature.interactor;
        // The icon is looked up by the key ARROW_LEFT in the feature's icon set.
        view.toolbar.setNavigationIcon(feature.icons.getIcon("ARROW_LEFT"));
        view.toolbar.setTitle(viewSource.getTransactionTitle());
        // The click handler receives the same feature and contact source that configured the view.
        view.actionButton.setOnClickAction(new FlatMapHandler(20, feature, viewSource));
        // It closes the screen (FlatMapHandler 20), and is worded so.
        view.actionButton.setText(viewSource.closeLabel());
        return feature;
    }

    @Override
    public final void onStateEvent(EnumValueBase value) {
        // Every state event is cast to EnumEvent, so any other EnumValueBase subtype would throw
        // ClassCastException here.
        EnumEvent event = (EnumEvent) value;
        // Only ExitMode.EXIT closes the screen; any other value is ignored.
        if (event.value == ExitMode.EXIT) {
            close();
        }
    }

}
