package app.booking2;

import app.booking.DispatchConsumer;
import app.merchant.RowData;
import app.messages.MerchantOption;
import app.notifications3.MerchantOptionItem;
import app.notify.ViewContext;
import app.options.OptionsPresenter;
import app.presenter.state.SelectableItem;
import app.screen.bindings.MultiFunction;
import app.screen3.SelectionEvent;
import app.screens.ScreenDelegate;
import app.taxi.form.FormStateValidator;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxi options screen (the order summary's CHOOSE_OPTIONS, PassengerTaxiOptionsActivity): lists
 * the options (MerchantOption; the order's tariff names none, so all of them), checks those of the
 * order (OrderStreamController.driverIds), and on Done hands the picked ones back into it.
 */
public final class TaxiOptionsPresenter extends CouponPresenter {
    /** The order's options (a FormStateValidator of kind 8). */
    public final FormStateValidator selection;
    /** The options picked on this screen so far. */
    public final ArrayList picked;

    public TaxiOptionsPresenter(ViewContext viewContext, FormStateValidator selection) {
        super(viewContext);
        this.selection = selection;
        for (MerchantOption option : MerchantOption.values()) {
            items.add(new SelectableItem(option));
        }
        picked = new ArrayList((List) selection.value);
        show();
    }

    /** Checks the picked options and sends the list to the view (DispatchConsumer kind 18). */
    final void show() {
        try {
            new DispatchConsumer(this, 18).accept(picked);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        ScreenDelegate delegate = new ScreenDelegate(dependencies, 11);
        ((OptionsPresenter) delegate.interactor).deselectAllButton.setValue(delegate.strings().optionsClearButton());
        ((OptionsPresenter) delegate.interactor).doneButton.setValue(delegate.strings().optionsDoneButton());
        // Each row shows the option's name and its check (MultiFunction kind 4, the row of layout 0128).
        ((OptionsPresenter) delegate.interactor).optionsList.setItemStyle((item, holder) -> new MultiFunction(delegate, 4)
                .bind(new RowData(((MerchantOptionItem) item).key, ((MerchantOptionItem) item).flag), holder));
        return delegate;
    }

    @Override
    public final void onStateEvent(EnumValueBase event) {
        switch ((SelectionEvent) event.kind) {
            case EXIT:
                close();
                return;
            case DESELECT_ALL:
                picked.clear();
                show();
                return;
            case DONE:
                selection.update(new ArrayList(picked));
                close();
                return;
            default:
                // A tapped row's option is picked, or unpicked when it was.
                if (!picked.remove(event.value)) {
                    picked.add(event.value);
                }
                show();
        }
    }
}
