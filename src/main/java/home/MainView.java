package home;

import app.icons.IconResolver;
import app.instrument.AddressLineFormatter;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import presenter.BasePresenter;

import texts.TextResources;

import views.ScreenView;

/**
 * The order screen's sheet presenter: its view (binding, a views.ScreenView), its texts, the
 * icons it names its rows' art by and the address formatter of the wallet rows.
 */
public final class MainView extends BasePresenter {
    public final int kind;
    public final BaseViewPresenter binding = this.interactor;
    /** The icons, under the name the order screen reads the add-card row's art by. */
    public final IconResolver textProvider = this.icons;
    public AddressLineFormatter walletHelper;

    public MainView(ServiceDependencies dependencies, int kind) {
        super(dependencies);
        this.kind = kind;
    }

    public final TextResources texts() {
        return new TextResources();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new ScreenView(this);
    }

    /** The sheet sends no events of its own. */
    @Override
    public final Observable createViewEvents() {
        return Observable.empty();
    }

    /** The sheet takes no requests. */
    @Override
    public final void inject(EnumValuePair request) {
    }
}
