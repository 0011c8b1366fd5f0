package app.topupmethods;

import app.notifications.TopUpFeature;
import app.passenger.ui.DualItemViewHolder;
import app.payment.PaymentMethodNames;
import app.payment2.PaymentMethod;
import app.topup.methods.TopUpMethodsView;

import sectionlist.Binder;
import sectionlist.ChangeSink;

/**
 * The rows' binder of the top-up methods list (TopUpMethodsPresenter sets it on the feature's
 * method list): each row shows its method's name, and a click on it selects that method through
 * the list's selection stream (TopUpFeature variant 4 turns it into SELECT_TOP_UP_METHOD).
 */
public final class TopUpMethodsListener implements Binder {
    public final TopUpFeature feature;
    public final int kind;

    public TopUpMethodsListener(TopUpFeature feature, int kind) {
        this.feature = feature;
        this.kind = kind;
    }

    @Override
    public final void bind(Object item, ChangeSink changeSink) {
        PaymentMethod method = (PaymentMethod) item;
        DualItemViewHolder row = (DualItemViewHolder) changeSink;
        row.firstView.showText(PaymentMethodNames.displayName(method));
        row.secondView.setVisible(false);
        TopUpMethodsView view = (TopUpMethodsView) this.feature.view;
        row.itemView.setOnClickListener(clicked -> view.methodList.selectionSubject.onNext(method));
    }
}
