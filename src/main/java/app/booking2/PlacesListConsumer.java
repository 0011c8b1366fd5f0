/*
 * Receives each list of saved places emitted in PlacesPresenter.onStart. Mode 0 runs from doOnNext
 * and caches the list in presenter.places before any other mode runs from the subscriber. Other
 * modes render the list and may schedule the swipe hint. This order lets place events that index
 * into places see the list currently on screen.
 */
package app.booking2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.plugins.ErrorLogConsumer;
import app.session2.DismissHandler;
import app.presenter.state.PlacesState;
import demo.DemoList;

public final class PlacesListConsumer implements Consumer
{
    public final int mode;
    public final PlacesPresenter presenter;
    
    public PlacesListConsumer(final PlacesPresenter presenter, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(final Object o) {
        final PlacesPresenter presenter = this.presenter;
        final int mode = this.mode;
        final List list = (List) o;
        switch (mode) {
            default: {
                presenter.setState(PlacesState.SHOW_PLACES, list);
                final Completable m = presenter.routeRepository.scheduleHint(list, DemoList.PLACES);
                // scheduleHint can return null, which means there is no hint to show, so it
                // subscribes only when a Completable comes back.
                if (m != null) {
                    // Completion goes to the dismiss handler, and errors go to the screen's
                    // logger.
                    final Disposable[] disposables = { m.subscribe(new DismissHandler(presenter, 15), new ErrorLogConsumer(presenter.logger, 22)) };
                    presenter.subscriptions.addAll(disposables);
                }
                break;
            }
            case 0: {
                // The cache is replaced, not copied; event handlers later read from it or copy it.
                presenter.places = list;
                break;
            }
        }
    }
}
