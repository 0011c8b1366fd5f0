/*
 * Runs an add-card payment form: createState builds the view model with one presenter per input,
 * button, flag and label, and buildEvents turns those views' streams into one merged stream of
 * CardFormAction values. handleAction takes CardEvent values back and writes their results (texts,
 * errors, focus, enabled and visible flags, dialogs) onto the same model. The card number, expiry
 * and CVV streams pass through field consumers and mappers before they become actions. The other
 * text inputs each send a change action with a reset runnable, plus a focus action. Every method
 * casts the inherited model to PassengerFormViewModel, so they all expect the object createState
 * returned.
 */
package app.payment.card2;

import app.screens.StopActionHandler;

import app.di.bindings.ActivityFieldGetter;

import app.format2.Formatter;

import app.observers.ButtonModel;

import app.observers.ButtonStyle;

import app.request.ActionFactory;

import app.request.SimpleRequestBuilder;

import app.state3.PostalCodeState;

import app.state3.CardAction;

import app.state3.CardEvent;

import app.state3.ContactData;

import app.state3.CardholderInfo;

import app.state3.TextFlag;

import app.support.RegionPhoneCode;

import app.switchmap.MultiTypeHolder;

import app.ui.events.CardFormAction;

import app.ui.screen.BaseViewPresenter;

import app.ui.screen.BoundProperty;

import app.ui.screen.ScreenPresenterFactory;

import app.ui.screen.SubPresenterFactory;

import app.ui.screen.SubSimplePresenter;

import app.ui.screen.SubToggleablePresenter;

import app.ui.screen.ViewPresenter;

import app.wiring.EnumValuePair;

import app.wiring.ServiceDependencies;

import app.action.RequestAction;

import app.checkout.DispatchingConsumer;

import dialogs.StringUtils;

import app.taxi.tariff.PairFunction;

import app.payment.screen.BaseFeature;

import app.screen.bindings.MultiFunction;

import analytics.EventConsumer;

import mappers.IndexedMapper;

import payment2.CardFormatter;

import payment2.CardValidationError;

import presenter.ResultMapper;

import app.contacts.ContactSource;

import app.orderview.DeferredValueSupplier;

import tracking.TrackingCallback;

import io.reactivex.rxjava3.core.Observable;

/**
 * The form's view model is built in createState, its outgoing actions in buildEvents, and its
 * incoming updates in handleAction.
 */
public final class CardPaymentPresenter extends BaseFeature {

    public int maxFieldLength;
    /** The screen's texts (labels and hints), read from the ride session when asked. */
    public final app.strings.ContactSources contactSources = new app.strings.ContactSources(session);
    /** The form's views by what they show (built over the model createState made). */
    public final app.booking2.CardFormBinding binding = new app.booking2.CardFormBinding((PassengerFormViewModel) model);
    /** The form's mode as the screen that builds it sets it (the add-card screen: 4). */
    public int displayMode;

    /**
     * Passes both values to BaseFeature unchanged; all form state comes later, from createState.
     */
    public CardPaymentPresenter(ServiceDependencies serviceDependencies, int screenType) {
        super(serviceDependencies, screenType);
    }

