package app.share;

import app.cards.CardsPresenter;
import app.checkout.ContactType;
import app.contacts.ContactSource;
import app.ui.screen.ListState;
import app.view.binding.ItemViewHolder2;

import java.util.function.Consumer;

import sectionlist.Binder;
import sectionlist.ChangeSink;

/**
 * The row listener of the share screen's lists: a tapped row's position and item go out on the itemClicks of
 * the list it belongs to (index 0 the primary list, 1 the secondary list); it also binds the primary list's
 * rows, each contact's kind worded from the app's texts.
 */
public final class ShareActionHandler implements Consumer, Binder {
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

    /** A contact row's title: the word for its kind (a kind the texts have no word for shows none). */
    @Override
    public final void bind(Object item, ChangeSink row) {
        if (this.index != 0) {
            return;
        }
        ContactSource strings = this.presenter.components.strings();
        String title = null;
        switch ((ContactType) item) {
            case CALL:
                title = strings.phone();
                break;
            case EMAIL:
                title = strings.email();
                break;
            case SUPPORT:
                title = strings.supportOption();
                break;
            case TERMS:
                title = strings.termsButton();
                break;
            default:
                break;
        }
        ((ItemViewHolder2) row).getTitleView().showText(title);
    }
}
