/*
 * Handles the phone country code picker. On subscribe it sends the view every country together
 * with the default code. Search text is echoed back to the view. A chosen code is stored, tracked
 * as an analytics event when a listener was given, and then the screen is dismissed.
 */
package app.checkout;

import java.util.List;

import app.action.CountryCodeAction;
import app.action.CountryCodeActionType;
import analytics2.AlertType;
import analytics2.Analytics;
import app.notify.ViewContext;
import app.menu.ItemConsumer;
import app.phone.CodeRepository;
import app.presentation.ActionBinder;
import app.screen.ScreenSupplier;
import app.support.RegionPhoneCode;
import app.verification.model.PhoneCodesContainer;
import app.verification.model.SearchEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class CountryCodePresenter extends BasePresenter
{
    /**
     * Sent with the country list so the view can preselect it.
     */
    public final String defaultCode;
    /**
     * May be null; analytics tracking happens only when it is set.
     */
    public final AlertType listener;
    public final String initialText;
    public RegionPhoneCode countryCodes;

    public CountryCodePresenter(final ViewContext viewContext, final String defaultCode, final AlertType listener, final String initialText) {
        super(viewContext);
        this.defaultCode = defaultCode;
        this.listener = listener;
        this.initialText = initialText;
        this.session().component.getClass();
        this.eventFactory = new ActionBinder(23);
    }

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        final CodeRepository codeRepository = this.processor.getNotifier();
        final SearchEvent event = SearchEvent.SET_PHONE_CODES;
        final List collect = codeRepository.getCountries();
        final String defaultCode = this.defaultCode;
        this.sendEvent(event, new PhoneCodesContainer(defaultCode, collect));
    }

    @Override
    public final presenter.BasePresenter createFlow(final ServiceDependencies serviceDependencies) {
        return this.createPresenter(new ScreenSupplier(this, 8));
    }


    /**
     * Ordinal 0 echoes search text, 1 selects a code and dismisses, 2 dismisses without a choice,
     * and others are ignored.
     */
    @Override
    public final void onStateEvent(final EnumValueBase enumValueBase) {
        final CountryCodeAction countryCodeAction = (CountryCodeAction)enumValueBase;
        final CountryCodeActionType actionType = (CountryCodeActionType) countryCodeAction.type;
        final int ordinal = actionType.ordinal();
        final Object value = countryCodeAction.value;
        if (ordinal == 0) {
            this.sendEvent(SearchEvent.SET_SEARCH_TEXT, value);
            return;
        }
        if (ordinal == 1) {
            // Kept in a field so the chosen code can still be read after dismissal.
            this.countryCodes = (RegionPhoneCode)value;
            final AlertType listener = this.listener;
            if (listener != null) {
                final String region = this.countryCodes.region;
                // The event carries the region, the listener and the initial text.
                Analytics.trackTimedEvent("Phone_CountryCodeChoose", new ItemConsumer(region, listener, this.initialText, 2));
            }
            this.dismiss();
            return;
        }
        if (ordinal != 2) {
            return;
        }
        this.dismiss();
    }
}
