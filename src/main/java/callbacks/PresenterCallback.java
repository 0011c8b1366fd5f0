package callbacks;

import java.util.function.Consumer;

import app.items.WalletSelectionPresenter;
import app.items.WalletSelectionView;
import app.recyclerlist.BaseListController;

import sectionlist.CounterEvent;

/**
 * A presenter's callbacks chosen by kind; kind 4 is the wallet selection's scroller: it takes the
 * row position of a wallet and scrolls the wallet list there (the list has one section).
 */
public final class PresenterCallback implements Consumer {
    public final Object presenter;
    public final int kind;

    public PresenterCallback(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object input) {
        switch (this.kind) {
            case 4: {
                int position = (Integer) input;
                Object list = ((WalletSelectionView) ((WalletSelectionPresenter) this.presenter).view).walletList.view;
                // Before the list's view is attached there is nothing to scroll.
                if (list instanceof BaseListController) {
                    ((BaseListController) list).scrollToRange(new CounterEvent(0, position));
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
