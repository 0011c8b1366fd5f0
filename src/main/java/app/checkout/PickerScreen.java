package app.checkout;

import java.util.List;

import app.action.CountryCodeAction;
import app.action.CountryCodeActionType;
import app.notify.ViewContext;
import app.phone.CodeRepository;
import app.picker.PickerItems;
import app.presentation.ActionBinder;
import app.support.RegionPhoneCode;
import app.verification.model.PhoneCodesContainer;
import app.verification.model.SearchEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import presenter.Presenter;

/**
 * The phone code picker of the sign-in steps: lists the given items (or every country of its
 * source) with the current selection marked; a pick is kept in selection and closes the screen,
 * whose result the step reads it from.
 */
public final class PickerScreen extends BasePresenter {
    public final CodeRepository source;
    public RegionPhoneCode selection;
    public PickerItems items;

    public PickerScreen(ViewContext viewContext, CodeRepository source) {
        super(viewContext);
        this.source = source;
        this.eventFactory = new ActionBinder(23);
    }

    public final void setItems(PickerItems items) {
        this.items = items;
    }

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        List codes = this.items != null && this.items.items != null ? this.items.items : this.source.getCountries();
        String selected = this.selection != null ? this.selection.region : null;
        this.sendEvent(SearchEvent.SET_PHONE_CODES, new PhoneCodesContainer(selected, codes));
    }

    @Override
    public final presenter.BasePresenter createFlow(final ServiceDependencies serviceDependencies) {
        return this.createPresenter(() -> (Presenter) this.component.presenters.countryCodeProvider.get());
    }

    @Override
    public final void onStateEvent(final EnumValueBase enumValueBase) {
        final CountryCodeAction action = (CountryCodeAction) enumValueBase;
        final int ordinal = ((CountryCodeActionType) action.type).ordinal();
        // Ordinal 0 updates the search text, 1 keeps the picked code and closes, 2 just closes.
        if (ordinal == 0) {
            this.sendEvent(SearchEvent.SET_SEARCH_TEXT, action.value);
        } else if (ordinal == 1) {
            this.selection = (RegionPhoneCode) action.value;
            this.dismiss();
        } else if (ordinal == 2) {
            this.dismiss();
        }
    }
}
