package app.transactions.ui;

import app.history.TransactionHistoryView;
import app.notifications.TopUpFeature;
import app.ui.screen.ChipGroupPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import ui.rows.ChipRow;

/**
 * The transaction list's button clicks, by kind: 0 (the filter button) moves the list to the next
 * filter after the chosen one, as picking that filter's chip does; 1 (the retry button) asks for
 * the list again, as the list's load-more request does.
 */
public final class TransactionsClickHandler implements Consumer {
    public final TopUpFeature binder;
    public final int kind;

    public TransactionsClickHandler(TopUpFeature binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        TransactionHistoryView layout = (TransactionHistoryView) this.binder.layout;
        switch (this.kind) {
            case 0: {
                ChipGroupPresenter chips = layout.filterChips;
                List items = chips.items;
                if (items == null || items.isEmpty()) {
                    return;
                }
                int selected = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (((ChipRow) items.get(i)).selected) {
                        selected = i;
                        break;
                    }
                }
                chips.selections.onNext(items.get((selected + 1) % items.size()));
                return;
            }
            default:
                layout.transactionList.loadMoreRequests.onNext(view);
                return;
        }
    }
}