    @Override
    public final Observable buildEvents() {
        // Each stream registered on subscribers below ends up in the one observable returned at
        // the end, so a view on the model that is not registered here sends no action.
        final MultiTypeHolder subscribers = new MultiTypeHolder(this, new PairFunction(20));
        final PassengerFormViewModel walletSections = (PassengerFormViewModel) model;
        // Buttons and clickable views use throttleSubscribe: exit, skip, scan card, change
        // country, select region and add card.
        subscribers.throttleSubscribe(walletSections.routeProvider, CardFormAction.EXIT);
        subscribers.throttleSubscribe(walletSections.navigator, CardFormAction.SKIP);
        // Card number text passes through consumer 3, mapper 23, then consumer 0, so consumer 3
        // sees the raw value and consumer 0 sees the mapped one; moving a doOnNext past the map
        // changes what it receives.
        Observable updates = walletSections.cardNumberInput.outputSubject.doOnNext(new FieldUpdateConsumer(this, 3)).map(new IndexedMapper(23)).doOnNext(new FieldUpdateConsumer(this, 0));
        // ResultMapper wraps each mapped card number as CARD_NUMBER_CHANGED before it joins the
        // merged stream.
        subscribers.addSubscription(updates.map(new ResultMapper(subscribers, CardFormAction.CARD_NUMBER_CHANGED, 7)));
        subscribers.subscribeFromSource(walletSections.cardNumberInput, CardFormAction.CARD_NUMBER_FOCUS_CHANGED);
        subscribers.throttleSubscribe(walletSections.scanCardButton, CardFormAction.SCAN_CARD);
        // For the expiry date the consumer runs before mapper 24 and sees the text as entered.
        Observable processed = walletSections.cardExpiryInput.outputSubject.doOnNext(new FieldUpdateConsumer(this, 1)).map(new IndexedMapper(24));
        subscribers.addSubscription(processed.map(new ResultMapper(subscribers, CardFormAction.CARD_EXPIRE_DATE_CHANGED, 7)));
        subscribers.subscribeFromSource(walletSections.cardExpiryInput, CardFormAction.CARD_EXPIRE_DATE_FOCUS_CHANGED);
        // For the CVV the order is reversed: MultiFunction 19 maps first, so consumer 2 sees the
        // mapped value.
        Observable cardCvc = walletSections.cvvInput.outputSubject.map(new MultiFunction(this, 19)).doOnNext(new FieldUpdateConsumer(this, 2));
        subscribers.addSubscription(cardCvc.map(new ResultMapper(subscribers, CardFormAction.CARD_CVV_CHANGED, 7)));
        subscribers.subscribeFromSource(walletSections.cvvInput, CardFormAction.CARD_CVV_FOCUS_CHANGED);
        // Keep each field's action in step with the error and focus cases in handleAction.
        subscribers.subscribeWithAction(walletSections.cardholderNameInput, CardFormAction.NAME_CHANGED, new FieldResetRunnable(this, 0));
        subscribers.subscribeFromSource(walletSections.cardholderNameInput, CardFormAction.NAME_FOCUS_CHANGED);
        subscribers.subscribeWithAction(walletSections.postalCodeInput, CardFormAction.POSTAL_CODE_CHANGED, new FieldResetRunnable(this, 1));
        subscribers.subscribeFromSource(walletSections.postalCodeInput, CardFormAction.POSTAL_CODE_FOCUS_CHANGED);
        subscribers.subscribeWithAction(walletSections.emailInput, CardFormAction.EMAIL_CHANGED, new FieldResetRunnable(this, 2));
        subscribers.subscribeFromSource(walletSections.emailInput, CardFormAction.EMAIL_FOCUS_CHANGED);
        subscribers.subscribeWithAction(walletSections.documentNumberInput, CardFormAction.DNI_CHANGED, new FieldResetRunnable(this, 3));
        subscribers.subscribeFromSource(walletSections.documentNumberInput, CardFormAction.DNI_FOCUS_CHANGED);
        subscribers.throttleSubscribe(walletSections.countryButton, CardFormAction.CHANGE_COUNTRY);
        subscribers.subscribeWithAction(walletSections.cityInput, CardFormAction.CITY_CHANGED, new FieldResetRunnable(this, 4));
        subscribers.subscribeFromSource(walletSections.cityInput, CardFormAction.CITY_FOCUS_CHANGED);
        subscribers.subscribeWithAction(walletSections.streetAddressInput, CardFormAction.STREET_ADDRESS_1_CHANGED, new FieldResetRunnable(this, 5));
        subscribers.subscribeFromSource(walletSections.streetAddressInput, CardFormAction.STREET_ADDRESS_1_FOCUS_CHANGED);
        subscribers.subscribeWithAction(walletSections.payerNameInput, CardFormAction.PAYER_NAME_CHANGED, new FieldResetRunnable(this, 6));
        subscribers.subscribeFromSource(walletSections.payerNameInput, CardFormAction.PAYER_NAME_FOCUS_CHANGED);
        subscribers.throttleSubscribe(walletSections.regionButton, CardFormAction.SELECT_REGION);
        subscribers.subscribeWithAction(walletSections.phoneNumberInput, CardFormAction.NATIONAL_NUMBER_CHANGED, new FieldResetRunnable(this, 7));
        // The phone field's focus action comes from its inputSubject through ScreenDataMapper, not
        // from subscribeFromSource as the other fields' focus actions do.
        subscribers.subscribeMapped(walletSections.phoneNumberInput.inputSubject, CardFormAction.NATIONAL_NUMBER_FOCUSED, new ScreenDataMapper(1));
        subscribers.throttleSubscribe(walletSections.addCardButton, CardFormAction.ADD_CARD);
        // Dialog results join the same stream, so presses on dialogs shown from handleAction cases
        // 11, 12 and 15 come back here as form actions.
        subscribers.addSubscription(walletSections.dialog.results);
        return subscribers.mergeObservables();
    }

