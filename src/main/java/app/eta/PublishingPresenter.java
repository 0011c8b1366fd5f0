/*
 * Binds an ActionListener view: attaching registers a new kind-7 DispatchingConsumer on it, and
 * detaching passes null to addListener before the base class releases the view. clearValue goes
 * through the overridable detachView, and only detachView calls super.clearValue. An override of
 * detachView must therefore call super to keep the base cleanup.
 */
package app.eta;

import app.checkout.DispatchingConsumer;

import node.ViewNode;

import app.cards.CardFormatter;

import app.logging.Logger;

import app.ui.screen.ViewPresenter;

import ui.contract.ActionListener;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

public abstract class PublishingPresenter extends ViewPresenter {
    public static final Logger LOG = Logger.forClass(PublishingPresenter.class);
    public final CardFormatter callback;

    @Override
    public void clearValue(Object previous) {
        detachView((ActionListener) previous);
    }

    @Override
    public final void setValue(Object view) {
        ActionListener listener = (ActionListener) view;
        super.setValue(listener);
        // A fresh consumer is built on every attach, holding this presenter with kind 7.
        listener.addListener(new DispatchingConsumer(this, 7));
    }

    public PublishingPresenter(ViewNode helper, Function viewSelector, CardFormatter viewBinder) {
        super(helper, viewSelector);
        // subject is final, so it is assigned here even though it is declared further down.
        this.subject = PublishSubject.create();
        this.callback = viewBinder;
    }

    public final PublishSubject subject;

    public void detachView(ActionListener actionListener) {
        actionListener.addListener(null);
        super.clearValue(actionListener);
    }

    public final PublishSubject subject() {
        return this.subject;
    }
}
