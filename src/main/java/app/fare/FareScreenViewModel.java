/*
 * Screen presenter that exposes one public reference per fare screen section: header, taximeter,
 * fare, period, fixed price, extras, and the minimum, maximum and flag-down fares, plus a listener
 * and a list coordinator. The constructor only hands the registry to ScreenPresenter, so every
 * field starts null.
 */
package app.fare;

import app.ui.screen.ItemHolder;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class FareScreenViewModel extends ScreenPresenter {
    public ItemHolder fareListener;
    public SubSimplePresenter headerSection;
    public ModePresenter taximeterSection;
    public SubPresenterFactory fareSection;
    public SubSimplePresenter periodSection;
    public SubSimplePresenter fixedPriceSection;
    public SubPresenterFactory extraSection;
    public SubSimplePresenter minFareSection;
    public SubSimplePresenter maxFareSection;
    public SubSimplePresenter flagDownSection;
    public ItemListPresenter fareCoordinator;

    public FareScreenViewModel(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
