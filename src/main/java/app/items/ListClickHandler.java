package app.items;

import java.util.function.BiConsumer;

import widgets.SelectableList;

/**
 * The listener WalletSelectionPresenter hands its lists: a row reports its item and position, and
 * the click goes to that list's click streams (kind 0 the wallet list, kind 1 the action list),
 * which createViewEvents turns into wallet events.
 */
public final class ListClickHandler implements BiConsumer {
    public final WalletSelectionPresenter presenter;
    public final int kind;

    public ListClickHandler(WalletSelectionPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item, Object position) {
        WalletSelectionView view = (WalletSelectionView) this.presenter.view;
        SelectableList list = this.kind == 0 ? view.walletList : view.actionList;
        list.itemClicks.onNext(item);
        list.positionClicks.onNext(position);
    }
}
