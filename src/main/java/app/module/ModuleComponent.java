package app.module;

import app.websocket2.FieldMapper;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

/**
 * Screen presenter with two single-value stores and a list navigator, each using its own
 * FieldMapper.
 */
public final class ModuleComponent extends ScreenPresenter {
    public final ItemListPresenter navigator;
    public final SubSimplePresenter companyStore;
    public final SubSimplePresenter accountStore;
    /** The toolbar's back arrow (the navigation button below), under the name the promo list screen (ScreenDelegate kind 1) reads it by. */
    public final ObservablePresenter exitButton = this.routeProvider;
    /** The list again, under the name the promo list screen reads it by. */
    public final ItemListPresenter itemsList;
    /** The list again, under the name the promo presenter (ItemsPresenter mode 0) sets its row binder by. */
    public final ItemListPresenter itemList;
    /**
     * The toolbar's navigation button, title and extra button, as the promo presenter fills them:
     * the screen's route button, title and location control (ScreenPresenter).
     */
    public final ObservablePresenter navigationButton = this.routeProvider;
    public final ViewPresenter titleLabel = this.mapLayer;
    public final ViewPresenter extraButton = this.locationLayer;

    public ModuleComponent(ViewListenerRegistry interactor) {
        super(interactor);
        FieldMapper fieldMapper = new FieldMapper(26);
        this.accountStore = new SubSimplePresenter(this, fieldMapper);
        FieldMapper fieldMapper2 = new FieldMapper(27);
        this.companyStore = new SubSimplePresenter(this, fieldMapper2);
        FieldMapper fieldMapper3 = new FieldMapper(28);
        this.navigator = new ItemListPresenter(this, fieldMapper3);
        this.itemsList = this.navigator;
        this.itemList = this.navigator;
    }
}