    @Override
    public final BaseViewPresenter createState() {
        // Each view below gets its own ActivityFieldGetter number; none repeats, so a new view
        // needs a new one.
        PassengerFormViewModel model = new PassengerFormViewModel(this);
        model.titleText = new SubSimplePresenter(model, new ActivityFieldGetter(9));
        // Text inputs come from createSubscription; buildEvents reads their outputSubject and
        // inputSubject, so they must exist before buildEvents runs.
        model.cardNumberInput = model.createSubscription(new ActivityFieldGetter(11));
        model.scanCardButton = new ScreenPresenterFactory(model, new ActivityFieldGetter(13));
        model.cardholderNameInput = model.createSubscription(new ActivityFieldGetter(14));
        model.cardExpiryInput = model.createSubscription(new ActivityFieldGetter(15));
        model.cvvInput = model.createSubscription(new ActivityFieldGetter(16));
        model.emailInput = model.createSubscription(new ActivityFieldGetter(17));
        model.postalCodeInput = model.createSubscription(new ActivityFieldGetter(18));
        model.documentNumberInput = model.createSubscription(new ActivityFieldGetter(20));
        model.subtitleText = new SubSimplePresenter(model, new ActivityFieldGetter(21));
        model.countryButton = new ScreenPresenterFactory(model, new ActivityFieldGetter(19));
        model.countryFlag = new SubPresenterFactory(model, new ActivityFieldGetter(22));
        model.cityInput = model.createSubscription(new ActivityFieldGetter(23));
        model.streetAddressInput = model.createSubscription(new ActivityFieldGetter(24));
        model.payerNameInput = model.createSubscription(new ActivityFieldGetter(25));
        model.regionButton = new ScreenPresenterFactory(model, new ActivityFieldGetter(26));
        model.regionFlag = new SubPresenterFactory(model, new ActivityFieldGetter(27));
        model.phoneNumberInput = model.createSubscription(new ActivityFieldGetter(28));
        model.routeField = new ViewPresenter(model, new ActivityFieldGetter(29));
        // The status field is hidden before it is put on the model; handleAction case 0 toggles it
        // later.
        SubToggleablePresenter statusField = new SubToggleablePresenter(model, new ActivityFieldGetter(10));
        // The same FALSE value seeds the card number focus request below.
        Boolean initial = Boolean.FALSE;
        statusField.submit(initial);
        model.statusField = statusField;
        model.addCardButton = new ScreenPresenterFactory(model, new ActivityFieldGetter(12));
        // cardNumberFocusRequest starts false; case 16 of handleAction sets it to true.
        model.cardNumberFocusRequest = new BoundProperty(model, initial, new DispatchingConsumer(model, 16));

        return model;
    }

