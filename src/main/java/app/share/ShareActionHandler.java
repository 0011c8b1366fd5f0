package app.share;

import app.cards.CardsPresenter;
import app.ui.screen.ListState;

import java.util.function.Consumer;

/**
 * The row listener of the share screen's lists: a tapped row's position and item go out on the itemClicks of
 * the list it belongs to (index 0 the primary list, 1 the secondary list).
 */
public final class ShareActionHandler implements Consumer {
    public final CardsPresenter presenter;
    public final int index;

    public ShareActionHandler(CardsPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void accept(Object item) {
        ShareScreenState state = (ShareScreenState) this.presenter.interactor;
        ListState list = this.index == 0 ? state.primaryListener : state.secondaryListener;
        list.itemClicks.onNext(item);
    }
}
