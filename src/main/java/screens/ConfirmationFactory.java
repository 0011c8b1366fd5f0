package screens;

import app.holders.LayoutViewHolderFactory;
import app.lists.ListAdapterConfig;
import app.transactiondetails.ViewHolderConstructorKt;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import kotlin.jvm.internal.Lambda;

import com.lanviren.taxi.android.R;
import com.lanviren.taxi.android.presentation.TopUpConfirmationActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy view factory of the top-up confirmation screen: 0 the description, 1 the list of the
 * top-up's rows, 2 the confirm button, and every other value the title.
 */
public final class ConfirmationFactory extends Lambda implements Function0 {
    public final int kind;
    public final TopUpConfirmationActivity activity;

    public ConfirmationFactory(TopUpConfirmationActivity topUpConfirmationActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = topUpConfirmationActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new TextViewWidget(this.activity, R.id.top_up_confirmation_description);
            case 1:
                // Each row shows an amount and its label, as in the transaction details list.
                return new ListAdapterConfig(this.activity, R.id.top_up_confirmation_list,
                        new LayoutViewHolderFactory(R.layout.view_holder_transaction_details_item, 1,
                                ViewHolderConstructorKt.getViewHolderCreator()));
            case 2:
                return new TextValueView(this.activity, R.id.top_up_confirmation_button);
            default:
                return new TextViewWidget(this.activity, R.id.top_up_confirmation_title);
        }
    }
}