    @Override
    public final void handleAction(EnumValuePair eventKind) {
        // Anything that is not a CardEvent fails this cast with a ClassCastException.
        final CardEvent event = (CardEvent) eventKind;
        // The text source is read once per action; some cases still call session.getProfile()
        // again for their own texts.
        final ContactSource contactSource = session.getProfile();
        // event kinds are matched by their declaration order in CardAction
        switch (((CardAction) event.kind).ordinal()) {
            case 0:
                ((PassengerFormViewModel) model).statusField.setVisible((Boolean) event.value);
                break;
            case 1: {
                // Unboxing the value means a null value throws a NullPointerException here; true
                // puts a label on the events view, false clears it.
                final boolean back = (Boolean) event.value;
                if (back) ((PassengerFormViewModel) model).events.setLabel(new StopActionHandler(contactSource, 3), null);
                else ((PassengerFormViewModel) model).events.clearLabel();
                break;
            }
            case 2: {
                final TextFlag textFlag = (TextFlag) event.value;
                // A set flag queues this presenter's supplier with true and 3000; otherwise a
                // non-null text queues its own supplier with false and 5000; a false flag with
                // null text shows nothing.
                if (textFlag.flag) ((PassengerFormViewModel) model).notification.enqueue(new DeferredValueSupplier(this, 10), true, 3000L);
                else if (textFlag.text != null) ((PassengerFormViewModel) model).notification.enqueue(new DeferredValueSupplier(textFlag, 11), false, 5000L);
                break;
            }
            case 3: {
                final CardValidationError cardError = (CardValidationError) event.value;
                // error kinds are matched by their declaration order in CardValidationError
                switch (cardError.ordinal()) {
                    // Ordinals 0 to 4 and 15 put an error text on one field; email and phone
                    // errors come from the profile, the others from strings().
                    case 0:
                        ((PassengerFormViewModel) model).cardNumberInput.setError(strings().cardNumberError());
                        break;
                    case 1:
                        ((PassengerFormViewModel) model).cardExpiryInput.setError(strings().expireDateError());
                        break;
                    case 2:
                        ((PassengerFormViewModel) model).cvvInput.setError(strings().cvvError());
                        break;
                    case 3:
                        ((PassengerFormViewModel) model).emailInput.setError(session.getProfile().emailError());
                        break;
                    case 4:
                        ((PassengerFormViewModel) model).postalCodeInput.setError(strings().postalCodeError());
                        break;
                    // Ordinals 5 to 14 and 16 only move focus, through Formatter.focusField, to
                    // the named field.
                    case 5:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).cardNumberInput);
                        break;
                    case 6:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).cardExpiryInput);
                        break;
                    case 7:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).cvvInput);
                        break;
                    case 8:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).postalCodeInput);
                        break;
                    case 9:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).cardholderNameInput);
                        break;
                    case 10:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).emailInput);
                        break;
                    case 11:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).documentNumberInput);
                        break;
                    case 12:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).cityInput);
                        break;
                    case 13:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).streetAddressInput);
                        break;
                    case 14:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).payerNameInput);
                        break;
                    case 15:
                        ((PassengerFormViewModel) model).phoneNumberInput.setError(session.getProfile().phoneNumberError());
                        break;
                    case 16:
                        Formatter.focusField(session, ((PassengerFormViewModel) model).phoneNumberInput);
                        break;
                    // Error kinds past ordinal 16 change nothing.
                    default:
                        break;
                }
                break;
            }
            case 4:
                ((PassengerFormViewModel) model).navigator.setEnabled((Boolean) event.value);
                break;
            case 5: {
                final ContactData cardInfo = (ContactData) event.value;
                // Only the three card fields are rewritten; the rest of the form keeps its state.
                applyCardFields(cardInfo);
                break;
            }
            case 6: {
                final PostalCodeState info = (PostalCodeState) event.value;
                ((PassengerFormViewModel) model).postalCodeInput.setEnabled(info.required);
                ((PassengerFormViewModel) model).postalCodeInput.setHint(info.label);
                ((PassengerFormViewModel) model).postalCodeInput.setText(info.postalCode);
                break;
            }
            case 7: {
                final CardholderInfo formUpdate = (CardholderInfo) event.value;
                // A full form refresh: card fields first, then each field's text and the flag that
                // enables it.
                applyCardFields(formUpdate.cardData);
                ((PassengerFormViewModel) model).cardNumberInput.setVisible(formUpdate.cardholderNameShown);
                ((PassengerFormViewModel) model).scanCardButton.setVisible(formUpdate.cardholderNameShown);
                ((PassengerFormViewModel) model).cardExpiryInput.setVisible(formUpdate.documentShown);
                ((PassengerFormViewModel) model).cvvInput.setVisible(formUpdate.addressShown);
                ((PassengerFormViewModel) model).cardholderNameInput.setText(formUpdate.cardholderName);
                ((PassengerFormViewModel) model).cardholderNameInput.setEnabled(formUpdate.payUEnabled);
                ((PassengerFormViewModel) model).emailInput.setText(formUpdate.email);
                ((PassengerFormViewModel) model).emailInput.setEnabled(formUpdate.emailRequired);
                ((PassengerFormViewModel) model).documentNumberInput.setText(formUpdate.documentNumber);
                ((PassengerFormViewModel) model).documentNumberInput.setEnabled(formUpdate.documentNumberRequired);
                ((PassengerFormViewModel) model).subtitleText.setEnabled(formUpdate.phoneCodeRequired || formUpdate.cityRequired || formUpdate.streetAddressRequired);
                // This must come before the line that disables the country flag: with a non-null
                // phoneCode but phoneCodeRequired false, applyAddress turns the flag on and the
                // next lines turn it off again.
                applyAddress(formUpdate.phoneCode);
                ((PassengerFormViewModel) model).countryButton.setEnabled(formUpdate.phoneCodeRequired);
                // The country's flag shows only with its button (and a region, applyAddress).
                if (!formUpdate.phoneCodeRequired) ((PassengerFormViewModel) model).countryFlag.setEnabled(false);
                ((PassengerFormViewModel) model).cityInput.setText(formUpdate.city);
                ((PassengerFormViewModel) model).cityInput.setEnabled(formUpdate.cityRequired);
                ((PassengerFormViewModel) model).streetAddressInput.setText(formUpdate.streetAddress);
                ((PassengerFormViewModel) model).streetAddressInput.setEnabled(formUpdate.streetAddressRequired);
                ((PassengerFormViewModel) model).payerNameInput.setText(formUpdate.payerName);
                ((PassengerFormViewModel) model).payerNameInput.setEnabled(formUpdate.payerNameRequired);
                ((PassengerFormViewModel) model).phoneNumberInput.setText(formUpdate.phoneNumber);
                ((PassengerFormViewModel) model).routeField.setEnabled(formUpdate.phoneNumberRequired);
                break;
            }
            case 8:
                ((PassengerFormViewModel) model).addCardButton.progress.update((Boolean) event.value);
                break;
            case 9: {
                // Freezing covers eleven views; the phone input and region button are not touched.
                final boolean freeze = (Boolean) event.value;
                final PassengerFormViewModel form = (PassengerFormViewModel) this.model;
                form.cardNumberInput.setEnabled(!freeze);
                form.cardExpiryInput.setEnabled(!freeze);
                form.cvvInput.setEnabled(!freeze);
                form.postalCodeInput.setEnabled(!freeze);
                form.cardholderNameInput.setEnabled(!freeze);
                form.emailInput.setEnabled(!freeze);
                form.documentNumberInput.setEnabled(!freeze);
                form.countryButton.setEnabled(!freeze);
                form.cityInput.setEnabled(!freeze);
                form.streetAddressInput.setEnabled(!freeze);
                form.payerNameInput.setEnabled(!freeze);
                break;
            }
            case 10:
                // With no listener present, nothing happens.
                listener().ifPresent(new EventConsumer(19));
                break;
            case 11: {
                // Builds a two-button dialog: the primary label comes from strings(), the title,
                // message and cancel label from the profile read above.
                final SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
                builder.title = contactSource.cardDialogTitle();
                builder.label = contactSource.cardDialogMessage();
                builder.addPrimaryAction(new TrackingCallback(10), strings().dialogOk());
                builder.addSecondaryAction(new ActionFactory(0), contactSource.cardDialogCancel());
                ((PassengerFormViewModel) model).dialog.showRequest(builder.build());
                break;
            }
            case 12: {
                // An info dialog with one primary confirm button, tracked by callback 11.
                final RequestAction action = new RequestAction(new TrackingCallback(11), new ButtonModel(session.getProfile().dialogConfirm(), ButtonStyle.PRIMARY));
                StringUtils.showInfoDialog(session.getProfile().infoTitle(), session.getProfile().infoMessage(), action, ((PassengerFormViewModel) model).dialog);
                break;
            }
            case 13: {
                final RegionPhoneCode address = (RegionPhoneCode) event.value;
                ((PassengerFormViewModel) model).regionFlag.filterState.update(address != null ? address.phoneMetadata : null);
                ((PassengerFormViewModel) model).regionButton.setText(address != null ? address.getDialPrefix() : null);
                break;
            }
            case 14:
                ((PassengerFormViewModel) model).phoneNumberInput.setText((String) event.value);
                break;
            case 15: {
                // Same one-button layout as case 12, but with help texts and callback 12; its
                // confirm label comes from the profile read once above.
                final RequestAction action = new RequestAction(new TrackingCallback(12), new ButtonModel(contactSource.dialogConfirm(), ButtonStyle.PRIMARY));
                StringUtils.showInfoDialog(session.getProfile().helpTitle(), session.getProfile().helpMessage(), action, ((PassengerFormViewModel) model).dialog);
                break;
            }
            case 16:
                ((PassengerFormViewModel) model).cardNumberFocusRequest.setValue(Boolean.TRUE);
                break;
            // Action kinds past ordinal 16 are ignored.
            default:
                break;
        }
    }

    /**
     * Writes the country button and flag only: a region shows its display name and phone metadata;
     * null shows the profile's default country text and clears the metadata. Either way, the flag
     * ends enabled exactly when region is non-null.
     */
    public final void applyAddress(final RegionPhoneCode region) {
        final ViewPresenter flag;
        if (region != null) {
            ((PassengerFormViewModel) model).countryButton.setText(region.getDisplayName());
            ((PassengerFormViewModel) model).countryFlag.filterState.update(region.phoneMetadata);
            flag = ((PassengerFormViewModel) model).countryFlag;
        } else {
            ((PassengerFormViewModel) model).countryButton.setText(session.getProfile().defaultCountry());
            ((PassengerFormViewModel) model).countryFlag.filterState.update(null);
            flag = ((PassengerFormViewModel) model).countryFlag;
        }
        flag.setEnabled(region != null);
    }

    /**
     * Card number and expiry are formatted by CardFormatter; the CVV is written as given. A null
     * cardInfo throws a NullPointerException on the first field.
     */
    public final void applyCardFields(final ContactData cardInfo) {
        ((PassengerFormViewModel) model).cardNumberInput.setText(CardFormatter.formatCardNumber(cardInfo.first));
        ((PassengerFormViewModel) model).cardExpiryInput.setText(CardFormatter.formatExpireDate(cardInfo.second));
        ((PassengerFormViewModel) model).cvvInput.setText(cardInfo.third);
    }

    /** The add-card form's own texts (title, card section label, card field hints). */
    public final app.texts.SampleData getTexts() {
        // A new SampleData is built from the app context on each call.
        return new app.texts.SampleData(app.map.ImageCache.appContext);
    }

    /** Where the region field's texts come from: the screen's text source. */
    public final app.strings.ContactSources getRegionSource() {
        // Returns the same instance on each call: the field built when the presenter was made.
        return contactSources;
    }

    /** Shows the chosen region; null shows the profile's default country (as applyAddress). */
    public final void setSelectedRegion(final RegionPhoneCode region) {
        // Unlike handleAction case 13, this updates the country button and flag, not the region
        // ones.
        applyAddress(region);
    }
}
